// Stand-in for the analytics client under the name some files use (getInstance().logEvent/track,
// get().track): each event goes to the same log as b1.a_2.a().d.
package analytics;

import org.json.JSONObject;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics get() {
        return INSTANCE;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        b1.a_2.a().d(eventType, eventProperties);
    }

    public void track(String eventType, JSONObject eventProperties) {
        b1.a_2.a().d(eventType, eventProperties);
    }
}
