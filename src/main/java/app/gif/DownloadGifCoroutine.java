/*
 * Coroutine body that downloads a GIF from a URL, writes it to futureMarsterpiece.gif in the given
 * directory, and reports the outcome by launching a second coroutine in the view model's scope.
 * There are three outcomes: a path emission on success, a load-failure emission when no bytes came
 * back, and a load-error emission when downloading or writing throws. downloadGif blocks, so this
 * body has to run off the main thread.
 */
package app.gif;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import runtime.Checks;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import kotlin.io.FilesKt;

public final class DownloadGifCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GifDownloadViewModel viewModel;

    public final String url;

    public final String directory;

    public DownloadGifCoroutine(GifDownloadViewModel viewModel, String url, String directory, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.url = url;
        this.directory = directory;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance for each start, carrying the same view model, URL and directory;
        // the scope value is not kept.
        return new DownloadGifCoroutine(this.viewModel, this.url, this.directory, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body directly and returns Unit without waiting for the emitter it launches.
        DownloadGifCoroutine coroutine = (DownloadGifCoroutine) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GifDownloadViewModel viewModel = this.viewModel;
        // Rethrows when the resume value holds a failure, before any network or file work starts.
        Checks.throwOnFailure(result);

        try {
            byte[] bytes = GifDownloadViewModel.downloadGif(viewModel, this.url);
            if (bytes != null) {
                // A fixed file name means each download into the same directory overwrites the
                // previous one.
                File file = new File(this.directory + "/futureMarsterpiece.gif");
                FilesKt.writeBytes(file, bytes);
                // The path is published from a new coroutine, so this body can return before the
                // state changes.
                Checks.launch(ViewModelKt.getViewModelScope(viewModel), null, (Function2) (scope, continuation) -> GifPathEmitterKt.emitGifPath(viewModel, file, (Continuation) continuation), 3);
            } else {
                // A null body, an error status or a failed call takes this branch rather than the
                // catch below.
                Checks.launch(ViewModelKt.getViewModelScope(viewModel), null, (Function2) (scope, continuation) -> GifLoadFailureEmitterKt.emitLoadFailure(viewModel, (Continuation) continuation), 3);
            }
        } catch (Exception e) {
            // Covers exceptions thrown from the file write as well as from the download.
            Checks.launch(ViewModelKt.getViewModelScope(viewModel), null, (Function2) (scope, continuation) -> GifLoadErrorEmitterKt.emitLoadError(viewModel, (Continuation) continuation), 3);
        }

        return Unit.INSTANCE;
    }
}
