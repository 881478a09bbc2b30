// Stand-in for Crashlytics' time provider (not served), which AppUtils' settings methods take
// and do not read.
package crash;

public interface CurrentTimeProvider {
}
