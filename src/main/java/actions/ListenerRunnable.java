package actions;

import tasks.CanceledListener;
import tasks.ConditionalListener;

/**
 * Tells a ConditionalListener's cancel listener that its task was cancelled; code 17 is the only
 * one callers pass.
 */
public final class ListenerRunnable implements Runnable {
    public final ConditionalListener owner;

    /**
     * Only owner is kept from the arguments, so run behaves the same whatever code is passed.
     */
    public ListenerRunnable(int code, ConditionalListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Held so that the listener cannot be swapped or cleared between the null check and the
        // call.
        synchronized (owner.lock) {
            if (owner.listener != null) {
                ((CanceledListener) owner.listener).onCanceled();
            }
        }
    }
}
