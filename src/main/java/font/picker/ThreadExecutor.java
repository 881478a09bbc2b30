package font.picker;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs commands on a pool of the given number of daemon threads. */
public final class ThreadExecutor implements Executor {
    private final ExecutorService pool;

    public ThreadExecutor(int threads) {
        pool = Executors.newFixedThreadPool(threads, command -> {
            Thread thread = new Thread(command, "tasks");
            // Daemon threads do not keep the JVM alive. Tasks still running when it exits are
            // abandoned.
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
