package gifmaker;

import runtime.Checks;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.support.AppActionHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body, run blocking on the caller's thread, that takes every step-th frame of the video
 * (at most maxFrames of them), scales each with AppActionHelper.scaleBitmap into the list and
 * shows the progress on the main thread.
 */
public final class VideoFrameExtractor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int maxFrames;
    public final ArrayList<Bitmap> frames;
    public final AppActionHelper helper;
    public final MediaMetadataRetriever retriever;
    public final int step;
    public final Ref.IntRef counter;

    public VideoFrameExtractor(int maxFrames, ArrayList<Bitmap> arrayList, AppActionHelper appActionHelper, MediaMetadataRetriever mediaMetadataRetriever, int step, Ref.IntRef intRef, Continuation continuation) {
        super(2, continuation);
        this.maxFrames = maxFrames;
        this.frames = arrayList;
        this.helper = appActionHelper;
        this.retriever = mediaMetadataRetriever;
        this.step = step;
        this.counter = intRef;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VideoFrameExtractor(this.maxFrames, this.frames, this.helper, this.retriever, this.step, this.counter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        VideoFrameExtractor coroutine = (VideoFrameExtractor) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // Frame k (frame k * step of the video) is taken by time, at the k-th equal share of the
        // duration (in microseconds), which every API level answers.
        String duration = this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration key is in milliseconds, hence the factor 1000; a missing value gives 0, so
        // every frame is asked for at time 0, and a non-numeric one makes parseLong throw.
        long durationUs = duration == null ? 0L : Long.parseLong(duration) * 1000L;
        for (int k = 0; k < this.maxFrames; k++) {
            // Example: 2000 ms and maxFrames 10 give times 0, 200000, … 1800000 µs, so the last
            // share starts before the end. OPTION_CLOSEST decodes the frame at that time, not the
            // nearest sync frame.
            Bitmap frame = this.retriever.getFrameAtTime(k * durationUs / this.maxFrames, MediaMetadataRetriever.OPTION_CLOSEST);
            // An undecodable time yields null and is skipped, so the list can end with fewer than
            // maxFrames and the counter counts only frames added.
            if (frame == null) {
                continue;
            }
            this.frames.add(AppActionHelper.scaleBitmap(frame));
            // The update is launched on the main thread without waiting; the counter is read
            // before the increment, so the number shown is fixed at launch.
            Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new ImageFrameProgress(this.helper, this.counter.element, this.maxFrames, null), 3);
            this.counter.element++;
        }
        return Unit.INSTANCE;
    }
}
