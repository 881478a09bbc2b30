/*
 * Runs a continuation's work for a completed task on the given executor and forwards the outcome
 * to a downstream TaskImpl. onComplete wraps the task in a runnable whose variant depends on mode.
 * The success, failure and cancel callbacks then complete completionSource with the matching
 * result, exception or cancellation.
 */
package tasks;

import support.TaskRunnable;

import java.util.concurrent.Executor;

public final class ExecutorForwarder implements TaskListener, SuccessListener, FailureListener,
        CanceledListener {

    public final int mode;
    public final Executor executor;
    public final Continuation listener;
    public final TaskImpl completionSource;

    public ExecutorForwarder(
            Executor executor, Continuation listener, TaskImpl completionSource, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.listener = listener;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(final Task task) {
        int mode = this.mode;
        Executor executor = this.executor;
        switch (mode) {
            case 0:
                executor.execute(new TaskRunnable(this, 18, task));
                break;
            // Every mode other than 0 takes this second variant.
            default:
                executor.execute(new TaskRunnable(this, 19, task));
        }
    }

    @Override
    public final void onSuccess(final Object object) {
        completionSource.setResult(object);
    }

    @Override
    public final void onFailure(final Exception e) {
        completionSource.setException(e);
    }

    @Override
    public final void onCanceled() {
        completionSource.setCanceled();
    }


}
