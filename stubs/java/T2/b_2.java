// Stand-in for Crashlytics' settings (not served): AppUtils.defaultSettings builds them from
// when they expire, the session data, the feature flags and three numbers. Nothing reads them,
// so the stand-in keeps none.
package T2;

import H.t_2;

public final class b_2 {
    public b_2(long expiresAt, t_2 sessionData, a_2 featureFlags, double a, double b, int c) {
    }
}
