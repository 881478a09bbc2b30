package app.gif;

import android.content.DialogInterface;

/**
 * Only logs the cancel; the dialog is not closed by this code.
 */
public final class CancelExitListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        b1.a_2.a().d("Cancel exit", null);
    }

}
