package app.gif;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import conversions.RangeFlows;

import coroutines.Scope;
import coroutines.Task;

import flow.OperatorFlow;
import flow.WrappedFlow;

import functions.Producer;

import input.PathSource;

import ranges.IntStepRange;

import stream.ValueStream;

import util.Checks;

import java.util.ArrayList;

/**
 * Decodes every frame of a GIF file up front and starts a playback job in the given scope when
 * built.
 */
public final class GifFramePlayer {

    public int currentFrame;

    public int firstFrameIndex;

    public boolean isPaused;

    public boolean isPlaying;

    public final ImageView imageView;

    public final Scope lifeCycle;

    public final pl.droidsonroids.gif.d_2 gifDecoder;

    public final pl.droidsonroids.gif.a_2 gifInfo;

    public final ArrayList frames;

    public ArrayList bitmaps;

    public boolean isLooping;

    public final int frameCount;

    public Producer onFrameShown;

    public int frameDelay;

    public int lastFrameIndex;

    public final Task playbackJob;

    /**
     * The path must be non-null; the decoder and info object both open the file at this path.
     */
    public GifFramePlayer(String path, ImageView imageView, androidx.lifecycle.w_2 lifeCycle) {
        super();
        Checks.checkNotNullParameter("path", path);
        this.imageView = imageView;
        this.lifeCycle = lifeCycle;
        this.gifDecoder = new pl.droidsonroids.gif.d_2(path);
        this.gifInfo = new pl.droidsonroids.gif.a_2(new PathSource(path));
        this.frames = new ArrayList<>();
        this.bitmaps = new ArrayList<>();
        this.isLooping = true;
        this.frameCount = gifInfo.b();
        onFrameShown = UnitFunction.unitInstance;

        int count = gifInfo.b();
        // All frames are decoded into memory before playback starts, so memory grows with the
        // frame count.
        for (int i = 0; i < count; i++) {

            Bitmap bitmap = this.gifDecoder.a(i);
            this.frames.add(bitmap);
            this.bitmaps.add(bitmap);
        }

        Log.d("duration", String.valueOf(gifInfo.a()));
        Log.d("number of frames", String.valueOf(gifInfo.b()));
        // Per-frame delay is the total duration split evenly, e.g. 1000 ms over 8 frames gives
        // 125.
        this.frameDelay = (int) ((double) gifInfo.a() / this.frameCount);
        // Round the per-frame delay to the nearest 10 ms
        this.frameDelay = Checks.roundToInt(this.frameDelay / 10.0) * 10;
        Log.d("frameDelay", String.valueOf(this.frameDelay));
        // Zero frames would make this -1 and would also divide by zero above.
        this.lastFrameIndex = gifInfo.b() - 1;

        // The index stream runs from 0 up to Integer.MAX_VALUE, so playback ends only with the
        // job.
        ValueStream frameIndexes = RangeFlows.asFlow(new IntStepRange(0, Integer.MAX_VALUE, 1));
        WrappedFlow timeLaggedByFlow = new WrappedFlow(frameIndexes);
        GifFrameDelay gifFrameDelay = new GifFrameDelay(this, null);

        OperatorFlow operatorDataFlow = new OperatorFlow(timeLaggedByFlow, gifFrameDelay, 1);

        this.playbackJob = Checks.launch(this.lifeCycle, null,
                new GifFrameCollector(operatorDataFlow, this, null), 3);
    }

    /**
     * The frame must be a valid index into bitmaps; the callback runs after the image is set.
     */
    public final void showFrame(int frame) {
        this.currentFrame = frame;
        Bitmap bitmap = (Bitmap) this.bitmaps.get(frame);
        this.imageView.setImageBitmap(bitmap);
        this.onFrameShown.invoke();
    }

}
