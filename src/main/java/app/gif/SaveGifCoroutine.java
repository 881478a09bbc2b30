/*
 * Coroutine body that builds a GIF from the given file name with AppActionHelper, writes it to
 * futureMarsterpiece.gif under gifPath, and reports the outcome through the view model. The
 * progress indicator and text are handed to the helper. On success it launches a coroutine that
 * emits the file path; any exception while building or writing launches one that emits that
 * exception instead. Both emitters run in the view model's scope as separate coroutines.
 */
package app.gif;

import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.support.AppActionHelper;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import runtime.Checks;

import androidx.lifecycle.ViewModelKt;

import java.io.File;
import kotlin.io.FilesKt;

public final class SaveGifCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CircularProgressIndicator progressIndicator;

    public final TextView progressText;

    public final String gifPath;

    public final String fileName;

    public final GifDownloadViewModel viewModel;

    public SaveGifCoroutine(
            CircularProgressIndicator progressIndicator,
            TextView progressText,
            String gifPath,
            String fileName,
            GifDownloadViewModel viewModel,
            Continuation completion
    ) {
        super(2, completion);
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.gifPath = gifPath;
        this.fileName = fileName;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every captured value into a new instance, one for each start.
        return new SaveGifCoroutine(
                this.progressIndicator,
                this.progressText,
                this.gifPath,
                this.fileName,
                this.viewModel,
                completion
        );
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body straight away; the Unit returned does not wait for the emitters.
        SaveGifCoroutine coroutine = (SaveGifCoroutine) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GifDownloadViewModel viewModel = this.viewModel;
        // Rethrows a failed resume value before any file work starts.
        Checks.throwOnFailure(result);

        AppActionHelper saver = new AppActionHelper(this.progressIndicator, this.progressText);
        // Uses the same fixed name as the download, so a save overwrites any file with that name
        // under gifPath.
        File file = new File(this.gifPath + "/futureMarsterpiece.gif");
        try {
            FilesKt.writeBytes(file, saver.createGifFromPath(this.fileName));
            Checks.launch(ViewModelKt.getViewModelScope(viewModel), null, (Function2) (scope, continuation) -> GifFilePathEmitterKt.emitFilePath(viewModel, file, (Continuation) continuation), 3);
        } catch (Exception e) {
            // The caught exception is handed to the emitter, so the view model can publish it.
            Checks.launch(ViewModelKt.getViewModelScope(viewModel), null, (Function2) (scope, continuation) -> GifExceptionEmitterKt.emitException(viewModel, e, (Continuation) continuation), 3);
        }

        return Unit.INSTANCE;
    }
}
