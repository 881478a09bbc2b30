/*
 * Holds a task's single outcome and delivers it to listeners and continuations through the shared
 * ListenerQueue. Each add method wraps its callback and passes it to queue, which also flushes at
 * once when the task is already complete. Each of setResult, setException and setCanceled marks
 * the task complete under lock and then flushes. The four state fields are used only while holding
 * lock, and every flush runs after lock is released, so listener code does not run inside those
 * blocks.
 */
package tasks;

import common.Require;

import font.picker.ThreadExecutor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result, an exception or a cancellation, and then hands
 * itself to each listener and continuation, whether added before or after.
 */
public final class TaskImpl extends Task {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();

    public boolean complete;
    public boolean cancelled;
    public Object result;
    public Exception exception;

    @Override
    public final TaskImpl addOnSuccessListener(Executor executor, SuccessListener listener) {
        queue(new ConditionalListener(executor, listener));
        return this;
    }

    @Override
    public final TaskImpl addOnFailureListener(Executor executor, FailureListener listener) {
        queue(new ConditionalListener(executor, listener));
        return this;
    }

    public final TaskImpl addOnCanceledListener(ThreadExecutor executor, CanceledListener listener) {
        queue(new ConditionalListener(executor, listener));
        return this;
    }

    @Override
    public final Exception getException() {
        // This is null while the task runs, after a cancel and after a success.
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Throws while the task runs, CancellationException once it is cancelled, and a
     * TaskStateException carrying the exception once it failed.
     */
    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new TaskStateException("Task is not yet complete");
            }
            if (cancelled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskStateException("Task failed", exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !cancelled && exception == null;
        }
    }

    @Override
    public final TaskImpl continueWith(Executor executor, Continuation continuation) {
        // The caller gets a new task, completed later through the forwarder queued on this one,
        // and chains further calls on it.
        TaskImpl next = new TaskImpl();
        queue(new ExecutorForwarder(executor, continuation, next, 0));
        return next;
    }

    @Override
    public final TaskImpl continueWithTask(
            Executor executor, SuccessContinuation successContinuation) {
        TaskImpl next = new TaskImpl();
        queue(new ConditionalListener(executor, successContinuation, next));
        return next;
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            // A second completion of any kind, even after a cancel, throws TaskStateException
            // here; setCanceled instead ignores a completed task.
            checkNotComplete();
            complete = true;
            this.result = result;
        }
        // The flush comes after leaving the synchronized block, so listeners run without lock
        // held.
        listenerQueue.flush(this);
    }

    public final void setException(Exception exception) {
        // Null is rejected, so a failed task always has an exception and isSuccessful can rely on
        // exception == null.
        Require.notNull(exception, "Exception must not be null");
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        listenerQueue.flush(this);
    }

    /**
     * Cancels the task unless it has already completed.
     */
    public final void setCanceled() {
        synchronized (lock) {
            // A task already finished by a result, an exception or an earlier cancel is left as it
            // is, and no flush runs.
            if (complete) {
                return;
            }
            complete = true;
            cancelled = true;
        }
        listenerQueue.flush(this);
    }

    private void checkNotComplete() {
        if (complete) {
            throw new TaskStateException("Task is already complete");
        }
    }

    // A listener added after completion is flushed at once.
    private void queue(TaskListener listener) {
        // The listener is added before complete is read. If another thread completes the task
        // between the two steps, that thread's flush takes the listener; if the task completed
        // earlier, the flush below does. When two flushes overlap, ListenerQueue lets one run, and
        // it also drains listeners added meanwhile.
        listenerQueue.add(listener);
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }
}
