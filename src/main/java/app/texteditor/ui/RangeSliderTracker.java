/*
 * Pauses GIF looping while the user drags a frame range slider and restores it afterwards, for the
 * text editor in mode 0 or the trim screen in any other mode. Touch start calls suspendTracking,
 * which saves the player's isLooping into savedFlag and clears it; touch stop calls
 * resumeTracking, which turns looping back on only if it was on, then logs the slider values. The
 * target must match the mode, since each branch casts it to that fragment type.
 */
package app.texteditor.ui;

import runtime.Checks;

import app.gif.GifFramePlayer;

import androidx.fragment.app.Fragment;

import com.amplitude.api.Amplitude;

import com.google.android.material.slider.RangeSlider;

import org.json.JSONObject;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;
import solbeno.students.mars.fragments.edit.trim.TrimFragment;

public final class RangeSliderTracker implements RangeSlider.OnSliderTouchListener {
  public final int mode;
  public final Fragment target;
  /**
   * False until the first touch start, so a stop that arrives first does not turn looping on.
   */
  public boolean savedFlag;

  public RangeSliderTracker(int mode, Fragment target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
      public void onStartTrackingTouch(RangeSlider slider) {
          switch (this.mode) {
              case 0:
                  this.suspendTracking(slider);
                  break;
              default:
                  this.suspendTracking(slider);
          }

      }

  @Override
      public void onStopTrackingTouch(RangeSlider slider) {
          switch (this.mode) {
              case 0:
                  this.resumeTracking(slider);
                  break;
              default:
                  this.resumeTracking(slider);
          }

      }

  public final void resumeTracking(RangeSlider slider) {
    try {
      switch (this.mode) {
        case 0:
          Checks.checkNotNullParameter("slider", slider);
          // Only turns looping back on; if it was off before the drag, it stays off.
          if (this.savedFlag) {
            TextEditorFragment fragment = (TextEditorFragment)this.target;
            int state = TextEditorFragment.initialState;
            fragment.getGifPlayer().isLooping = true;
          }

          // Logged on every touch stop, whether or not the values changed.
          Amplitude.getInstance().logEvent("GIF frame range changed", (new JSONObject()).put("Range", slider.getValues()));
          break;
        default:
          Checks.checkNotNullParameter("slider", slider);
          if (this.savedFlag) {
            ((TrimFragment)this.target).gifPlayer.isLooping = true;
          }

          Amplitude.getInstance().logEvent("GIF frame range changed", (new JSONObject()).put("Range", slider.getValues()));
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }

  }

  public final void suspendTracking(RangeSlider slider) {
    switch (this.mode) {
      case 0: {
        Checks.checkNotNullParameter("slider", slider);
        TextEditorFragment fragment = (TextEditorFragment)this.target;
        int state = TextEditorFragment.initialState;
        // Saved before clearing, so resumeTracking can restore the earlier state.
        this.savedFlag = fragment.getGifPlayer().isLooping;
        fragment.getGifPlayer().isLooping = false;
        break;
      }
      default: {
        Checks.checkNotNullParameter("slider", slider);
        GifFramePlayer player = ((TrimFragment)this.target).gifPlayer;
        this.savedFlag = player.isLooping;
        player.isLooping = false;
      }
    }

  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
