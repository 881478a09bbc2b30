package tasks;

/**
 * A continuation to be applied to a task.
 */
public interface Continuation {
    /**
     * Returns a value derived from the given task.
     */
    Object apply(Task task) throws Exception;
}
