/*
 * Holds one edit fragment so that it can be passed around as a single value.
 */
package app.gif;

import solbeno.students.mars.fragments.edit.EditFragment;

public final class EditFragmentHolder {
    public final EditFragment fragment;

    public EditFragmentHolder(EditFragment fragment) {
        this.fragment = fragment;
    }
}
