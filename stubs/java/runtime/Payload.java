// Stand-in for Play Core's split-install session state (not served).
package runtime;

public final class Payload {
}
