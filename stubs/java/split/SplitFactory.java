// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package split;

import inject.ValueProvider;

public final class SplitFactory implements ValueProvider {
    public SplitFactory(
            ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
            int kind) {
    }
}
