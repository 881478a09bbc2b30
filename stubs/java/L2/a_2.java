// Stand-in for Crashlytics' analytics event logger (not served) that AppUtils implements.
package L2;

import android.os.Bundle;

public interface a_2 {
    void f(Bundle bundle);
}
