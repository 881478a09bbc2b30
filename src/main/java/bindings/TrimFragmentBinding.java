/*
 * Holds the trim tab's views, already found by the caller and handed in. These are the three
 * playback buttons, the frame range slider, the speed slider, their two icons and the toggle
 * group.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

/** Views of the trim tab (layout fragment_trim); TrimFragment finds them. */
public final class TrimFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    /** Bounce. */
    public final MaterialButton bounceButton;
    /** Backwards. */
    public final MaterialButton backwardsButton;
    /** Normal. */
    public final MaterialButton normalButton;
    /** The icon beside the frame range. */
    public final ImageView rangeIcon;
    public final RangeSlider rangeSlider;
    public final ImageView speedIcon;
    /** Speed. */
    public final Slider speedSlider;
    public final MaterialButtonToggleGroup playbackTypeGroup;

    /**
     * Stores the nine views as given, in parameter order, with nothing looked up or checked.
     * Swapping two arguments of the same type, such as the two icons or the three buttons, still
     * compiles but binds each field to the wrong view.
     */
    public TrimFragmentBinding(LinearLayout root, MaterialButton bounceButton, MaterialButton backwardsButton,
                               MaterialButton normalButton, ImageView rangeIcon, RangeSlider rangeSlider,
                               ImageView speedIcon, Slider speedSlider, MaterialButtonToggleGroup playbackTypeGroup) {
        this.root = root;
        this.bounceButton = bounceButton;
        this.backwardsButton = backwardsButton;
        this.normalButton = normalButton;
        this.rangeIcon = rangeIcon;
        this.rangeSlider = rangeSlider;
        this.speedIcon = speedIcon;
        this.speedSlider = speedSlider;
        this.playbackTypeGroup = playbackTypeGroup;
    }

    /**
     * Returns the LinearLayout at the top of the tab's layout, as passed to the constructor.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
