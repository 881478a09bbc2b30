// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package font.picker;

import inject.ValueProvider;

public final class ProviderFactory implements ValueProvider {
    public ProviderFactory(
            ValueProvider first, ValueProvider second, ValueProvider third, int code, int kind) {
    }
}
