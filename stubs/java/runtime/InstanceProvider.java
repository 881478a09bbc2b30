// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package runtime;

import inject.ValueProvider;

import setup.ComponentContext;

public final class InstanceProvider implements ValueProvider {
    public InstanceProvider(ComponentContext context) {
    }
}
