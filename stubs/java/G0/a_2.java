// Stand-in for the andcolorpicker library's (not served) two dialog button listeners, which do
// nothing: the dialog closes itself on either button.
package G0;

import android.content.DialogInterface;

public final class a_2 implements DialogInterface.OnClickListener {
    public static final a_2 g = new a_2();
    public static final a_2 h = new a_2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
