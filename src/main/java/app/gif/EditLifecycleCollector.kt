/*
 * Runs handleEditState for one EditState only after the fragment's view lifecycle reaches RESUMED,
 * suspending the caller until then.
 */
package app.gif

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import solbeno.students.mars.fragments.edit.EditFragment

suspend fun collectEditLifecycle(editState: EditState, editFragment: EditFragment) {
    val lifecycleOwner = editFragment.viewLifecycleOwner
    lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
        handleEditState(editState, editFragment)
    }
}
