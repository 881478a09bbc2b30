/*
 * IllegalStateException subtype with a message and an optional cause; DEFAULT_CODE is a public
 * zero constant.
 */
package tasks;

public final class TaskStateException extends IllegalStateException {
    public static final int DEFAULT_CODE = 0;

    public TaskStateException(String detailMessage) {
        super(detailMessage);
    }

    public TaskStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
