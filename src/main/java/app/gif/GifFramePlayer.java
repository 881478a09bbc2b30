/*
 * Plays a GIF file frame by frame into an ImageView using coroutines. The constructor decodes
 * every frame into bitmaps up front, works out a per-frame delay from the total duration, and
 * launches a job in the given scope over an endless stream of ticks, paced by applyFrameDelay and
 * collected by collectFrames. frameJob picks the next index from the looping, backwards and bounce
 * flags and the trimmed range, and showFrame displays it and notifies the listener. Callers steer
 * playback by changing those public fields between ticks.
 */
package app.gif;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.InputSource;

import runtime.Checks;

import java.io.IOException;
import java.util.ArrayList;
import kotlin.math.MathKt;

public final class GifFramePlayer {

    /**
     * Index of the frame last shown; showFrame sets it and frameJob steps from it.
     */
    public int currentFrame;

    public int firstFrameIndex;

    /** Bounce: playback turns at each end of the range. */
    public boolean isPaused;

    /** Play backwards. */
    public boolean isPlaying;

    /** Direction of a bounce: +1 or -1. */
    public int step = 1;

    public final ImageView imageView;

    public final CoroutineScope lifeCycle;

    public final GifDrawable gifDecoder;

    public final GifDecoder gifInfo;

    /**
     * Decoded frames in file order, filled once in the constructor.
     */
    public final ArrayList<Bitmap> frames;

    /**
     * Frames that showFrame actually displays; this list starts with the same bitmaps as frames
     * and, being non-final, can be replaced.
     */
    public ArrayList<Bitmap> bitmaps;

    /** Playing (true) or paused. */
    public boolean isLooping;

    /** First frame of the trimmed range. */
    public int frameCount;

    /** Number of frames in the GIF. */
    public final int totalDuration;

    /**
     * Called with the new index after each frame is set on the view; it does nothing by default.
     */
    public Function1<? super Integer, Unit> onFrameChanged;

    /**
     * Per-frame delay in milliseconds, rounded to a multiple of 10.
     */
    public int frameDelay;

    /**
     * Inclusive upper bound of the played range; frameCount is the lower bound.
     */
    public int lastFrameIndex;

    public final Job playbackJob;

    public GifFramePlayer(String path, ImageView imageView, CoroutineScope lifeCycle) throws IOException {
        super();
        Checks.checkNotNullParameter("path", path);
        this.imageView = imageView;
        this.lifeCycle = lifeCycle;
        this.gifDecoder = new GifDrawable(path);
        this.gifInfo = new GifDecoder(new InputSource.FileSource(path));
        this.frames = new ArrayList<>();
        this.bitmaps = new ArrayList<>();
        this.isLooping = true;
        this.totalDuration = gifInfo.getNumberOfFrames();
        onFrameChanged = frame -> Unit.INSTANCE;

        int count = gifInfo.getNumberOfFrames();
        for (int i = 0; i < count; i++) {

            // Each frame is decoded once and kept, so memory use grows with the frame count times
            // the bitmap size.
            Bitmap bitmap = this.gifDecoder.seekToFrameAndGet(i);
            this.frames.add(bitmap);
            this.bitmaps.add(bitmap);
        }

        Log.d("duration", String.valueOf(gifInfo.getDuration()));
        Log.d("number of frames", String.valueOf(gifInfo.getNumberOfFrames()));
        // Average time per frame, truncated to int: a 1000 ms GIF with 12 frames gives 83, and the
        // rounding below turns that into 80.
        this.frameDelay = (int) ((double) gifInfo.getDuration() / this.totalDuration);
        // Round the per-frame delay to the nearest 10 ms
        this.frameDelay = MathKt.roundToInt(this.frameDelay / 10.0) * 10;
        Log.d("frameDelay", String.valueOf(this.frameDelay));
        // The range first spans the whole GIF, from frameCount, which starts at 0, to the last
        // frame.
        this.lastFrameIndex = gifInfo.getNumberOfFrames() - 1;

        // Tick source: the integers from 0 to Integer.MAX_VALUE, in effect endless; the delay
        // lambda ignores the tick value.
        Flow frameIndexes = FlowKt.asFlow(new IntRange(0, Integer.MAX_VALUE));
        // cancellable makes the flow check for cancellation at each element, so cancelling the job
        // stops it.
        Flow timeLaggedByFlow = FlowKt.cancellable(frameIndexes);
        // onEach runs this before each tick is passed on, so applyFrameDelay sets the pace of the
        // stream.
        Function2 gifFrameDelay = (Function2) (value, continuation) -> GifFrameDelayKt.applyFrameDelay(this, (Continuation) continuation);

        Flow operatorDataFlow = FlowKt.onEach(timeLaggedByFlow, gifFrameDelay);

        // Playback starts as soon as the player is built; cancelling playbackJob or the lifeCycle
        // scope stops it.
        this.playbackJob = Checks.launch(this.lifeCycle, null,
                (Function2) (scope, continuation) -> GifFrameCollectorKt.collectFrames(this, (CoroutineScope) scope, operatorDataFlow, (Continuation) continuation), 3);
    }

    /**
     * Throws IndexOutOfBoundsException when frame lies outside bitmaps.
     */
    public final void showFrame(int frame) {
        this.currentFrame = frame;
        Bitmap bitmap = (Bitmap) this.bitmaps.get(frame);
        this.imageView.setImageBitmap(bitmap);
        this.onFrameChanged.invoke(frame);
    }

    /**
     * One tick of playback: while playing, shows the next frame of the range in the chosen order
     * (forwards, backwards, or turning at each end when bouncing).
     */
    public final void frameJob(CoroutineScope scope, Object tick) {
        if (!this.isLooping) {
            return;
        }
        int next;
        if (this.isPaused) {
            // Bounce flips the step before moving when the move would leave the range; for
            // example, at frame 9 of range 0..9 with step +1, the step becomes -1 and the next
            // frame is 8.
            if (this.currentFrame + this.step > this.lastFrameIndex || this.currentFrame + this.step < this.frameCount) {
                this.step = -this.step;
            }
            next = this.currentFrame + this.step;
        } else if (this.isPlaying) {
            next = this.currentFrame - 1;
        } else {
            next = this.currentFrame + 1;
        }
        // Wraps any move that leaves the range: in backwards mode it goes to lastFrameIndex,
        // otherwise to frameCount. For example, backwards from 0 in 0..9 gives -1 and then 9;
        // forwards from 2 after the range is trimmed to 5..9 gives 3 and then 5; a one-frame
        // bounce range stays on frameCount.
        if (next > this.lastFrameIndex || next < this.frameCount) {
            next = this.isPlaying && !this.isPaused ? this.lastFrameIndex : this.frameCount;
        }
        showFrame(next);
    }

}
