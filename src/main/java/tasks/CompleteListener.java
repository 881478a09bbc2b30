package tasks;

/** Listens for when a task is complete. */
public interface CompleteListener {
    /**
     * Called with the completed task.
     */
    void onComplete(Task task);
}
