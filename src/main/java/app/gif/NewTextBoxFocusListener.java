/*
 * Focus listener for a text sticker on the edit screen. When the box gains focus, it becomes the
 * fragment's current edit text, is published to the text-frame view model, and the delete button
 * is shown. Losing focus changes nothing.
 */
package app.gif;

import android.view.View;

import app.texteditor.ui.StickerTextView;
import app.texteditor.ui.TextFrameViewModel;

import databinding.EditFragmentBinding;

import runtime.Checks;

import solbeno.students.mars.fragments.edit.EditFragment;

public final class NewTextBoxFocusListener implements View.OnFocusChangeListener {

    public final EditFragment fragment;

    public final StickerTextView newTextBox;


    public NewTextBoxFocusListener(EditFragment fragment, StickerTextView newTextBox) {
        this.fragment = fragment;
        this.newTextBox = newTextBox;
    }

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.editText = this.newTextBox;
            // getValue on the lazy creates the view model if it does not exist yet.
            TextFrameViewModel frameViewModel = (TextFrameViewModel) this.fragment.textFrameViewModel.getValue();
            frameViewModel.publishFrame(this.fragment.editText);
            EditFragmentBinding binding = this.fragment.binding;
            // Throws when the fragment's binding is null.
            Checks.checkNotNull(binding);
            View deleteButton = binding.deleteButton;
            // The delete button appears for the focused box.
            deleteButton.setVisibility(View.VISIBLE);
        }

    }

}
