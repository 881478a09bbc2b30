package tasks;

/**
 * Listens for when a task is successful.
 */
public interface SuccessListener {
    /**
     * Called with the result of the successful task.
     */
    void onSuccess(Object result);
}
