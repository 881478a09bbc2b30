// Stand-in for Crashlytics' session data settings (not served): one number that nothing reads,
// so the stand-in keeps none.
package crash;

public final class SessionData {
    public SessionData(int count) {
    }
}
