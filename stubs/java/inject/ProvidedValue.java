// Stand-in for the value that an inject.Provider hands out (its library is not in this build).
package inject;

public final class ProvidedValue {
}
