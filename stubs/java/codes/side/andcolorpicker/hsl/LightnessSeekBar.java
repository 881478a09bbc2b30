// Stand-in for andcolorpicker's lightness seek bar (the library is not served here): picks the lightness, 0-100.
package codes.side.andcolorpicker.hsl;

import android.content.Context;
import android.util.AttributeSet;

import codes.side.andcolorpicker.model.IntegerHSLColor;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

public class LightnessSeekBar extends ColorSeekBar<IntegerHSLColor> {
    public LightnessSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, IntegerHSLColor.LIGHTNESS);
    }
}
