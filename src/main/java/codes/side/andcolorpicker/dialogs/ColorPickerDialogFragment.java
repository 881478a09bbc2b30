package codes.side.andcolorpicker.dialogs;

import G0.a_2;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import font.picker.e_2;
import font.picker.i_2;

public final class ColorPickerDialogFragment extends DialogFragment {
    @Override
    public final Dialog U() {
        i_2 builder = new i_2(L());
        e_2 params = (e_2) builder.h;
        params.d = params.a.getText(2132017400);
        e_2 params2 = (e_2) builder.h;
        params2.f = params2.a.getText(2132017401);
        e_2 params3 = (e_2) builder.h;
        // Sets the dialog's content layout resource.
        params3.p = 2131558458;
        a_2 positiveListener = a_2.g;
        params3.g = params3.a.getText(2132017180);
        params3.h = positiveListener;
        a_2 negativeListener = a_2.h;
        e_2 params4 = (e_2) builder.h;
        params4.i = params4.a.getText(2132017179);
        params4.j = negativeListener;
        // builder.d() produces the dialog after every field is set.
        return builder.d();
    }

    @Override
    public final void z() {
        super.z();
    }
}
