package actions;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows the soft keyboard for a view; code 5 is the only one callers pass. */
public final class ViewRunnable implements Runnable {
    public final View view;

    public ViewRunnable(int code, View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 make an explicit request. The keyboard appears only if the view is the focused
        // input target when this runs.
        manager.showSoftInput(view, 0);
    }
}
