package app.gif;

import continuation.Resumable;

import core.UnitValue;

import functions.SuspendFunction2;

import suspending.SuspendLambda;

import util.Checks;
import util.LifecycleScopes;

import java.io.File;

/**
 * Downloads the GIF, writes it to a fixed file, then emits a state into the view model's scope.
 */
public final class DownloadGifCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final GifDownloadViewModel viewModel;

    public final String url;

    public final String directory;

    public DownloadGifCoroutine(GifDownloadViewModel viewModel, String url, String directory, Resumable completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.url = url;
        this.directory = directory;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        return new DownloadGifCoroutine(this.viewModel, this.url, this.directory, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh coroutine is built per call and run at once; its return value is ignored.
        DownloadGifCoroutine coroutine = (DownloadGifCoroutine) this.create(scope, (Resumable) completion);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GifDownloadViewModel viewModel = this.viewModel;
        // A failure result is thrown here, before any download starts.
        Checks.throwOnFailure(result);

        try {
            byte[] bytes = GifDownloadViewModel.downloadGif(viewModel, this.url);
            if (bytes != null) {
                // Every download writes this same name, so a later download overwrites an earlier
                // file.
                File file = new File(this.directory + "/futureMarsterpiece.gif}");
                Checks.writeBytes(file, bytes);
                Checks.launch(LifecycleScopes.viewModelScope(viewModel), null, new GifPathEmitter(viewModel, file, null), 3);
            } else {
                // A null body or failed call takes this branch rather than the catch below.
                Checks.launch(LifecycleScopes.viewModelScope(viewModel), null, new GifLoadFailureEmitter(viewModel, null), 3);
            }
        } catch (Exception e) {
            // Exceptions from the download or the file write are caught here and reported as a
            // separate error state.
            Checks.launch(LifecycleScopes.viewModelScope(viewModel), null, new GifLoadErrorEmitter(viewModel, null), 3);
        }

        return UnitValue.INSTANCE;
    }
}
