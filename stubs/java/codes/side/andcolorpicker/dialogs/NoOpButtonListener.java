// Stand-in for the andcolorpicker library's (not served) two dialog button listeners, which do
// nothing: the dialog closes itself on either button.
package codes.side.andcolorpicker.dialogs;

import android.content.DialogInterface;

public final class NoOpButtonListener implements DialogInterface.OnClickListener {
    public static final NoOpButtonListener POSITIVE = new NoOpButtonListener();
    public static final NoOpButtonListener NEGATIVE = new NoOpButtonListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
