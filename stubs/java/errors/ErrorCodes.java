// Stand-in for Play Core's split-install error codes by name (not served); it knows none.
package errors;

import java.util.HashMap;
import java.util.Map;

public final class ErrorCodes {
    public static final Map<String, Integer> byName = new HashMap<>();

    private ErrorCodes() {
    }
}
