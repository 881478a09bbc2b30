/*
 * Passes a child drawable's invalidate, schedule and unschedule requests on to the object in
 * delegate, with the route chosen by mode. In mode 0, delegate is used as a Drawable.Callback and
 * gets the original drawable argument; any other mode calls the delegate Drawable's own self
 * methods.
 */
package callbacks;

import android.graphics.drawable.Drawable;

/**
 * Drawable.Callback that routes a child drawable's requests to a Drawable. The constructor
 * always sets mode 1, so invalidation and scheduling act on that drawable itself. The drawable
 * argument passed to each callback is ignored.
 */
public final class DrawableCallbackBridge implements Drawable.Callback {
    public final int mode;
    /**
     * Typed as Object so one field can serve both routes; each branch casts it, so a delegate of
     * the wrong type throws ClassCastException at the first callback.
     */
    public final Object delegate;

    public DrawableCallbackBridge(Drawable delegateDrawable) {
        this.mode = 1;
        this.delegate = delegateDrawable;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.mode) {
            case 0:
                // Mode 0 drops invalidation requests entirely.
                break;
            default:
                ((Drawable) this.delegate).invalidateSelf();
                break;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        switch (this.mode) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                // With no callback in mode 0, the schedule request is dropped.
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, j);
                    break;
                }
                break;
            default:
                ((Drawable) this.delegate).scheduleSelf(runnable, j);
                break;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.mode) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    break;
                }
                break;
            default:
                ((Drawable) this.delegate).unscheduleSelf(runnable);
                break;
        }
    }
}
