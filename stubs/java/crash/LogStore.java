// Stand-in for Crashlytics' log store (not served) that AppUtils implements; AppUtils keeps no
// log, so its closeLogFile(), c() (the log as a string) and writeToLog() do nothing.
package crash;

public interface LogStore {
    void closeLogFile();

    String c();

    void writeToLog(String name, long timestamp);
}
