// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package core;

import inject.ValueProvider;

import setup.ComponentContext;

public final class ContextFactory implements ValueProvider {
    public ContextFactory(ComponentContext context) {
    }
}
