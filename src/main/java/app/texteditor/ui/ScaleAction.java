/*
 * A zero-argument function whose mode picks the result: mode 0 copies the current frame's scale
 * into the scale slider and returns Unit, and any other mode returns the fragment's host activity.
 */
package app.texteditor.ui;

import runtime.Checks;

import bindings.EditorBindings;

import android.view.View;

import kotlin.Unit;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;

public final class ScaleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final TextEditorFragment fragment;

    public ScaleAction(TextEditorFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                EditorBindings binding = fragment.binding;
                Checks.checkNotNull(binding);
                View view = fragment.scaleView;
                Checks.checkNotNull(view);
                // Slider values are ten times the view scale, the inverse of SliderRangeListener's
                // division by 10; a scaleX of 1.5 sets 15.
                binding.scaleSlider.setValue(view.getScaleX() * 10);
                return Unit.INSTANCE;
            default:
                return fragment.requireActivity();
        }
    }
}
