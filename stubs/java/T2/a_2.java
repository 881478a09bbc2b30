// Stand-in for Crashlytics' feature flags (not served): three switches that nothing reads, so
// the stand-in keeps none.
package T2;

public final class a_2 {
    public a_2(boolean a, boolean b, boolean c) {
    }
}
