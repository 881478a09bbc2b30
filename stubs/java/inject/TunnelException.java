// Stand-in for Play Core's TunnelException (not served): carries a checked exception out of an
// unchecked call.
package inject;

public final class TunnelException extends RuntimeException {
    public static final int DEFAULT_CODE = 0;

    public TunnelException(String message, Exception cause) {
        super(message, cause);
    }
}
