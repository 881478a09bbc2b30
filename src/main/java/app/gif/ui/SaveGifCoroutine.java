package app.gif.ui;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import P2.a0_2;

import app.support.AppActionHelper;
import app.gif.model.GifItem;

import org.json.JSONObject;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine that downloads and saves a GIF, then confirms the save.
 */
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
    public final Continuation create(Object obj, Continuation continuation) {
        GifItem gifItem = this.gif;
        return new SaveGifCoroutine(this.adapter, gifItem, this.exporter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveGifCoroutine coroutine = (SaveGifCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            a0_2.f0(obj);
            String str = this.gif.url;
            GifAdapter gifAdapter = this.adapter;
            // Blocking network call; this is launched on a background dispatcher.
            byte[] fetchGifBytes = GifAdapter.fetchGifBytes(gifAdapter, str);
            if (fetchGifBytes != null) {
                this.exporter.saveGifToGallery(fetchGifBytes);
                // The toast is launched on a separate dispatcher scope because Toast needs the
                // main looper.
                a0_2.I(X2.c_2.a(Q3.p_2.a), null, new SavedToastCoroutine(gifAdapter, null), 3);
                // The event is only logged after the save call has returned.
                b1.i_2 analytics = b1.a_2.a();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("Method", "Save");
                jSONObject.put("Fragment", "Home");
                analytics.d("Finalize", jSONObject);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // A failed save or JSON error reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
