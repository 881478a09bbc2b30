/*
 * Builds an AlertDialog from string and layout resources with a title, message, custom view and
 * two buttons whose listeners are NoOpButtonListener constants.
 */
package codes.side.andcolorpicker.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public final class ColorPickerDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(getText(2132017400));
        builder.setMessage(getText(2132017401));
        // The view is given as a layout resource id, which the dialog inflates itself.
        builder.setView(2131558458);
        NoOpButtonListener positiveListener = NoOpButtonListener.POSITIVE;
        builder.setPositiveButton(getText(2132017180), positiveListener);
        NoOpButtonListener negativeListener = NoOpButtonListener.NEGATIVE;
        builder.setNegativeButton(getText(2132017179), negativeListener);
        // create() produces the dialog after every field is set.
        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        // Only calls the superclass; no view state is released here.
        super.onDestroyView();
    }
}
