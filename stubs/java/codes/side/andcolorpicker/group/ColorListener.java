// Stand-in for the listener of andcolorpicker's seek bars and picker group (the library is not
// served here), with the three callbacks as the app's listeners name them.
package codes.side.andcolorpicker.group;

import codes.side.andcolorpicker.model.IntegerHSLColor;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

public interface ColorListener {
    /** Each change of the colour; fromUser is true while the user drags. */
    void onColorChanged(ColorSeekBar picker, IntegerHSLColor color, int value, boolean fromUser);

    /** The user let go of the seek bar. */
    void onColorPicked(ColorSeekBar picker, IntegerHSLColor color, int value, boolean fromUser);

    /** Each change of the colour, after onColorChanged. */
    void onColorPreview(ColorSeekBar picker, IntegerHSLColor color, int value);
}
