/*
 * Handles a tap on the save screen by exporting the GIF bytes held in gifStream, either to the
 * gallery when mode is 0 or through sharing for any other mode. Both routes first clear the busy
 * flag on the fragment's GifDownloadViewModel, then start a coroutine on an IO-dispatcher scope
 * that reads the buffered bytes and hands them to the exporter. Because the work runs after
 * onClick returns, the stream must still hold the finished GIF when the coroutine runs.
 */
package gif.export;

import runtime.Checks;

import android.view.View;
import android.widget.Toast;

import app.gif.GifDownloadViewModel;

import app.support.AppActionHelper;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import refs.GifStreamHolder;

import state.BusyFlag;

import solbeno.students.mars.fragments.edit.save.SaveFragment;

public final class SaveExportClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 picks save-to-gallery, and every other value picks share.
     */
    public final int mode;
    public final SaveFragment fragment;
    public final AppActionHelper exporter;
    public final GifStreamHolder gifStream;

    public SaveExportClickListener(SaveFragment fragment, AppActionHelper exporter, GifStreamHolder gifStream, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.exporter = exporter;
        this.gifStream = gifStream;
    }

    @Override
    public final void onClick(final View view) {
        int mode = this.mode;
        GifStreamHolder gifStream = this.gifStream;
        AppActionHelper exporter = this.exporter;
        SaveFragment fragment = this.fragment;

        switch (mode) {
            case 0: {
                int i = SaveFragment.stability;
                Checks.checkNotNullParameter("this$0", fragment);
                Checks.checkNotNullParameter("$exporter", exporter);
                Checks.checkNotNullParameter("$gifByteArrayOutputStream", gifStream);
                BusyFlag busyLock = ((GifDownloadViewModel) fragment.viewModel.getValue()).busyLock;
                // The flag is reset only when set, so a tap while idle leaves it untouched; it is
                // cleared before the export starts, not when the export ends.
                if (busyLock.busy) {
                    busyLock.busy = false;
                    synchronized (busyLock) {}
                }
                // A new scope is built on each tap, so repeated taps start independent exports.
                Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new SaveToGalleryCoroutine(exporter, gifStream, fragment, null), 3);
                // Shown right after the launch, before the coroutine has written anything, so the
                // message appears even if the save later fails.
                Toast.makeText(fragment.requireContext(), "Saved to gallery!", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                int j = SaveFragment.stability;
                Checks.checkNotNullParameter("this$0", fragment);
                Checks.checkNotNullParameter("$exporter", exporter);
                Checks.checkNotNullParameter("$gifByteArrayOutputStream", gifStream);
                BusyFlag busyLock = ((GifDownloadViewModel) fragment.viewModel.getValue()).busyLock;
                if (busyLock.busy) {
                    busyLock.busy = false;
                    synchronized (busyLock) {}
                }
                // Unlike the save route, sharing shows no toast here.
                Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new ShareExportCoroutine(exporter, gifStream, fragment, null), 3);
                return;
            }
        }
    }
}
