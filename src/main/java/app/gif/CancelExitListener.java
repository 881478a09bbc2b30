/*
 * Dialog button handler whose only action is to record a "Cancel exit" analytics event through
 * Amplitude.
 */
package app.gif;

import com.amplitude.api.Amplitude;

import android.content.DialogInterface;

public final class CancelExitListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Amplitude.getInstance().logEvent("Cancel exit", null);
    }

}
