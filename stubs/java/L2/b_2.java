// Stand-in for Crashlytics' analytics event receiver (not served), under the name
// AppActionHelper.onAnalyticsMessage uses: g() takes one event's name and parameters.
package L2;

import android.os.Bundle;

public interface b_2 {
    void g(String name, Bundle params);
}
