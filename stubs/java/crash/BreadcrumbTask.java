// Stand-in for Crashlytics' log-writing task (not served): writes one breadcrumb, stamped with
// its time since the core started, to the log.
package crash;

import android.util.Log;

public final class BreadcrumbTask implements Runnable {
    public final long timestamp;
    public final String message;

    public BreadcrumbTask(CrashController controller, long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d("FirebaseCrashlytics", timestamp + " " + message);
    }
}
