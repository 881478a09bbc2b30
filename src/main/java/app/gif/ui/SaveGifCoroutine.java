package app.gif.ui;

import B3.p_2;

import L3.B_2;
import L3.L_2;

import P2.a0_2;

import app.gif.export.GifExporter;
import app.gif.model.GifItem;

import org.json.JSONObject;

import r3.l_2;

import u3.e_2;

import w3.h_2;

/**
 * Coroutine that downloads and saves a GIF, then confirms the save.
 */
public final class SaveGifCoroutine extends h_2 implements p_2 {
    public final GifAdapter adapter;
    public final GifItem gif;
    public final GifExporter exporter;

    public SaveGifCoroutine(GifAdapter gifAdapter, GifItem gifItem, GifExporter exporter, e_2 continuation) {
        super(2, continuation);
        this.adapter = gifAdapter;
        this.gif = gifItem;
        this.exporter = exporter;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        GifItem gifItem = this.gif;
        return new SaveGifCoroutine(this.adapter, gifItem, this.exporter, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        SaveGifCoroutine coroutine = (SaveGifCoroutine) create((B_2) obj, (e_2) obj2);
        l_2 unit = l_2.a;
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
                this.exporter.save(fetchGifBytes);
                R3.e_2 dispatcher = L_2.a;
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
            return l_2.a;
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
