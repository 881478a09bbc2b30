// Stand-in for Crashlytics' analytics event logger (not served) that AppUtils implements: f()
// logs one event.
package crash;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void f(Bundle bundle);
}
