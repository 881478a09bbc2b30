/*
 * Downloads a GIF, writes it to the gallery and then confirms on the main thread.
 * ActionClickListener starts it on an IO-dispatcher scope, so the blocking fetch and save stay off
 * the main thread. The toast is handed to a new main-dispatcher scope because a Toast needs the
 * main looper. If the download yields null, nothing else happens: no save, no toast and no
 * Finalize event.
 */
package app.gif.ui;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import runtime.Checks;

import app.support.AppActionHelper;
import app.gif.model.GifItem;

import org.json.JSONObject;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class SaveGifCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GifAdapter adapter;
    public final GifItem gif;
    public final AppActionHelper exporter;

    public SaveGifCoroutine(GifAdapter gifAdapter, GifItem gifItem, AppActionHelper exporter, Continuation continuation) {
        super(2, continuation);
        this.adapter = gifAdapter;
        this.gif = gifItem;
        this.exporter = exporter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GifItem gifItem = this.gif;
        return new SaveGifCoroutine(this.adapter, gifItem, this.exporter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a fresh instance bound to the given continuation, runs its body at once and
        // returns Unit.
        SaveGifCoroutine coroutine = (SaveGifCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Checks.throwOnFailure(result);
            String gifUrl = this.gif.url;
            GifAdapter gifAdapter = this.adapter;
            byte[] fetchGifBytes = GifAdapter.fetchGifBytes(gifAdapter, gifUrl);
            if (fetchGifBytes != null) {
                this.exporter.saveGifToGallery(fetchGifBytes);
                // Launched only after saveGifToGallery returns, so the toast follows the save; a
                // throw from the save skips both the toast and the event.
                Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new SavedToastCoroutine(gifAdapter, null), 3);
                AmplitudeClient analytics = Amplitude.getInstance();
                JSONObject properties = new JSONObject();
                properties.put("Method", "Save");
                properties.put("Fragment", "Home");
                analytics.logEvent("Finalize", properties);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // A JSONException from put or any throwable from the save leaves invokeSuspend
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
