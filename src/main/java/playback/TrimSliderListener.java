package playback;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import java.util.List;

import app.gif.GifFramePlayer;

import solbeno.students.mars.fragments.edit.trim.TrimFragment;

/**
 * Applies the trim tab's sliders to the player: mode 0 is the speed slider, mode 1 the frame
 * range. One class cannot be both a Slider and a RangeSlider change listener, so the range is
 * registered through onValueChange(RangeSlider, ...).
 */
public final class TrimSliderListener implements Slider.OnChangeListener {
    public final TrimFragment fragment;
    public final int mode;

    public TrimSliderListener(TrimFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    // The slider shows 200 less the delay, so a higher value plays faster.
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Example: value 150 gives a delay of 50, value 200 a delay of 0; the cast cuts any
        // fraction toward zero.
        fragment.gifPlayer.frameDelay = (int) (200 - value);
    }

    // Sets the kept frames and shows the end that moved: value is the moved thumb's.
    public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        GifFramePlayer player = fragment.gifPlayer;
        List<Float> values = slider.getValues();
        // getValues lists the thumbs lower first: the lower goes to frameCount, the upper to
        // lastFrameIndex, both cut toward zero.
        player.frameCount = values.get(0).intValue();
        player.lastFrameIndex = values.get(1).intValue();
        player.showFrame((int) value);
    }
}
