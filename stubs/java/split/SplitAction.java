// Stand-in for a second callback of Play Core's local-testing config parser (not served); no
// caller names its method.
package split;

public interface SplitAction {
}
