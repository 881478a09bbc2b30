/*
 * A shared ViewModel that hands the selected StickerTextView, or null when none is selected, to
 * every registered fragment and rebuilds that fragment's editor controls from it. For a frame,
 * publishFrame resets the tabs and loads font, text color, scale, frame range and background state
 * into the controls. isReady is cleared while the text color goes into the picker group, so
 * ColorPickerListener does not reset lightness then, and set back afterwards.
 */
package app.texteditor.ui;

import runtime.Checks;

import bindings.EditorBindings;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import codes.side.andcolorpicker.model.IntegerHSLColor;

import codes.side.andcolorpicker.converter.ColorUtils;

import picker.PickerGroup;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;

public final class TextFrameViewModel extends ViewModel {
  /**
   * Holds FragmentRef entries, which publishFrame walks in order.
   */
  public final ArrayList listeners = new ArrayList<>();

  public TextFrameViewModel() {
  }

  public final void publishFrame(StickerTextView stickerView) {
    for (FragmentRef ref : (ArrayList<FragmentRef>) this.listeners) {
        int state = TextEditorFragment.initialState;
        TextEditorFragment fragment = ref.fragment;
        Checks.checkNotNullParameter("this$0", fragment);
        // Stored first, so every later read of fragment.scaleView in this loop sees the new frame.
        fragment.scaleView = stickerView;
        if (stickerView == null) {
            EditorBindings binding = fragment.binding;
            Checks.checkNotNull(binding);
            // stateSwitcher shows child 1 when no frame is selected and child 0 otherwise.
            binding.stateSwitcher.setDisplayedChild(1);
        } else {
            EditorBindings binding = fragment.binding;
            Checks.checkNotNull(binding);
            binding.stateSwitcher.setDisplayedChild(0);
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            binding.tabSwitcher.setDisplayedChild(0);
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            binding.contentSwitcher.setDisplayedChild(0);
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            binding.alignButton.setChecked(true);
            StickerTextView frame = fragment.scaleView;
            Checks.checkNotNull(frame);
            String font = frame.getFont();
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            binding.fontList.setText(font, false);
            // isReady stays false only until the text color has been loaded into group.
            fragment.isReady = false;
            TextView textView = fragment.scaleView;
            Checks.checkNotNull(textView);
            Color textColor = Color.valueOf(textView.getCurrentTextColor());
            Checks.checkNotNullExpressionValue("valueOf(...)", textColor);
            PickerGroup group = fragment.group;
            Color background = null;
            // A missing group ends the call with an exception before any color is loaded, leaving
            // isReady false.
            if (group == null) {
                Checks.throwUninitializedPropertyAccessException("group");
                throw null;
            }

            IntegerHSLColor textChoice = new IntegerHSLColor();
            // Alpha is dropped: only red, green and blue reach the picker, as an opaque color.
            ColorUtils.setColor(textChoice, Color.rgb(textColor.red(), textColor.green(), textColor.blue()));
            group.setColorOnFirst(textChoice);
            fragment.isReady = true;
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            View scaled = fragment.scaleView;
            Checks.checkNotNull(scaled);
            // The scale slider shows ten times scaleX, e.g. 0.8 gives 8.
            binding.scaleSlider.setValue(scaled.getScaleX() * 10);
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            Float[] range = new Float[2];
            frame = fragment.scaleView;
            Checks.checkNotNull(frame);
            // The frame's start and end become the range slider's two thumbs.
            range[0] = (float)frame.getStart();
            frame = fragment.scaleView;
            Checks.checkNotNull(frame);
            range[1] = (float)frame.getEnd();
            binding.rangeSlider.setValues(range);
            binding = fragment.binding;
            Checks.checkNotNull(binding);
            // The background controls start in the off state and switch on only if the frame has a
            // background.
            binding.backgroundSwitcher.setDisplayedChild(0);
            frame = fragment.scaleView;
            if (frame != null && frame.getHasBackground()) {
                frame = fragment.scaleView;
                Checks.checkNotNull(frame);
                Integer backgroundColor = frame.getBackgroundColor();
                if (backgroundColor != null) {
                    background = Color.valueOf(backgroundColor.intValue());
                }

                binding = fragment.binding;
                Checks.checkNotNull(binding);
                binding.backgroundSwitcher.setDisplayedChild(1);
                IntegerHSLColor backgroundChoice = new IntegerHSLColor();
                // Unlike the text color, alpha is kept; with no stored color the picker gets an
                // IntegerHSLColor with no frame color set.
                if (background != null) {
                    ColorUtils.setColor(backgroundChoice, Color.argb(background.alpha(), background.red(), background.green(), background.blue()));
                }

                fragment.backgroundGroup.setColorOnFirst(backgroundChoice);
            }
        }
    }

  }
}
