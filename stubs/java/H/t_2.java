// Stand-in for Crashlytics' session data settings (not served): one number that nothing reads,
// so the stand-in keeps none.
package H;

public final class t_2 {
    public t_2(int count) {
    }
}
