// Stand-in for the Dagger module of Play Core's split-install library (not served).
package setup;

public final class ComponentContext {
}
