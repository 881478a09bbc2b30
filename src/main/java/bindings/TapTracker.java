package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

/** Views of the trim tab (layout fragment_trim); TrimFragment finds them. */
public final class TapTracker implements ViewBinding {
    public final LinearLayout root;
    /** Bounce. */
    public final MaterialButton button;
    /** Backwards. */
    public final MaterialButton button1;
    /** Normal. */
    public final MaterialButton button2;
    /** The icon beside the frame range. */
    public final ImageView imageView;
    public final RangeSlider rangeSlider;
    public final ImageView speedIcon;
    /** Speed. */
    public final Slider slider;
    public final MaterialButtonToggleGroup playbackTypeGroup;

    public TapTracker(LinearLayout root, MaterialButton button, MaterialButton button1, MaterialButton button2,
                      ImageView imageView, RangeSlider rangeSlider, ImageView speedIcon, Slider slider,
                      MaterialButtonToggleGroup playbackTypeGroup) {
        this.root = root;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.imageView = imageView;
        this.rangeSlider = rangeSlider;
        this.speedIcon = speedIcon;
        this.slider = slider;
        this.playbackTypeGroup = playbackTypeGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
