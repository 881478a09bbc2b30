/*
 * Shows a short "Saved to gallery!" toast with the adapter's context. SaveGifCoroutine launches it
 * on a main-dispatcher scope after a successful save, and the adapter is kept only for that
 * context. invoke builds a fresh instance for the continuation and runs the body straight away.
 */
package app.gif.ui;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import runtime.Checks;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SavedToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GifAdapter adapter;

    public SavedToastCoroutine(GifAdapter gifAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = gifAdapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the adapter carries over to the new instance.
        return new SavedToastCoroutine(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SavedToastCoroutine coroutine = (SavedToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        Toast.makeText(this.adapter.context, "Saved to gallery!", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
