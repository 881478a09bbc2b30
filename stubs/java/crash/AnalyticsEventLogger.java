// Stand-in for Crashlytics' analytics event logger (not served) that AppUtils implements:
// logEvent() logs one event.
package crash;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(Bundle bundle);
}
