package tasks;

import java.util.ArrayDeque;

/**
 * Listeners waiting for a task; flush hands the completed task to each of them once, in the order
 * they were added.
 */
public final class ListenerQueue {
    private final Object lock = new Object();
    private final ArrayDeque<TaskListener> listeners = new ArrayDeque<>();
    /**
     * Set while a flush drains the queue. A flush called meanwhile, even by a listener, returns at
     * once.
     */
    private boolean flushing;

    public final void add(TaskListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    /**
     * One flush runs at a time; a listener added while it runs is taken by that flush.
     */
    public final void flush(Task task) {
        synchronized (lock) {
            if (flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            TaskListener listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    // Cleared under the same lock as the empty poll, so a later add waits for the
                    // next flush call.
                    flushing = false;
                    return;
                }
            }
            // Runs outside the lock, so a listener can add more listeners without blocking.
            listener.onComplete(task);
        }
    }
}
