// Stand-in for Dagger's caching provider wrapper inside Play Core's split-install library (not
// served): the stand-in providers make nothing, so there is nothing to cache.
package inject;

public final class CachedProviders {
    private CachedProviders() {
    }

    public static ValueProvider of(ValueProvider provider) {
        return provider;
    }
}
