package common;

import java.util.Objects;

/** Argument checks of the task classes. */
public final class Require {
    private Require() {
    }

    /**
     * Returns the value, so a call can wrap an expression. Null throws NullPointerException with
     * the message.
     */
    public static Object notNull(Object value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
