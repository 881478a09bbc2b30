package handlers;

import android.view.View;

import com.google.android.material.slider.RangeSlider;

import solbeno.students.mars.fragments.edit.trim.TrimFragment;

/** Mode 5: the icon beside the trim tab's frame range keeps every frame again. */
public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final TrimFragment fragment;

    public ClickListener(int mode, TrimFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // valueFrom and valueTo are the slider's bounds, so both thumbs go to the ends and the
        // whole range is kept, whatever was trimmed.
        RangeSlider range = fragment.binding.rangeSlider;
        // The slider tells its TrimSliderListener, which applies the range to the player.
        range.setValues(range.getValueFrom(), range.getValueTo());
    }
}
