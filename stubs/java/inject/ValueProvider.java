// Stand-in for the provider type of the Dagger component that Play Core's split-install library
// generates (not served).
package inject;

public interface ValueProvider {
}
