package tasks;

import common.Require;

/**
 * Producer side of a {@link TaskImpl}: completes {@link #task} with a result or an exception,
 * ignoring any completion after the first.
 */
public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();


    public final void setException(Exception exception) {
        TaskImpl task = this.task;
        Require.notNull(exception, "Exception must not be null");
        // Checking and setting complete under the lock means only the first of racing completions
        // is stored.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        // Listeners are flushed outside the lock so their callbacks cannot block other completers.
        task.listenerQueue.flush(task);
    }


    public final void setResult(Object result) {
        TaskImpl task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.listenerQueue.flush(task);
    }
}
