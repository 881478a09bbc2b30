package support;

import tasks.CanceledListener;
import tasks.CompleteListener;
import tasks.ConditionalListener;
import tasks.ExecutorForwarder;
import tasks.FailureListener;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskImpl;
import tasks.TaskStateException;
import tasks.Tasks;

/**
 * Runs one listener of a completed task on the listener's executor; code picks which: 18 an
 * ExecutorForwarder's continuation whose value completes the next task, 19 one whose task does,
 * and for a ConditionalListener 20 its complete, 21 its failure and 22 its success listener, 23
 * its success continuation.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int code;
    public final Task task;

    public TaskRunnable(Object owner, int code, Task task) {
        this.owner = owner;
        this.code = code;
        this.task = task;
    }

    @Override
    public final void run() {
        // Codes other than 18, 19 and 23 go to runListener, where 22 and any unknown code reach
        // the success listener.
        if (code == 18 || code == 19) {
            runContinuation((ExecutorForwarder) owner);
        } else if (code == 23) {
            runSuccessContinuation((ConditionalListener) owner);
        } else {
            runListener((ConditionalListener) owner);
        }
    }

    private void runContinuation(ExecutorForwarder forwarder) {
        Object value;
        try {
            // An exception from the continuation fails the forwarder's task instead of reaching
            // the executor.
            value = forwarder.listener.apply(task);
        } catch (Exception e) {
            forwarder.onFailure(cause(e));
            return;
        }
        if (code == 18) {
            forwarder.onSuccess(value);
        } else {
            // For code 19 the value must be a TaskImpl, or null, which chain turns into a failure.
            chain((TaskImpl) value, forwarder);
        }
    }

    // A failed or cancelled task passes its outcome on without running the continuation.
    private void runSuccessContinuation(ConditionalListener listener) {
        // Cancellation is checked before success, so it is passed on as a cancel and not as a
        // failure.
        if (((TaskImpl) task).cancelled) {
            listener.onCanceled();
            return;
        }
        if (!task.isSuccessful()) {
            listener.onFailure(task.getException());
            return;
        }
        TaskImpl next;
        try {
            next = ((SuccessContinuation) listener.lock).then(task.getResult());
        } catch (RuntimeException e) {
            listener.onFailure(e);
            return;
        }
        chain(next, listener);
    }

    private void runListener(ConditionalListener listener) {
        // Calling under the lock means a listener set to null under the same lock is never called
        // afterwards.
        synchronized (listener.lock) {
            if (listener.listener == null) {
                return;
            }
            if (code == 20) {
                ((CompleteListener) listener.listener).onComplete(task);
            } else if (code == 21) {
                ((FailureListener) listener.listener).onFailure(task.getException());
            } else {
                ((SuccessListener) listener.listener).onSuccess(task.getResult());
            }
        }
    }

    // The outcome of the task a continuation returned completes the forwarder's task.
    private static void chain(TaskImpl next, Object forwarder) {
        if (next == null) {
            ((FailureListener) forwarder).onFailure(
                    new NullPointerException("Continuation returned null"));
            return;
        }
        // All three outcomes are forwarded, so the forwarder's task ends however next ends.
        next.addOnSuccessListener(Tasks.backgroundExecutor, (SuccessListener) forwarder);
        next.addOnFailureListener(Tasks.backgroundExecutor, (FailureListener) forwarder);
        next.addOnCanceledListener(Tasks.backgroundExecutor, (CanceledListener) forwarder);
    }

    // A continuation that read the result of a failed task fails with that task's exception.
    private static Exception cause(Exception e) {
        // The cause is unwrapped only when it is an Exception; with an Error cause the wrapper
        // itself is passed on.
        if (e instanceof TaskStateException && e.getCause() instanceof Exception) {
            return (Exception) e.getCause();
        }
        return e;
    }
}
