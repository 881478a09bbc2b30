/*
 * Writes a Kotlin coroutine body out as a SuspendLambda. create copies it with a new continuation,
 * invoke builds a fresh copy and runs its body at once, and the body never suspends.
 */
package gifmaker;

import runtime.Checks;

import android.widget.TextView;

import app.support.AppActionHelper;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run on the main thread once an image's or a video's frames are all taken: fills
 * the helper's progress indicator and says "Done" on its text.
 */
public final class ImageConversionDone extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppActionHelper helper;

    public ImageConversionDone(AppActionHelper appActionHelper, Continuation continuation) {
        super(2, continuation);
        this.helper = appActionHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImageConversionDone(this.helper, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance per call keeps each run's continuation apart; the casts throw if the
        // caller passes other types.
        ImageConversionDone coroutine = (ImageConversionDone) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend returns Unit without suspending, so invoke can return Unit straight away
        // without waiting.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        ((CircularProgressIndicator) this.helper.first).setProgress(100);
        ((TextView) this.helper.second).setText("Done");
        return Unit.INSTANCE;
    }
}
