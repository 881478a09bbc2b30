package tasks;

import concurrent.SharedExecutor;

import font.picker.ThreadExecutor;

/**
 * Executors shared by the task classes.
 */
public abstract class Tasks {
    /**
     * Shared executor instance used across the task classes.
     */
    public static final SharedExecutor sharedExecutor = new SharedExecutor();
    /**
     * Background executor built with 1; a single shared instance for all tasks.
     */
    public static final ThreadExecutor backgroundExecutor = new ThreadExecutor(1);



}
