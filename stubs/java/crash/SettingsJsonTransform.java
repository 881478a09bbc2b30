// Stand-in for Crashlytics' settings reader (not served) that AppUtils implements: buildFromJson()
// turns the fetched JSON into settings.
package crash;

import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings buildFromJson(CurrentTimeProvider service, JSONObject id);
}
