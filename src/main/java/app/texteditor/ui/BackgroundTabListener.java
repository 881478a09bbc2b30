/*
 * Handles clicks on the text editor's background and scale controls, with the constructor's mode
 * choosing the action: 0 resets the scale slider, 1 turns the frame background on, 2 leaves the
 * background tab, 3 turns the background off, and any other value opens the background tab. Every
 * branch reads the fragment's binding and its current scaleView, the StickerTextView being edited,
 * so the fragment's views must be bound before a click arrives. Steps on the frame are skipped
 * when scaleView is null. Every branch but 0 logs an analytics event.
 */
package app.texteditor.ui;

import runtime.Checks;

import bindings.EditorBindings;

import android.graphics.Color;
import android.view.View;

import com.amplitude.api.Amplitude;

import codes.side.andcolorpicker.converter.ColorUtils;

import codes.side.andcolorpicker.model.IntegerHSLColor;

import androidx.core.content.res.ResourcesCompat;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;

public final class BackgroundTabListener implements View.OnClickListener {
  public final int mode;
  public final TextEditorFragment fragment;

  public BackgroundTabListener(TextEditorFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
  }

  @Override
      public final void onClick(View clicked) {
          switch (this.mode) {
              case 0: {
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  EditorBindings binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  // A slider value of 10 means a scale of 1, because SliderRangeListener divides
                  // the slider value by 10 before calling setScale.
                  binding.scaleSlider.setValue(10.0F);
                  break;
              }
              case 1: {
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  EditorBindings binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  // Child 1 of backgroundSwitcher is the on state of the background controls;
                  // branch 3 and publishFrame show child 0 for the off state.
                  binding.backgroundSwitcher.setDisplayedChild(1);
                  StickerTextView frame = fragment.scaleView;
                  if (frame != null) {
                      // The flag on the frame decides whether ColorPickerListener mode 0 paints a
                      // newly picked color onto the view.
                      frame.setHasBackground(true);
                  }

                  View view = fragment.scaleView;
                  if (view != null) {
                      // The drawable is applied first; if the frame holds a stored color,
                      // setBackgroundColor below replaces it with that color.
                      view.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131230874, null));
                  }

                  frame = fragment.scaleView;
                  Checks.checkNotNull(frame);
                  // A null Integer means no color is stored on the frame, and the drawable from
                  // the step above is kept.
                  Integer backgroundColor = frame.getBackgroundColor();
                  if (backgroundColor != null) {
                      int c = backgroundColor.intValue();
                      view = fragment.scaleView;
                      if (view != null) {
                          view.setBackgroundColor(c);
                      }
                  }

                  Amplitude.getInstance().logEvent("Background Enabled", null);
                  break;
              }
              case 2: {
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  EditorBindings binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  // Showing child 0 of both tabSwitcher and contentSwitcher undoes the default
                  // branch, which shows child 1 of each.
                  binding.tabSwitcher.setDisplayedChild(0);
                  binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  binding.contentSwitcher.setDisplayedChild(0);
                  Amplitude.getInstance().logEvent("Exit Background Tab", null);
                  break;
              }
              case 3: {
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  EditorBindings binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  binding.backgroundSwitcher.setDisplayedChild(0);
                  StickerTextView frame = fragment.scaleView;
                  if (frame != null) {
                      // With the flag cleared, ColorPickerListener mode 0 still stores picked
                      // colors on the frame but no longer paints them on the view.
                      frame.setHasBackground(false);
                  }

                  View view = fragment.scaleView;
                  if (view != null) {
                      // A different drawable resource from the one used when enabling replaces the
                      // background; the stored color stays on the frame, so branch 1 can reapply
                      // it later.
                      view.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131231007, null));
                  }

                  Amplitude.getInstance().logEvent("Background Disabled", null);
                  break;
              }
              default: {
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  EditorBindings binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  // Shows child 1 of both switchers to open the background tab, the reverse of
                  // branch 2.
                  binding.tabSwitcher.setDisplayedChild(1);
                  binding = fragment.binding;
                  Checks.checkNotNull(binding);
                  binding.contentSwitcher.setDisplayedChild(1);
                  StickerTextView frame = fragment.scaleView;
                  // The first visit of the tab turns the background on with a default color
                  if (frame != null && !frame.getBackgroundHasBeenSet()) {
                      // The flag is set first, so this block runs once per frame; later visits
                      // only switch tabs and log.
                      frame = fragment.scaleView;
                      if (frame != null) {
                          frame.setBackgroundHasBeenSet(true);
                      }

                      frame = fragment.scaleView;
                      if (frame != null) {
                          frame.setHasBackground(true);
                      }

                      binding = fragment.binding;
                      Checks.checkNotNull(binding);
                      // Same steps as branch 1: on state shown, drawable applied, then replaced by
                      // any stored color.
                      binding.backgroundSwitcher.setDisplayedChild(1);
                      View view = fragment.scaleView;
                      if (view != null) {
                          view.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), 2131230874, null));
                      }

                      frame = fragment.scaleView;
                      Checks.checkNotNull(frame);
                      Integer backgroundColor = frame.getBackgroundColor();
                      if (backgroundColor != null) {
                          int c = backgroundColor.intValue();
                          view = fragment.scaleView;
                          if (view != null) {
                              view.setBackgroundColor(c);
                          }
                      }

                      IntegerHSLColor choice = new IntegerHSLColor();
                      // The background picker group gets rgb(205, 100, 77) as its starting color,
                      // passed to it in HSL form through ColorUtils.setColor.
                      ColorUtils.setColor(choice, Color.rgb(205, 100, 77));
                      fragment.backgroundGroup.setColorOnFirst(choice);
                  }

                  // Logged on every visit to the tab, including those where the first-visit block
                  // is skipped.
                  Amplitude.getInstance().logEvent("Background Tab", null);
              }
          }

      }
}
