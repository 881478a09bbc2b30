// Stand-in for Crashlytics' core (not served): its controller and the time it started, in ms.
package crash;

public final class CrashCore {
    public CrashController controller;
    public long startTime;
}
