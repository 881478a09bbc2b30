// Stand-in for andcolorpicker's colour converters (the library is not served here): between an
// IntegerHSLColor and an ARGB colour int, through androidx's HSL conversions.
package codes.side.andcolorpicker.converter;

import android.graphics.Color;

import codes.side.andcolorpicker.model.IntegerHSLColor;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static void setColor(IntegerHSLColor color, int argb) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(argb, hsl);
        // A grey (white, black) has no hue; it keeps full saturation, so that a hue picked later
        // shows once the lightness moves off white or black.
        int saturation = Math.round(hsl[1] * 100);
        int[] values = {Math.round(hsl[0]) % 360, saturation == 0 ? 100 : saturation, Math.round(hsl[2] * 100), Color.alpha(argb)};
        System.arraycopy(values, 0, color.components, 0, values.length);
    }

    public static int toArgb(IntegerHSLColor color) {
        int[] c = color.components;
        int rgb = androidx.core.graphics.ColorUtils.HSLToColor(new float[] {c[0], c[1] / 100f, c[2] / 100f});
        return androidx.core.graphics.ColorUtils.setAlphaComponent(rgb, c[3]);
    }
}
