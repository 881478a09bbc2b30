/*
 * Downloads a GIF and hands its bytes to the exporter for sharing. ActionClickListener launches it
 * on an IO-dispatcher scope, so fetchGifBytes may block here. invoke makes a copy bound to the
 * continuation and runs the body at once. A null download ends the coroutine with no share and no
 * message, although the Share event was already logged at click time.
 */
package app.gif.ui;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import runtime.Checks;

import app.support.AppActionHelper;
import app.gif.model.GifItem;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShareGifCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GifAdapter adapter;
    public final GifItem gif;
    public final AppActionHelper exporter;

    public ShareGifCoroutine(GifAdapter gifAdapter, GifItem gifItem, AppActionHelper exporter, Continuation continuation) {
        super(2, continuation);
        this.adapter = gifAdapter;
        this.gif = gifItem;
        this.exporter = exporter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GifItem gifItem = this.gif;
        return new ShareGifCoroutine(this.adapter, gifItem, this.exporter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShareGifCoroutine coroutine = (ShareGifCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        String gifUrl = this.gif.url;
        // Blocks until the whole body is read or the request fails.
        byte[] fetchGifBytes = GifAdapter.fetchGifBytes(this.adapter, gifUrl);
        if (fetchGifBytes != null) {
            this.exporter.shareGif(fetchGifBytes);
        }
        return Unit.INSTANCE;
    }
}
