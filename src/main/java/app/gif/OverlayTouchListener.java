/*
 * Touch handler that consumes every touch on an overlay and logs an analytics event once per
 * gesture, when the finger lifts.
 */
package app.gif;

import com.amplitude.api.Amplitude;

import android.view.MotionEvent;
import android.view.View;

public final class OverlayTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            Amplitude.getInstance().logEvent("GIF touch nullified by overlay", null);
        }

        // Returning true consumes every event, so views below the overlay never receive touches.
        return true;
    }
}
