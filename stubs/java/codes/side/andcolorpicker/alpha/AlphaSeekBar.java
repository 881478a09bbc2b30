// Stand-in for andcolorpicker's alpha seek bar (the library is not served here): picks the alpha, 0-255.
package codes.side.andcolorpicker.alpha;

import android.content.Context;
import android.util.AttributeSet;

import codes.side.andcolorpicker.model.IntegerHSLColor;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

public class AlphaSeekBar extends ColorSeekBar<IntegerHSLColor> {
    public AlphaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, IntegerHSLColor.ALPHA);
    }
}
