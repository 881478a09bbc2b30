/*
 * Confirm-button handler for a dialog on the edit screen: it stops GIF playback, applies the
 * chosen method through the fragment, then clears the view model's busy flag.
 */
package app.gif;

import android.content.DialogInterface;

import state.BusyFlag;

import solbeno.students.mars.fragments.edit.EditFragment;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditFragment fragment;

    public final String method;

    public DialogConfirmListener(EditFragment fragment, String method) {
        this.fragment = fragment;
        this.method = method;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        GifFramePlayer player = this.fragment.gifPlayer;
        if (player != null) {
            // With isLooping false, each later playback tick returns at once and the shown frame
            // stays put.
            player.isLooping = false;
        }

        this.fragment.applyMethod(this.method, true);
        BusyFlag flag = this.fragment.getViewModel().busyLock;
        // The flag is cleared only when set, so a flag that is already clear is left untouched.
        if (flag.busy) {
            flag.busy = false;
            synchronized (flag) {
            }
        }
    }
}
