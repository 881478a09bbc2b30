// Stand-in for andcolorpicker's IntegerHSLColor (the library is not served here): a colour as
// whole numbers, hue 0-360, saturation and lightness 0-100 and alpha 0-255.
package codes.side.andcolorpicker.model;

public class IntegerHSLColor {
    public static final int HUE = 0;
    public static final int SATURATION = 1;
    public static final int LIGHTNESS = 2;
    public static final int ALPHA = 3;
    /** The top value of each component, in the order above. */
    public static final int[] MAX = {360, 100, 100, 255};

    /** Hue, saturation, lightness and alpha; a new colour is opaque red. */
    public final int[] components = {0, 100, 50, 255};
}
