// Stand-in for Crashlytics' controller (not served) under the name AppActionHelper uses: b()
// logs the app-exception events, m sends the cached reports, q completes once they are handled,
// e runs jobs in the background. The stand-in has no events and no reports.
package N2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class n_2 {
    public Reports m;
    public TaskCompletionSource q;
    public Worker e;

    public static void b(n_2 controller) {
    }

    public static final class Reports {
        public void r(Object sessionId, Executor executor) {
        }
    }

    public static final class Worker {
        /** Runs the job on the calling thread and hands back its task. */
        public Task C(Callable job) {
            return Tasks.call(Runnable::run, job);
        }
    }
}
