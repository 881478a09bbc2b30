package app.gif;

import android.view.MotionEvent;
import android.view.View;

public final class OverlayTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        int action = event.getAction();
        // Only the release of a touch is logged.
        if (action == MotionEvent.ACTION_UP) {
            b1.a_2.a().d("GIF touch nullified by overlay", null);
        }

        // Returning true consumes every touch, so views beneath the overlay get none.
        return true;
    }
}
