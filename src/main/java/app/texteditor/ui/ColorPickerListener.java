/*
 * Reacts to the editor's color seek bars, with mode 0 serving the background color bar and any
 * other mode the text color pickers. Preview callbacks go to applyColor, which reads the color
 * from the binding's seek bar and writes it to the fragment's scaleView; change callbacks go to
 * trackColorChange, which only logs user-made text color changes; onColorPicked only checks its
 * arguments. The fragment's isReady flag, cleared by publishFrame while it loads a frame's text
 * color, keeps the lightness reset from running during that load.
 */
package app.texteditor.ui;

import runtime.Checks;

import bindings.EditorBindings;

import android.view.View;
import android.widget.TextView;

import codes.side.andcolorpicker.model.IntegerHSLColor;

import codes.side.andcolorpicker.group.ColorListener;
import codes.side.andcolorpicker.view.picker.ColorSeekBar;

import codes.side.andcolorpicker.converter.ColorUtils;

import com.amplitude.api.Amplitude;

import okhttp3.internal.Util;

import org.json.JSONObject;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;

public final class ColorPickerListener implements ColorListener {
    public final int mode;
    public final TextEditorFragment fragment;

    public ColorPickerListener(TextEditorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Mode 0 stores the background color on the frame and paints it only when getHasBackground is
     * true; other modes set the text color from huePicker.
     */
    public final void applyColor(ColorSeekBar picker, IntegerHSLColor color) {
        switch (this.mode) {
            case 0: {
                Checks.checkNotNullParameter("picker", picker);
                Checks.checkNotNullParameter("color", color);
                EditorBindings binding = fragment.binding;
                Checks.checkNotNull(binding);
                // Read from backgroundColorSeekbar rather than the color argument, so the value
                // applied is whatever that bar currently holds.
                int argb = ColorUtils.toArgb(binding.backgroundColorSeekbar.getPickedColor());
                StickerTextView frame = fragment.scaleView;
                if (frame != null) {
                    // Stored even while the background is off, so BackgroundTabListener can
                    // reapply it when the background is switched back on.
                    frame.setBackgroundColor(Integer.valueOf(argb));
                }

                frame = fragment.scaleView;
                if (frame != null && frame.getHasBackground()) {
                    View view = fragment.scaleView;
                    if (view != null) {
                        view.setBackgroundColor(argb);
                    }
                }

                return;
            }
            default: {
                Checks.checkNotNullParameter("picker", picker);
                Checks.checkNotNullParameter("color", color);
                StickerTextView scaleView = fragment.scaleView;
                // The first text color change on a frame, once the fragment is ready, moves
                // lightnessSlider to 50 and marks the frame, so later previews leave lightness
                // alone; while publishFrame loads colors isReady is false and this block is
                // skipped.
                if (scaleView != null && !scaleView.getColorHasChanged() && fragment.isReady) {
                    EditorBindings binding = fragment.binding;
                    Checks.checkNotNull(binding);
                    binding.lightnessSlider.setProgress(50);
                    scaleView = fragment.scaleView;
                    if (scaleView != null) {
                        scaleView.setColorHasChanged(true);
                    }
                }

                EditorBindings binding = fragment.binding;
                Checks.checkNotNull(binding);
                // The text color always comes from huePicker, whichever bar sent the preview.
                int argb = ColorUtils.toArgb(binding.huePicker.getPickedColor());
                TextView textView = fragment.scaleView;
                if (textView != null) {
                    textView.setTextColor(argb);
                }

            }
        }
    }

    /**
     * Mode 0 logs nothing. Other modes log only user changes, with the picked color as "#" plus
     * its hex text and a Mode of Hue or Lightness by the bar that sent it; changes from any other
     * bar are not logged.
     */
    public final void trackColorChange(ColorSeekBar picker, IntegerHSLColor color, boolean userChanged) {
        // JSONObject.put declares the checked JSONException; the catch passes any throwable on
        // unchanged through sneakyThrow.
        try {
            switch (this.mode) {
                case 0:
                    Checks.checkNotNullParameter("picker", picker);
                    Checks.checkNotNullParameter("color", color);
                    return;
                default: {
                    Checks.checkNotNullParameter("picker", picker);
                    Checks.checkNotNullParameter("color", color);
                    if (userChanged) {
                        EditorBindings binding = fragment.binding;
                        Checks.checkNotNull(binding);
                        if (Checks.areEqual(picker, binding.huePicker)) {
                            Amplitude.getInstance().logEvent("Text Color", (new JSONObject()).put("Color", "#" + Util.toHexString(ColorUtils.toArgb(picker.getPickedColor()))).put("Mode", "Hue"));
                            // Returning here keeps a hue event from being checked again against
                            // lightnessSlider.
                            return;
                        }
                    }

                    if (userChanged) {
                        EditorBindings binding = fragment.binding;
                        Checks.checkNotNull(binding);
                        if (Checks.areEqual(picker, binding.lightnessSlider)) {
                            Amplitude.getInstance().logEvent("Text Color", (new JSONObject()).put("Color", "#" + Util.toHexString(ColorUtils.toArgb(picker.getPickedColor()))).put("Mode", "Lightness"));
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
          public void onColorChanged(ColorSeekBar picker, IntegerHSLColor color, int position, boolean fromUser) {
              // Only fromUser is passed on, so trackColorChange can leave out changes not made by
              // the user.
              this.trackColorChange(picker, color, fromUser);
          }

    @Override
          public void onColorPicked(ColorSeekBar picker, IntegerHSLColor color, int position, boolean fromUser) {
              // Both modes only check that the arguments are non-null; a pick has no other effect
              // here.
              switch (this.mode) {
                  case 0:
                      Checks.checkNotNullParameter("picker", picker);
                      Checks.checkNotNullParameter("color", color);
                      break;
                  default:
                      Checks.checkNotNullParameter("picker", picker);
                      Checks.checkNotNullParameter("color", color);
              }

          }

    @Override
          public void onColorPreview(ColorSeekBar picker, IntegerHSLColor color, int position) {
              // Every preview applies the color to the frame at once through applyColor.
              this.applyColor(picker, color);
          }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
