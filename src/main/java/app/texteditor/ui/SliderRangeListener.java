/*
 * Applies text editor slider changes to the current frame: mode 0 takes a scale slider, any other
 * mode a two-thumb range slider of frame indices. The range branch compares the thumbs with the
 * frame's stored start and end to find which one moved, stores that value, and shows that frame in
 * the fragment's GIF player. The fragment's groupSyncing flag limits the range-changed analytics
 * event to one logging; nothing here clears it.
 */
package app.texteditor.ui;

import runtime.Checks;

import android.view.View;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import java.util.List;

import com.amplitude.api.Amplitude;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;

public final class SliderRangeListener {
    public final int mode;
    public final TextEditorFragment fragment;

    public SliderRangeListener(TextEditorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

      public final void accept(Object source) {
          switch (this.mode) {
              case 0: {
                  Slider slider = (Slider)source;
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  Checks.checkNotNullParameter("slider", slider);
                  StickerTextView scaleView = fragment.scaleView;
                  if (scaleView != null) {
                      // Dividing by 10 turns the slider value into a scale factor, e.g. 15 gives
                      // 1.5, matching ScaleAction and publishFrame, which multiply scaleX by 10.
                      scaleView.setScale(slider.getValue() / 10);
                  }
                  break;
              }
              default: {
                  RangeSlider slider = (RangeSlider)source;
                  int state = TextEditorFragment.initialState;
                  Checks.checkNotNullParameter("this$0", fragment);
                  Checks.checkNotNullParameter("slider", slider);
                  List<Float> values = slider.getValues();
                  Checks.checkNotNullExpressionValue("getValues(...)", values);
                  // Float thumbs are truncated to int indices, e.g. 3.7 becomes 3; only the first
                  // two values are read.
                  int start = (int)((Number)values.get(0)).floatValue();
                  int end = (int)((Number)values.get(1)).floatValue();
                  // The range change is reported only once
                  if (!fragment.groupSyncing) {
                      StickerTextView scaleView = fragment.scaleView;
                      // The event is logged if start or end differs from the frame, and also when
                      // there is no frame, since a null scaleView takes the else branch.
                      if (scaleView != null && scaleView.getStart() == start) {
                          StickerTextView current = fragment.scaleView;
                          if (current == null || current.getEnd() != end) {
                              fragment.groupSyncing = true;
                              Amplitude.getInstance().logEvent("Text frame range changed", null);
                          }
                      } else {
                          fragment.groupSyncing = true;
                          Amplitude.getInstance().logEvent("Text frame range changed", null);
                      }
                  }

                  View frameView = fragment.scaleView;
                  if (frameView != null) {
                      // The frame is made visible on every range change.
                      frameView.setVisibility(View.VISIBLE);
                  }

                  StickerTextView frame = fragment.scaleView;
                  // With start unchanged, the end thumb counts as moved: end is stored and that
                  // frame shown. Otherwise only start is stored and shown, even if end changed
                  // too. Example: frame 2..8 with thumbs 2..10 sets end 10 and shows frame 10;
                  // thumbs 4..10 sets only start 4.
                  if (frame != null && frame.getStart() == start) {
                      StickerTextView current = fragment.scaleView;
                      if (current == null || current.getEnd() != end) {
                          StickerTextView target = fragment.scaleView;
                          if (target != null) {
                              target.setEnd(end);
                          }

                          fragment.getGifPlayer().showFrame(end);
                      }
                  } else {
                      StickerTextView target = fragment.scaleView;
                      if (target != null) {
                          target.setStart(start);
                      }

                      fragment.getGifPlayer().showFrame(start);
                  }
                  break;
              }
          }

      }
}
