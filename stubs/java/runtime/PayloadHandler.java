// Stand-in for Play Core's fake split-install manager (not served).
package runtime;

public final class PayloadHandler {
}
