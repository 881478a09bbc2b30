// Stand-in for Crashlytics' settings (not served): AppUtils.defaultSettings builds them from
// when they expire, the session data, the feature flags and three numbers. Nothing reads them,
// so the stand-in keeps none.
package crash;

public final class Settings {
    public Settings(
            long expiresAt, SessionData sessionData, FeatureFlags featureFlags, double a, double b,
            int c) {
    }
}
