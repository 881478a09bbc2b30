// Stand-in for Crashlytics' log store (not served) that AppUtils implements; AppUtils keeps no
// log, so its closeLogFile(), getLogAsString() and writeToLog() do nothing.
package crash;

public interface LogStore {
    void closeLogFile();

    String getLogAsString();

    void writeToLog(String name, long timestamp);
}
