/*
 * Single callback receiving a task once it has completed.
 */
package tasks;

public interface TaskListener {
    void onComplete(Task task);
}
