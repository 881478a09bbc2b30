/*
 * Wraps a value in a new TaskImpl whose result is set before the task is returned.
 */
package runtime;

import tasks.TaskImpl;

/** Tasks made already complete. */
public final class TaskResults {
    private TaskResults() {
    }

    public static TaskImpl forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }
}
