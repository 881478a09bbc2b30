package app.gif;

import analytics.Analytics;

import android.content.DialogInterface;

/**
 * Only logs the cancel; the dialog is not closed by this code.
 */
public final class CancelExitListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Analytics.getInstance().logEvent("Cancel exit", null);
    }

}
