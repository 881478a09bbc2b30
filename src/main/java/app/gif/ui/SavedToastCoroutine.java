package app.gif.ui;

import B3.p_2;

import L3.B_2;

import P2.a0_2;

import android.widget.Toast;

import r3.l_2;

import u3.e_2;

import w3.h_2;

/**
 * Coroutine that shows the saved toast; it has to run on the main thread.
 */
public final class SavedToastCoroutine extends h_2 implements p_2 {
    public final GifAdapter adapter;

    public SavedToastCoroutine(GifAdapter gifAdapter, e_2 continuation) {
        super(2, continuation);
        this.adapter = gifAdapter;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new SavedToastCoroutine(this.adapter, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Runs the body straight away and returns the unit value.
        SavedToastCoroutine coroutine = (SavedToastCoroutine) create((B_2) obj, (e_2) obj2);
        l_2 unit = l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0_2.f0(obj);
        // Short toast duration; the adapter's context supplies the resources.
        Toast.makeText(this.adapter.context, "Saved to gallery!", 0).show();
        return l_2.a;
    }
}
