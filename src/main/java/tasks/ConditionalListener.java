/*
 * Adapts one task callback to a completion listener that runs on an executor, filtering by
 * outcome. The constructor fixes kind: 0 reacts only to cancellation, 1 to any completion, 2 to
 * failure that is not a cancellation, 3 to success, and 4 to every completion, with no null check.
 * For kinds 0 to 3, onComplete checks under the lock that a listener was given. It then schedules
 * a runnable on the executor, so the listener runs on that executor rather than on the thread that
 * completed the task. For kind 4, the success, failure and cancel callbacks complete the TaskImpl
 * held in listener.
 */
package tasks;

import actions.ListenerRunnable;

import font.picker.ThreadExecutor;

import support.TaskRunnable;

import java.util.concurrent.Executor;

public final class ConditionalListener implements TaskListener, SuccessListener, FailureListener,
        CanceledListener {
    public final Executor executor;

    /**
     * Guards the null check of listener; for kind 4 it holds the SuccessContinuation instead of a
     * monitor.
     */
    public final Object lock;
    /**
     * Chosen by the constructor overload and never changed: 0 cancel, 1 complete, 2 failure, 3
     * success, 4 continuation.
     */
    public final int kind;

    public final Object listener;

    public ConditionalListener(ThreadExecutor listener, CanceledListener l) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = listener;
        this.listener = l;
    }

    public ConditionalListener(Executor executor, CompleteListener l) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = l;
    }

    public ConditionalListener(Executor executor, FailureListener l) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = l;
    }

    public ConditionalListener(Executor executor, SuccessListener l) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = l;
    }

    public ConditionalListener(
            Executor executor, SuccessContinuation continuation, TaskImpl source) {
        this.kind = 4;
        this.executor = executor;
        // The continuation goes into the lock slot and the downstream TaskImpl into listener; the
        // kind 4 branch never synchronizes on lock.
        this.lock = continuation;
        this.listener = source;
    }

    @Override
    public final void onComplete(final Task task) {
        switch (this.kind) {
            case 0:
                // The completed task must be a TaskImpl; its cancelled flag decides whether
                // anything is scheduled.
                if (((TaskImpl) task).cancelled) {
                    synchronized (this.lock) {
                        // Without a listener nothing is scheduled at all.
                        if ((CanceledListener) this.listener == null) {
                            return;
                        }
                    }
                    final Executor executor = this.executor;
                    ListenerRunnable runnable = new ListenerRunnable(17, this);
                    executor.execute(runnable);
                }
                break;
            case 1: {
                synchronized (this.lock) {
                    if ((CompleteListener) this.listener == null) {
                        return;
                    }
                }
                this.executor.execute(new TaskRunnable(this, 20, task));
                break;
            }
            case 2: {
                // A cancelled task is not successful but is excluded here, so it reaches only kind
                // 0 listeners.
                if (!task.isSuccessful() && !((TaskImpl) task).cancelled) {
                    synchronized (this.lock) {
                        if ((FailureListener) this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnable(this, 21, task));
                    break;
                }
                break;
            }
            case 3: {
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if ((SuccessListener) this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnable(this, 22, task));
                }
                break;
            }
            // Kind 4, and any other value, always schedules, without a null check.
            default: {
                final Executor executor = this.executor;
                TaskRunnable runnable = new TaskRunnable(this, 23, task);
                executor.execute(runnable);
                break;
            }
        }
    }


    /**
     * Finishes the downstream TaskImpl stored by the kind 4 constructor; the same holds for
     * onFailure and onSuccess below.
     */
    @Override public final void onCanceled() {
        ((TaskImpl) this.listener).setCanceled();
    }


    @Override public final void onFailure(Exception e) {
        ((TaskImpl) this.listener).setException(e);
    }


    @Override public final void onSuccess(Object success) {
        ((TaskImpl) this.listener).setResult(success);
    }

}
