package playback;

import com.amplitude.api.Amplitude;
import android.view.View;

import org.json.JSONObject;

import app.gif.GifFramePlayer;

import solbeno.students.mars.fragments.edit.trim.TrimFragment;

/** Sets how the player runs through the kept frames: type 0 bounce, 1 backwards, 2 normal. */
public final class PlaybackTypeListener implements View.OnClickListener {
    private static final String[] TYPES = {"Bounce", "Backwards", "Normal"};

    public final TrimFragment fragment;
    public final int type;
    public final String event;

    public PlaybackTypeListener(TrimFragment fragment, int type, String event) {
        this.fragment = fragment;
        this.type = type;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        GifFramePlayer player = fragment.gifPlayer;
        // isPaused means bounce and isPlaying means backwards; normal clears both.
        player.isPaused = type == 0;
        // Both flags are set on every click, so no earlier type lingers; type 2 leaves both false.
        player.isPlaying = type == 1;
        try {
            // type indexes TYPES, so it must be 0 to 2 or the array read throws.
            Amplitude.getInstance().logEvent(event, new JSONObject().put("Type", TYPES[type]));
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException; it is rethrown as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception (JSONException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throwable through unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
