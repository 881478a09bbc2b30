package app.gif.ui;

import B3.p_2;

import L3.B_2;

import P2.a0_2;

import app.gif.export.GifExporter;
import app.gif.model.GifItem;

import r3.l_2;

import u3.e_2;

import w3.h_2;

/**
 * Coroutine that downloads a GIF and hands the bytes to the exporter for sharing.
 */
public final class ShareGifCoroutine extends h_2 implements p_2 {
    public final GifAdapter adapter;
    public final GifItem gif;
    public final GifExporter exporter;

    public ShareGifCoroutine(GifAdapter gifAdapter, GifItem gifItem, GifExporter exporter, e_2 continuation) {
        super(2, continuation);
        this.adapter = gifAdapter;
        this.gif = gifItem;
        this.exporter = exporter;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        GifItem gifItem = this.gif;
        // A fresh instance is built for each run, with the same adapter, item and exporter.
        return new ShareGifCoroutine(this.adapter, gifItem, this.exporter, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Runs the body straight away; there is no suspension point.
        ShareGifCoroutine coroutine = (ShareGifCoroutine) create((B_2) obj, (e_2) obj2);
        l_2 unit = l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0_2.f0(obj);
        String str = this.gif.url;
        // The download is blocking, so this must run on a background dispatcher, as the share
        // click arranges.
        byte[] fetchGifBytes = GifAdapter.fetchGifBytes(this.adapter, str);
        // A failed download shares nothing, and the user sees no feedback.
        if (fetchGifBytes != null) {
            this.exporter.share(fetchGifBytes);
        }
        return l_2.a;
    }
}
