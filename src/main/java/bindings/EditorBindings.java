/*
 * Inflates the Text tab's layout and looks each of its views up once, keeping them in final fields
 * for the fragment to wire. Each nested switcher shows one child at a time by index, so what is
 * visible is chosen by setting those indexes rather than by hiding views. The seek bars and
 * sliders under the switchers are all reached through this one object.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ViewAnimator;

import androidx.viewbinding.ViewBinding;

import codes.side.andcolorpicker.alpha.AlphaSeekBar;
import codes.side.andcolorpicker.hsl.HueSeekBar;
import codes.side.andcolorpicker.hsl.LightnessSeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import solbeno.students.mars.R;

/**
 * Views of the Text tab (layout fragment_text_editor). The buttons are named as TextEditorFragment
 * wires them: backgroundTab resets the size, colorButton and sizeButton turn the background on and
 * off, alignButton and fontButton open the style and background tabs.
 */
public final class EditorBindings implements ViewBinding {
    public final ViewAnimator root;
    /** 0: the selected sticker's controls; 1: no sticker selected. */
    public final ViewAnimator stateSwitcher;
    /** 0: font row; 1: background on/off row. */
    public final ViewAnimator tabSwitcher;
    /** 0: text colour, size and frames; 1: background colour. */
    public final ViewAnimator contentSwitcher;
    /** 0: background off; 1: on. */
    public final ViewAnimator backgroundSwitcher;
    public final MaterialButton alignButton;
    public final MaterialButton fontButton;
    public final AutoCompleteTextView fontList;
    public final MaterialButton backgroundTab;
    public final MaterialButton colorButton;
    public final MaterialButton sizeButton;
    public final HueSeekBar huePicker;
    public final LightnessSeekBar lightnessSlider;
    public final Slider scaleSlider;
    public final RangeSlider rangeSlider;
    public final HueSeekBar backgroundColorSeekbar;
    public final LightnessSeekBar backgroundLightnessSeekbar;
    public final AlphaSeekBar backgroundAlphaSeekBar;

    /**
     * Private, so inflate is the only way to build one. Each lookup searches the whole inflated
     * tree, including pages a switcher is not showing, because a ViewAnimator keeps every child
     * and only displays one of them.
     */
    private EditorBindings(View root) {
        this.root = (ViewAnimator) root;
        // findViewById returns null when the id is missing from the layout. When the id names a
        // view of another type, the assignment to the typed field throws ClassCastException here
        // rather than later.
        this.stateSwitcher = root.findViewById(R.id.state_switcher);
        this.tabSwitcher = root.findViewById(R.id.tab_switcher);
        this.contentSwitcher = root.findViewById(R.id.content_switcher);
        this.backgroundSwitcher = root.findViewById(R.id.background_switcher);
        this.alignButton = root.findViewById(R.id.align_button);
        this.fontButton = root.findViewById(R.id.font_button);
        this.fontList = root.findViewById(R.id.font_list);
        this.backgroundTab = root.findViewById(R.id.background_tab);
        this.colorButton = root.findViewById(R.id.color_button);
        this.sizeButton = root.findViewById(R.id.size_button);
        this.huePicker = root.findViewById(R.id.hue_picker);
        this.lightnessSlider = root.findViewById(R.id.lightness_slider);
        this.scaleSlider = root.findViewById(R.id.scale_slider);
        this.rangeSlider = root.findViewById(R.id.range_slider);
        this.backgroundColorSeekbar = root.findViewById(R.id.background_color_seekbar);
        this.backgroundLightnessSeekbar = root.findViewById(R.id.background_lightness_seekbar);
        this.backgroundAlphaSeekBar = root.findViewById(R.id.background_alpha_seek_bar);
    }

    /**
     * attachToParent is passed to LayoutInflater unchanged, and the binding is built from whatever
     * inflate returns.
     */
    public static EditorBindings inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new EditorBindings(inflater.inflate(R.layout.fragment_text_editor, parent, attachToParent));
    }

    /**
     * Returns the outermost ViewAnimator, the view the binding was built from.
     */
    @Override
    public ViewAnimator getRoot() {
        return root;
    }
}
