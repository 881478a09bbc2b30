package tasks;

/**
 * Listens for when a task is unsuccessful.
 */
public interface FailureListener {
    /**
     * Called with the exception of the failed task.
     */
    void onFailure(Exception e);
}
