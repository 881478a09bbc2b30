// Stand-in for the provider type (javax.inject.Provider) of a Dagger component generated inside a
// library that is not in this build: get() hands out the provided value.
package inject;

public interface Provider {
    Object get();
}
