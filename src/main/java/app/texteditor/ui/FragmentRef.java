/*
 * Holds a TextEditorFragment so TextFrameViewModel can push a selected text frame to it.
 */
package app.texteditor.ui;

import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment;

public final class FragmentRef {
    public final TextEditorFragment fragment;

    public FragmentRef(TextEditorFragment fragment) {
        this.fragment = fragment;
    }
}
