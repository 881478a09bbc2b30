// Stand-in for Crashlytics' controller (not served): the worker that writes its logs.
package crash;

import java.util.concurrent.ExecutorService;

public final class CrashController {
    public ExecutorService worker;
}
