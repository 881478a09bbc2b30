package tasks;

import java.util.concurrent.ExecutionException;

/** Utility that can take multiple Task objects and set its state to completed after all are. */
public final class CompletionCounter implements SuccessListener, FailureListener, CanceledListener {

    public final Object lock = new Object();
    public final int totalTasks;
    public final TaskImpl completionSource;

    public int successes;
    public int failures;
    public int cancellations;
    public Exception exception;

    public boolean cancelled;

    public CompletionCounter(int totalTasks, TaskImpl completionSource) {
        this.totalTasks = totalTasks;
        this.completionSource = completionSource;
    }

    /**
     * Once the sum of successes, failures and cancellations equals the number of tasks, completes
     * the completionSource with the failure, the cancellation or a null result.
     */
    public final void checkCompletion() {
        // Complete only when every task has reported; a total of 0 never completes here, since no
        // callback runs.
        if (successes + failures + cancellations == totalTasks) {
            // Failure wins over cancellation; the stored exception is the most recent failure.
            if (exception != null) {
                // For example 2 failures of 5 gives "2 out of 5 underlying tasks failed".
                completionSource.setException(
                        new ExecutionException(
                                failures + " out of " + totalTasks + " underlying tasks failed",
                                exception));
            } else if (cancelled) {
                completionSource.setCanceled();
            } else {
                completionSource.setResult(null);
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // All counters change under one lock so the sum check sees a consistent total.
        synchronized (lock) {
            ++successes;
            checkCompletion();
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            ++cancellations;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(final Exception e) {
        synchronized (lock) {
            ++failures;
            exception = e;
            checkCompletion();
        }
    }
}
