// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package modules;

import inject.ValueProvider;

import setup.ComponentContext;

public final class ModuleFactory implements ValueProvider {
    public ModuleFactory(ComponentContext context, ValueProvider provider, int kind) {
    }
}
