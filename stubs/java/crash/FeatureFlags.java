// Stand-in for Crashlytics' feature flags (not served): three switches that nothing reads, so
// the stand-in keeps none.
package crash;

public final class FeatureFlags {
    public FeatureFlags(boolean a, boolean b, boolean c) {
    }
}
