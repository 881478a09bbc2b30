package app.gif;

import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import continuation.Resumable;

import core.UnitValue;

import download.ProgressLoader;

import functions.SuspendFunction2;

import suspending.SuspendLambda;

import text.Strings;

import util.Checks;
import util.LifecycleScopes;

import java.io.File;

/**
 * Loads a named GIF with progress shown, writes it to a fixed file, then emits its path or the
 * exception.
 */
public final class SaveGifCoroutine extends SuspendLambda implements SuspendFunction2 {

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
            Resumable completion
    ) {
        super(2, completion);
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.gifPath = gifPath;
        this.fileName = fileName;
        this.viewModel = viewModel;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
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
        // The coroutine runs immediately on a new instance; the scope argument is only passed
        // through.
        SaveGifCoroutine coroutine = (SaveGifCoroutine) this.create(scope, (Resumable) completion);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GifDownloadViewModel viewModel = this.viewModel;
        // A failure result is thrown before the loader is created.
        Checks.throwOnFailure(result);

        // The loader is given the progress views, so they show progress during load.
        ProgressLoader saver = new ProgressLoader(this.progressIndicator, this.progressText);
        // The file name matches DownloadGifCoroutine, so both write to the same path inside
        // gifPath.
        File file = new File(Strings.concat(new StringBuilder(), this.gifPath, "/futureMarsterpiece.gif}"));
        try {
            // Loading and writing are both inside the try, so a failure in either emits the
            // exception.
            Checks.writeBytes(file, saver.load(this.fileName));
            Checks.launch(LifecycleScopes.viewModelScope(viewModel), null, new GifFilePathEmitter(viewModel, file, null), 3);
        } catch (Exception e) {
            // The caught exception is passed on, unlike the download path which drops it.
            Checks.launch(LifecycleScopes.viewModelScope(viewModel), null, new GifExceptionEmitter(viewModel, e, null), 3);
        }

        return UnitValue.INSTANCE;
    }
}
