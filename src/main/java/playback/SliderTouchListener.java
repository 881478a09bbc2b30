package playback;

import com.amplitude.api.Amplitude;
import com.google.android.material.slider.Slider;

import org.json.JSONObject;

/** Logs the speed once a drag of the speed slider ends. */
public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        try {
            // Logged once the finger lifts, not on every value change, so one drag is one event.
            Amplitude.getInstance().logEvent("GIF speed changed", new JSONObject().put("Speed", slider.getValue()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (JSONException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
