// Stand-in for Crashlytics' analytics event receiver (not served): takes one analytics event.
// TaskAdapter implements it, and AppActionHelper.onAnalyticsMessage hands events to it.
package analytics;

import android.os.Bundle;

public interface EventListener {
    void logBreadcrumb(String name, Bundle bundle);
}
