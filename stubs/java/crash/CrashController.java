// Stand-in for Crashlytics' controller (not served): the worker that writes its logs; and, under
// the names AppActionHelper uses, logAnalyticsAppExceptionEvents, the coordinator that sends the
// cached reports, the task that completes once they are handled, and the background worker that
// runs jobs. The stand-in has no events and no reports.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CrashController {
    public ExecutorService worker;
    public ReportingCoordinator reportingCoordinator;
    public TaskCompletionSource unsentReportsHandled;
    public BackgroundWorker backgroundWorker;

    public static void logAnalyticsAppExceptionEvents(CrashController controller) {
    }

    public static final class ReportingCoordinator {
        public void sendReports(Object sessionId, Executor executor) {
        }
    }

    public static final class BackgroundWorker {
        /** Runs the job on the calling thread and hands back its task. */
        public Task submitTask(Callable job) {
            return Tasks.call(Runnable::run, job);
        }
    }
}
