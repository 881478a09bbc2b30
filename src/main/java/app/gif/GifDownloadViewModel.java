package app.gif;

import androidx.lifecycle.ViewModel;

import kotlin.Result;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.IOException;
import kotlin.ResultKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import state.BusyFlag;

/**
 * ViewModel responsible for downloading a GIF from a URL and exposing its state.
 */
public final class GifDownloadViewModel extends ViewModel {

    /**
     * Backing flow written by this class; it starts at the shared Loading instance, so observers
     * never see a null state.
     */
    public final MutableStateFlow<EditState> _repository;

    /**
     * Same object as _repository, so reads and writes here go to one flow.
     */
    public final MutableStateFlow<EditState> repository;

    /**
     * The same flow under the name the emitters use.
     */
    public final MutableStateFlow<EditState> receiveSharedFlow;

    public final BusyFlag busyLock;

    public GifDownloadViewModel() {
        EditState.Loading loading = EditState.Loading.INSTANCE;
        _repository = StateFlowKt.MutableStateFlow(loading);
        repository = _repository;
        receiveSharedFlow = _repository;
        // Starts not busy; markBusy and the confirm dialog flip it between true and false.
        busyLock = new BusyFlag(false);
    }

    /**
     * Downloads a GIF from the specified URL using OkHttp.
     *
     * This is a blocking network call and must be executed off the main thread.
     * The response body is returned as a [ByteArray] if available.
     *
     * @return The raw bytes of the GIF, or null if the download fails.
     */
    public static final byte[] downloadGif(GifDownloadViewModel viewModel, String url) throws IOException {
        // A new client is built on every call, so nothing is shared between downloads.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Object result;
        try {
            result = client.newCall(request).execute();
        } catch (Throwable e) {
            // Any throwable from execute is kept as a failure value, so the method returns null
            // for it rather than throwing.
            result = ResultKt.createFailure(e);
        }
        byte[] bytes = null;
        Response response = (Response) (result instanceof Result.Failure ? null : result);
        // An error status gives null too, as its body is no GIF.
        if (response != null && response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // Reading the body can still throw IOException, which reaches the caller.
                bytes = body.bytes();
            }
        }
        return bytes;
    }

    /**
     * Marks the ViewModel as busy.
     */
    public final void markBusy() {
        BusyFlag flag = this.busyLock;
        // Only a change from false to true is acted on; calling it while already busy does
        // nothing.
        if (!flag.busy) {
            flag.busy = true;
            synchronized (flag) {
            }
        }
    }
}
