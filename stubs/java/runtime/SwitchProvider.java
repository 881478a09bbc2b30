// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package runtime;

import inject.ValueProvider;

public final class SwitchProvider implements ValueProvider {
    public SwitchProvider(ValueProvider provider, int index) {
    }
}
