package tasks;

/** A continuation of sorts for tasks returning a task. */
public interface SuccessContinuation {
    /**
     * Returns a task derived from a task's result.
     *
     * @param result the result of the previous task.
     */
    TaskImpl then(Object result);
}
