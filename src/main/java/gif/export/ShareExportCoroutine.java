/*
 * Coroutine started by the share tap that snapshots the buffered GIF bytes, passes them to the
 * exporter's share action, and then reports a "Share" finalize event for the fragment. Its
 * structure matches the gallery coroutine: create copies the captured references onto a new
 * continuation, and invoke runs the body once and returns Unit.
 */
package gif.export;

import kotlin.jvm.functions.Function2;

import refs.GifStreamHolder;

import kotlinx.coroutines.CoroutineScope;

import runtime.Checks;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.support.AppActionHelper;

import solbeno.students.mars.fragments.edit.save.SaveFragment;

public final class ShareExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppActionHelper exporter;
    public final GifStreamHolder gifStream;
    public final SaveFragment fragment;

    public ShareExportCoroutine(AppActionHelper appActionHelper, GifStreamHolder gifStreamHolder, SaveFragment saveFragment, Continuation continuation) {
        super(2, continuation);
        this.exporter = appActionHelper;
        this.gifStream = gifStreamHolder;
        this.fragment = saveFragment;
    }

    /**
     * The value argument is ignored; only the stored references and the given continuation carry
     * over.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        GifStreamHolder gifStreamHolder = this.gifStream;
        SaveFragment saveFragment = this.fragment;
        return new ShareExportCoroutine(this.exporter, gifStreamHolder, saveFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShareExportCoroutine shareExportCoroutine = (ShareExportCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped in favour of Unit; the body has no suspension
        // point.
        shareExportCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // The holder's stream must be non-null when this runs, or the check below stops the share.
        ByteArrayOutputStream output = this.gifStream.stream;
        Checks.checkNotNull(output);
        // A snapshot of everything written so far; later writes are not shared.
        byte[] byteArray = output.toByteArray();
        Checks.checkNotNullExpressionValue("toByteArray(...)", byteArray);
        this.exporter.shareGif(byteArray);
        // The event fires only after shareGif returns normally.
        SaveFragment.sendFinalizeEvent(this.fragment, "Share");
        return Unit.INSTANCE;
    }
}
