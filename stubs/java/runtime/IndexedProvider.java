// Stand-in for a provider of the Dagger component of Play Core's split-install library (not
// served).
package runtime;

import inject.ValueProvider;

public final class IndexedProvider implements ValueProvider {
    public IndexedProvider(ValueProvider provider, int index) {
    }
}
