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
 * Coroutine body run on the main thread: shows that frame i (counted from 0) of total is ready,
 * as a percentage on the helper's progress indicator and as "Converting n/total" on its text.
 */
public final class ImageFrameProgress extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * helper.first must be a CircularProgressIndicator and helper.second a TextView, or the casts
     * in invokeSuspend throw.
     */
    public final AppActionHelper helper;
    public final int frame;
    public final int total;

    public ImageFrameProgress(AppActionHelper appActionHelper, int i, int total, Continuation continuation) {
        super(2, continuation);
        this.helper = appActionHelper;
        this.frame = i;
        this.total = total;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImageFrameProgress(this.helper, this.frame, this.total, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh copy on the given continuation; the body never suspends, so Unit
        // is returned at once.
        ImageFrameProgress coroutine = (ImageFrameProgress) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // frame counts from 0, so the first frame shows as 1. Example: frame 4 of total 10 gives
        // 50 percent and "Converting 5/10"; integer division rounds the percent down, and a total
        // of 0 throws ArithmeticException.
        int done = this.frame + 1;
        // The loading page's indicator spins until a conversion reports its first frame.
        ((CircularProgressIndicator) this.helper.first).setIndeterminate(false);
        ((CircularProgressIndicator) this.helper.first).setProgress(done * 100 / this.total);
        ((TextView) this.helper.second).setText("Converting " + done + "/" + this.total);
        return Unit.INSTANCE;
    }
}
