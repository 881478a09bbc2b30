package tasks;

/** Listens to {@link Task} if it gets cancelled. */
public interface CanceledListener {
    /**
     * Called when the observed task is cancelled.
     */
    void onCanceled();
}
