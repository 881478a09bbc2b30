// Stand-in for andcolorpicker's hue seek bar (the library is not served here): picks the hue, 0-360.
package codes.side.andcolorpicker.hsl;

import android.content.Context;
import android.util.AttributeSet;

import codes.side.andcolorpicker.model.IntegerHSLColor;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

public class HueSeekBar extends ColorSeekBar<IntegerHSLColor> {
    public HueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, IntegerHSLColor.HUE);
    }
}
