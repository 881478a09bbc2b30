// Stand-in for the analytics client: the code holds no analytics key or set-up, so each event is
// written to the log instead of being sent anywhere.
package b1;

import android.util.Log;

import org.json.JSONObject;

public class i_2 {
    public void d(String eventType, JSONObject eventProperties) {
        Log.i("Analytics", eventType + " " + eventProperties);
    }
}
