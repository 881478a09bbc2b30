/*
 * Bundles unrelated helpers into one class whose meaning depends on the int kind and two untyped
 * slots, first and second, which each method casts to the types it needs. The GIF path reads a
 * file by its extension and turns images or video frames into GIF bytes through scaleBitmap and
 * encodeGif. Those bytes are then saved to the gallery or shared, and either way a share counter
 * can open an in-app review at the third share. Other methods persist and read installation data
 * as JSON beside a cross-process file lock, route task continuations to crash report sending, and
 * forward window insets, analytics messages and providers. Other methods build settings objects.
 * An instance must be built with the slots a method expects, since a mismatch only shows up as a
 * failed cast.
 */
package app.support;

import com.amplitude.api.Amplitude;
import crash.SendReportsJob;

import support.HeldValue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.squareup.moshi.JsonWriter;

import gifmaker.GalleryScanCallback;
import gifmaker.GifEncoder;
import gifmaker.ImageConversionDone;
import gifmaker.ImageFrameProgress;
import gifmaker.ReviewFlowCompleteListener;
import gifmaker.VideoFrameExtractor;

import firebase.InstallationEntryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.json.JSONException;
import org.json.JSONObject;
import runtime.Checks;

import inject.Provider;

/**
 * One instance stands in for whichever interface its caller needs. The constructors fill first and
 * second differently, so each method works only on an instance built for it.
 */
public final class AppActionHelper implements OnApplyWindowInsetsListener, Provider, Continuation, SuccessContinuation {
    /**
     * Set by the constructor. then(Object) branches on it, with 11 taking the settings path and
     * every other value the Boolean path, and the int constructor checks it for 14.
     */
    public final int kind;
    /**
     * Holds different things depending on the constructor: the channel for kind 17, the context
     * for 24, the progress indicator for 23, and a lazily built file for kind 18.
     */
    public Object first;
    public Object second;

    /**
     * Kind 14 starts with two AtomicInteger counters at zero; any other kind leaves both slots
     * null.
     */
    public AppActionHelper(int i) {
        this.kind = i;
        if (i != 14) {
            return;
        }
        this.first = new AtomicInteger();
        this.second = new AtomicInteger();
    }

    /**
     * Kind 24 keeps the context used for preferences, storage and sharing in first and the
     * activity in second; both must be non-null.
     */
    public AppActionHelper(Context context, Activity activity) {
        this.kind = 24;
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("activity", activity);
        this.first = context;
        this.second = activity;
    }

    /**
     * The second int is ignored and both slots stay null.
     */
    public AppActionHelper(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * second is left null, which putListener treats as no map yet and buildSplitInstallErrors
     * treats as an unset property.
     */
    public AppActionHelper(int kind, Object first) {
        this.kind = kind;
        this.first = first;
        this.second = null;
    }

    public AppActionHelper(HeldValue value) {
        this.kind = 4;
        this.first = value;
    }

    /**
     * Mind the argument order: second comes before the kind, and first comes after it.
     */
    public AppActionHelper(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Argument order is first, second, kind; createFileLock and createOptions build their
     * instances this way.
     */
    public AppActionHelper(Object first, Object second, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 23 keeps the progress indicator in first and the text view in second, which the video
     * path of createGifFromPath writes status text to.
     */
    public AppActionHelper(CircularProgressIndicator circularProgressIndicator, TextView textView) {
        this.kind = 23;
        Checks.checkNotNullParameter("progressIndicator", circularProgressIndicator);
        Checks.checkNotNullParameter("progressTextView", textView);
        this.first = circularProgressIndicator;
        this.second = textView;
    }

    /**
     * Kind 18 backs the installation store: second holds the app, and first stays null until
     * getPersistedInstallationFile fills it.
     */
    public AppActionHelper(firebase.FirebaseApp firebaseApp) {
        this.kind = 18;
        this.second = firebaseApp;
    }

    /**
     * Waits until this process holds an exclusive lock on generatefid.lock in the files directory.
     * It then returns a kind 17 instance with the channel in first and the lock in second, the
     * layout releaseLock expects. On an I/O error, an Error or an overlapping lock, it releases
     * whatever it had opened and returns null, so callers must handle a null result.
     */
    public static AppActionHelper createFileLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // lock() blocks while another process holds the file; if this JVM already holds an
            // overlapping lock it throws OverlappingFileLockException instead.
            lock = channel.lock();
            return new AppActionHelper(channel, lock, 17);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Scales a bitmap so its longer side is 1000 pixels and the shorter side keeps the aspect
     * ratio. For a 3000 by 2000 landscape image the else branch runs, giving width 1000 and height
     * 2000 * 1000 / 3000 = 666. Despite the names, width2 holds the output width and width holds
     * the output height.
     */
    public static Bitmap scaleBitmap(Bitmap bm) {
        int width;
        int width2;
        int height = bm.getHeight();
        int width3 = bm.getWidth();

        // A portrait image fixes the height at 1000; otherwise, squares included, the width is
        // fixed at 1000. Integer division rounds the other side down.
        if (height > width3) {
            width2 = ((bm.getWidth() * 1000)) / bm.getHeight();
            width = 1000;
        } else {
            width = (bm.getHeight() * 1000) / bm.getWidth();
            width2 = 1000;
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(width2, width, Bitmap.Config.ARGB_8888);
        Checks.checkNotNullExpressionValue("createBitmap(...)", scaledBitmap);

        // Drawing the whole source rectangle into the destination rectangle stretches it to fit,
        // which is what does the scaling.
        Rect scaleRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        Rect destRect = new Rect(0, 0, width2, width);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bm, scaleRect, destRect, null);

        return scaledBitmap;
    }

    /**
     * Encodes the bitmaps as GIF frames into an in-memory stream with a frame delay of 10. The
     * GIF89a header is written by hand before any frame, and the started flag is set from whether
     * that write succeeded. The result is whatever the stream holds after finish().
     */
    public static byte[] encodeGif(final ArrayList<Bitmap> bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        boolean headerWritten = false;
        gifEncoder.closeStream = false;
        gifEncoder.out = baos;
        try {
            // Writes the six header characters as one byte each.
            for (int i = 0; i < 6; i++) {
                gifEncoder.out.write((byte) "GIF89a".charAt(i));
            }
            headerWritten = true;
        } catch (IOException e) {
            // A failed header write leaves the encoder marked as not started.
        }
        gifEncoder.started = headerWritten;
        gifEncoder.setFrameDelay(10);
        for (Bitmap img : bitmap) {
            gifEncoder.addFrame(img);
        }
        gifEncoder.finish();

        return baos.toByteArray();
    }

    /**
     * Builds a kind 19 instance with a copy of the names in first and an okio Options in second.
     * Each Options entry is the name as JsonWriter writes a string, with quotes and escapes, minus
     * the opening quote. Options lets a reader match encoded text against all names at once. A
     * write failure into an in-memory Buffer is not expected, so it is rethrown as an
     * AssertionError.
     */
    public static AppActionHelper createOptions(String... names) {
        try {
            ByteString[] encoded = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                // Write the name into the buffer, drop its first byte and read the rest back.
                JsonWriter.of(buffer).value(names[i]);
                buffer.readByte();
                // Reading the buffer's full size empties it, so each iteration starts from an
                // empty buffer.
                encoded[i] = buffer.readByteString(buffer.size());
            }
            // Cloning keeps later changes to the caller's array out of this instance.
            return new AppActionHelper((String[]) names.clone(), Options.of(encoded), 19);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object get() {
        inject.ProvidedValue value = (inject.ProvidedValue) ((Provider) this.second).get();
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /**
     * Builds a settings descriptor from the name in first and an optional map in second. A null
     * map becomes an empty map, and any other map is copied before wrapping, so later edits to
     * second do not show through.
     */
    public final firebase.FieldDescriptor toSettings() {
        Map<String, String> map = (Map) this.second;
        return new firebase.FieldDescriptor((String) this.first, map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(map)));
    }

    @Override
    public final Task then(Object value) {
        // Continuation result depends on kind, not on the type of the incoming value.
        switch (this.kind) {
            case 11:
                // For kind 11, second holds a SendReportsJob whose owner is an AppActionHelper
                // with the crash controller in its own second slot; first holds the executor
                // reports are sent on.
                crash.Settings appSettings = (crash.Settings) value;
                if (appSettings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    return Tasks.forResult(null);
                }
                // Logs analytics app exception events, then sends cached reports on the executor
                // in first, then completes unsentReportsHandled. Null settings skip all three but
                // still return a task completed with null.
                crash.CrashController.logAnalyticsAppExceptionEvents((crash.CrashController) ((AppActionHelper) ((SendReportsJob) this.second).owner).second);
                ((crash.CrashController) ((AppActionHelper) ((SendReportsJob) this.second).owner).second).reportingCoordinator.sendReports(null, (Executor) this.first);
                ((crash.CrashController) ((AppActionHelper) ((SendReportsJob) this.second).owner).second).unsentReportsHandled.trySetResult(null);
                return Tasks.forResult(null);
            default:
                // Every kind except 11 takes this path and expects a Boolean result and a
                // crash.CrashController in second.
                Boolean bool = (Boolean) value;
                // Submits a SendReportsJob built from this instance, 4 and the Boolean to the
                // controller's background worker, and returns the task the worker gives back.
                return ((crash.CrashController) this.second).backgroundWorker.submitTask(new SendReportsJob(this, 4, bool));
        }
    }

    /**
     * Creates an empty marker file named by first inside the directory of the file store in
     * second. An existing file is left as is, and an I/O error is only logged.
     */
    public final void createMarkerFile() {
        try {
            ((crash.FileStore) this.second).getClass();
            new File((File) ((crash.FileStore) this.second).filesDir, (String) this.first).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.first), e);
        }
    }

    /**
     * Turns the file at path into GIF bytes, chosen by the text after the last dot, compared
     * case-sensitively. jpg, jpeg, bmp and png become ten copies of the scaled image, gif is
     * returned as read, and mp4 is sampled into frames; anything else throws. Progress and
     * completion are launched on a main-dispatcher scope, while the work itself runs on the
     * calling thread.
     */
    public final byte[] createGifFromPath(String path) throws Exception {
        Checks.checkNotNullParameter("path", path);
        // lastIndexOf gives -1 when there is no dot, so the whole path becomes the extension;
        // photo.PNG yields PNG and ends up in the default branch.
        String fileExtension = path.substring(path.lastIndexOf(".") + 1);
        Checks.checkNotNullExpressionValue("substring(...)", fileExtension);
        switch (fileExtension) {
            case "jpg": case "jpeg": case "bmp": case "png":
                Log.d("found", "image");
                Amplitude.getInstance().logEvent("From gallery", new JSONObject().put("Type", "Image"));
                // decodeFile returns null when the file cannot be decoded as an image.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Checks.checkNotNullExpressionValue("decodeFile(...)", bitmap);
                Bitmap scaledBitmap = scaleBitmap(bitmap);
                ArrayList<Bitmap> bitmapList = new ArrayList<>(10);
                // Each frame is a separate mutable copy of the same scaled image, so the GIF shows
                // one still picture. After each copy, progress for frame i of 10 is launched.
                for (int i = 0; i < 10; ++i) {
                    Bitmap bm = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bitmapList.add(bm);
                    Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new ImageFrameProgress(this, i, 10, null), 3);
                }
                Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new ImageConversionDone(this, null), 3);
                return encodeGif(bitmapList);
            case "gif":
                Amplitude.getInstance().logEvent("From gallery", new JSONObject().put("Type", "Gif"));
                Log.d("found:", "gif");
                File file = new File(path);
                FileInputStream fis = new FileInputStream(file);
                byte[] bytes;
                try {
                    // The file is read whole into memory, and a length above Integer.MAX_VALUE
                    // cannot fit in a byte array, so it is rejected up front.
                    long length = file.length();
                    if (length > 2147483647L) {
                        throw new OutOfMemoryError("File " + file + " is too big (" + length
                                + " bytes) to fit in memory.");
                    }
                    int size = (int) length;
                    bytes = new byte[size];
                    int offset = 0;
                    int remaining = size;
                    // read may return fewer bytes than requested, so the loop keeps filling from
                    // offset until the expected size is reached or the stream ends early.
                    while (remaining > 0) {
                        int read = fis.read(bytes, offset, remaining);
                        if (read < 0) {
                            break;
                        }
                        remaining -= read;
                        offset += read;
                    }
                    // If the file shrank while it was read, the array is cut to the bytes actually
                    // read; an expected 100 bytes with only 80 available yields 80.
                    if (remaining > 0) {
                        bytes = Arrays.copyOf(bytes, offset);
                        Checks.checkNotNullExpressionValue("copyOf(...)", bytes);
                    } else {
                        // The file grew while reading; collect the rest.
                        int read = fis.read();
                        if (read != -1) {
                            ByteArrayOutputStream extra = new ByteArrayOutputStream(8193);
                            extra.write(read);
                            ByteStreamsKt.copyTo(fis, extra, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            // A total past Integer.MAX_VALUE wraps to a negative int, which the
                            // next check catches.
                            int total = extra.size() + size;
                            if (total < 0) {
                                throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                            }
                            byte[] extraBytes = extra.toByteArray();
                            // The array grows to the new total, and the extra bytes are copied in
                            // after the first size bytes.
                            bytes = Arrays.copyOf(bytes, total);
                            Checks.checkNotNullExpressionValue("copyOf(...)", bytes);
                            ArraysKt.copyInto(extraBytes, bytes, size, 0, extra.size());
                        }
                    }
                } catch (Throwable e5) {
                    try {
                        throw e5;
                    } finally {
                        CloseableKt.closeFinally(fis, e5);
                    }
                }
                // On the normal path the stream is closed with no pending error.
                CloseableKt.closeFinally(fis, null);
                return bytes;
            case "mp4":
                Amplitude.getInstance().logEvent("From gallery", new JSONObject().put("Type", "Video"));
                Log.d("found", "video");
                ((TextView) this.second).setText("Converting");
                ArrayList<Bitmap> list2 = new ArrayList<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String frameCountStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
                // If either metadata value is missing, no frames are extracted and an empty list
                // goes to encodeGif.
                Integer frameCount = (frameCountStr != null) ? Integer.parseInt(frameCountStr) : null;

                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                Integer duration = (durationStr != null) ? Integer.parseInt(durationStr) : null;
                if (duration != null && frameCount != null) {
                    // The step is frames per second divided by 10: 300 frames over 10000 ms gives
                    // 300 / 10 = 30 fps, then a step of 3, so 300 / 3 = 100 frames are taken. A
                    // clip under a second counts as one second, and a step under 1 takes every frame.
                    int step = Math.max(1, (frameCount / Math.max(1, duration / 1000)) / 10);
                    int maxFrames = frameCount / step;
                    Ref.IntRef counter = new Ref.IntRef();
                    // runBlocking holds the calling thread until the extractor has filled list2,
                    // which is why the retriever is only released afterwards. The counter is
                    // shared with the extractor.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new VideoFrameExtractor(maxFrames, list2, this, retriever, step, counter, null));
                }
                retriever.release();
                // Completion is launched before encodeGif runs, as on the image path.
                Checks.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new ImageConversionDone(this, null), 3);
                return encodeGif(list2);
            default:
                throw new Exception("Unsupported filetype");
        }
    }

    /**
     * Returns the installation JSON file, named from the app's persistence key. The file is built
     * once under a lock on this instance, so every caller gets the same path. The app's
     * checkNotDeleted runs only while the file is still unset.
     */
    public final File getPersistedInstallationFile() {
        File file;
        // Once the file is set, this check skips the lock. The repeated check inside the lock
        // stops a second thread that was waiting from building it again.
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    firebase.FirebaseApp app = (firebase.FirebaseApp) this.second;
                    app.checkNotDeleted();
                    File filesDir = app.applicationContext.getFilesDir();
                    this.first = new File(filesDir, "PersistedInstallation." + ((firebase.FirebaseApp) this.second).getPersistenceKey() + ".json");
                }
            }
        }
        file = (File) this.first;
        return file;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ViewUtils.OnApplyWindowInsetsListener insetsHandler = (ViewUtils.OnApplyWindowInsetsListener) this.first;
        ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) this.second;
        ViewUtils.RelativePadding copyPadding = new ViewUtils.RelativePadding(padding);
        return insetsHandler.onApplyWindowInsets(view, windowInsets, copyPadding);
    }

    @Override
    public final Object then(Task task) throws Exception {
        return ((Callable) this.first).call();
    }

    /**
     * Writes the installation entry as JSON to a temporary file in the files directory, then
     * renames it onto the persisted file, so the target is replaced whole rather than written in
     * place. JSON and I/O failures are swallowed, and the caller gets no sign. Status is stored as
     * an enum ordinal that readPersistedInstallation maps back by index, so reordering that enum
     * changes what saved files mean.
     */
    public final void writePersistedInstallation(firebase.InstallationEntry persistedFid) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", persistedFid.fid);
            json.put("Status", persistedFid.registrationStatus.ordinal());
            json.put("AuthToken", persistedFid.authToken);
            json.put("RefreshToken", persistedFid.refreshToken);
            json.put("TokenCreationEpochInSecs", persistedFid.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", persistedFid.expiresInSecs);
            json.put("FisError", persistedFid.fisError);
            ((firebase.FirebaseApp) this.second).checkNotDeleted();
            // The temporary file sits in the same directory as the target, keeping the rename
            // within one file system.
            File tmpFile = File.createTempFile("PersistedInstallation", "tmp", ((firebase.FirebaseApp) this.second).applicationContext.getFilesDir());
            FileOutputStream out = new FileOutputStream(tmpFile);
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            // A failed rename becomes an IOException, which the catch below swallows.
            if (!tmpFile.renameTo(getPersistedInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
            // Persisting is best effort; failures are ignored.
        }
    }

    /**
     * Logs the message at verbose level when that is enabled, then forwards a named event as a
     * breadcrumb; events without a name are dropped. Events whose params carry _o equal to clx go
     * to the listener in first, and all others go to the one in second. A missing params bundle
     * becomes empty, and a null chosen listener drops the event.
     */
    public final void onAnalyticsMessage(int messageCode, Bundle extras) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + messageCode + ", Extras: " + extras;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String string = extras.getString("name");
        if (string != null) {
            Bundle bundle = extras.getBundle("params");
            if (bundle == null) {
                bundle = new Bundle();
            }
            analytics.EventListener listener = (analytics.EventListener) this.second;
            if ("clx".equals(bundle.getString("_o"))) {
                listener = (analytics.EventListener) this.first;
            }
            if (listener != null) {
                listener.logBreadcrumb(string, bundle);
            }
        }
    }

    /**
     * Reads the whole persisted file and rebuilds an installation entry from it. A missing,
     * unreadable or malformed file becomes an empty JSON object, so every field takes its default:
     * null strings, zero times and status ordinal 0. Status indexes the enum directly, so a stored
     * ordinal outside its range throws ArrayIndexOutOfBoundsException.
     */
    public final firebase.InstallationEntry readPersistedInstallation() {
        JSONObject json;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        try {
            try (FileInputStream fileInput = new FileInputStream(getPersistedInstallationFile())) {
                while (true) {
                    // Copies in 16 KB chunks until read reports end of stream.
                    int r = fileInput.read(buf, 0, buf.length);
                    if (r < 0) {
                        break;
                    }
                    out.write(buf, 0, r);
                }
                json = new JSONObject(out.toString());
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpoch = json.optLong("TokenCreationEpochInSecs", 0);
        long expiresIn = json.optLong("ExpiresInSecs", 0);
        String fisError = json.optString("FisError", null);
        int unusedField = firebase.InstallationEntry.h;
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        // These builder defaults are all overwritten just below by the parsed values.
        builder.setRegistrationStatus(firebase.RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        builder.setRegistrationStatus(firebase.RegistrationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = Long.valueOf(tokenCreationEpoch);
        builder.expiresInSecs = Long.valueOf(expiresIn);
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Works only on a non-null instance from createFileLock. It releases the lock before closing
     * its channel, and an I/O error is logged and ignored.
     */
    public final void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Adds one to the NumberOfShared count in the MarsSave preferences. Only when the new count is
     * exactly 3 does it request a review flow, with completion going to
     * ReviewFlowCompleteListener; a stored 2 becomes 3 and triggers it, while 3 becomes 4 and does
     * not.
     */
    public final void countSharesAndRequestReview() {
        SharedPreferences sharedPref = ((Context) this.first).getSharedPreferences("MarsSave", Context.MODE_PRIVATE);
        Checks.checkNotNull(sharedPref);
        int countO = sharedPref.getInt("NumberOfShared", 0);
        Log.d("countO", String.valueOf(countO));
        int countN = countO + 1;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("NumberOfShared", countN);
        // apply() saves in the background, but the in-memory value changes at once, so a quick
        // second call already reads the new count.
        editor.apply();
        Log.d("countN", String.valueOf(countN));
        if (countN == 3) {
            Log.d("i have been summoned", " wow");
            Context baseContext = (Context) this.first;
            Context applicationContext = baseContext.getApplicationContext();
            Context context = applicationContext != null ? applicationContext : baseContext;
            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> q = manager.requestReviewFlow();
            Checks.checkNotNullExpressionValue("requestReviewFlow(...)", q);
            q.addOnCompleteListener(new ReviewFlowCompleteListener(manager, this));
        }
    }

    /**
     * Writes the GIF bytes to shared Pictures under a random name, then counts the action as a
     * share. From API 29 it inserts a MediaStore record and writes into its stream. Earlier
     * versions write straight to the public Pictures directory and ask the media scanner to index
     * the file. Failures in either branch are only logged, and the share is counted even when
     * saving failed.
     */
    public final void saveGifToGallery(byte[] bytes) {
        int permissionCheck = ContextCompat.checkSelfPermission((Context) this.first, "android.permission.WRITE_EXTERNAL_STORAGE");
        Log.d("permission", String.valueOf(permissionCheck));
        // The request below is asynchronous, and this call goes on to write whether or not
        // permission is granted.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.d("permission", String.valueOf(permissionCheck));
            Context permissionTest = ((Context) this.first);
            Activity permissionTestActivity;
            // Walk the context wrappers to find the hosting activity.
            while (true) {
                // Unwraps through getBaseContext until it reaches an Activity or a context that is
                // not a wrapper.
                if (permissionTest instanceof ContextWrapper) {
                    if (!(permissionTest instanceof Activity)) {
                        permissionTest = ((ContextWrapper) permissionTest).getBaseContext();
                        continue;
                    }
                    permissionTestActivity = (Activity) permissionTest;
                    break;
                }
                permissionTestActivity = null;
                break;
            }
            // Without a hosting activity, no permission request is made.
            if (permissionTestActivity != null) {
                ActivityCompat.requestPermissions(permissionTestActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
        // The random int may be negative, giving a name such as marsMarsterpiece-42.gif.
        String fileName = "marsMarsterpiece" + Random.Default.nextInt() + ".gif";
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
            // RELATIVE_PATH places the record in the Pictures folder of shared storage.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            try {
                Context context = (Context) this.first;
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when no record could be created; the exception sends control
                // to the catch below.
                if (uri == null) {
                    throw new IOException("Failed to create MediaStore record");
                }
                OutputStream outputStream = resolver.openOutputStream(uri);
                if (outputStream != null) {
                    outputStream.write(bytes);
                    outputStream.close();
                }
                Looper.prepare();
            } catch (Exception e) {
                Log.d("Failed to save gif", String.valueOf(e));
            }
        } else {
            File externalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String sDCard = externalStorageDir.toString();
            Checks.checkNotNullExpressionValue("toString(...)", sDCard);
            File file = new File(sDCard, fileName);
            final Uri bitmapUri = Uri.fromFile(file);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(bytes);
                fileOutputStream.close();
                // The scan runs asynchronously after this call returns, and its callback receives
                // the file URI and the directory path.
                MediaScannerConnection.scanFile((Context) this.first, new String[]{file.toString()}, null, new GalleryScanCallback(bitmapUri, sDCard));
            } catch (Exception e) {
                Log.d("Failed to save gif", String.valueOf(e));
            }
        }
        countSharesAndRequestReview();
    }

    /**
     * Writes the bytes to one fixed file in the cache directory, replacing the one from the last
     * share, then offers it through a chooser and counts a share. The FileProvider authority is
     * the package name plus .provider. That authority must match a declared provider whose paths
     * cover the cache directory, or getUriForFile throws.
     */
    public final void shareGif(byte[] bytes) {
        File gifFile = new File(((Context) this.first).getCacheDir() + "/marsMarsterpiece.gif");
        FilesKt.writeBytes(gifFile, bytes);
        Context context = (Context) this.first;
        context.grantUriPermission(context.getPackageName(), Uri.fromFile(gifFile), 1);
        Context context2 = (Context) this.first;
        Uri fileUri;
        try {
            String packageName = context2.getPackageName();
            fileUri = FileProvider.getUriForFile(context2, packageName + ".provider", gifFile);
        } catch (Exception e) {
            String msg = e.getMessage();
            // A message naming ProviderInfo.loadXmlMetaData is reported as a missing or
            // misconfigured provider; any other exception is rethrown unchanged.
            if (msg != null && msg.contains("ProviderInfo.loadXmlMetaData")) {
                throw new Error("FileProvider is not set or doesn't have needed permissions");
            }
            throw e;
        }

        if (fileUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/gif");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, gifFile.getName());
            shareIntent.putExtra(Intent.EXTRA_TEXT, gifFile.getName());
            // Lets the receiving app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser opens only if the intent resolves to an exported activity; otherwise
            // nothing is shown, but the share below is still counted.
            ActivityInfo resolvedInfo = shareIntent.resolveActivityInfo(((Context) this.first).getPackageManager(), shareIntent.getFlags());
            if (resolvedInfo != null && resolvedInfo.exported) {
                ((Context) this.first).startActivity(Intent.createChooser(shareIntent, "Share GIF"));
            }
        }
        countSharesAndRequestReview();
    }

    /**
     * Creates the map in second on first use and stores the listener under the Protobuf class key,
     * replacing any earlier one.
     */
    public final void putListener(firebase.ProtobufProperty listener) {
        if (((Map) this.second) == null) {
            this.second = new HashMap();
        }
        ((Map) this.second).put(firebase.Protobuf.class, listener);
    }

    /**
     * Needs the error-code map in second; when it is null this throws IllegalStateException naming
     * the missing property. Otherwise second is replaced by an unmodifiable view, not a copy, so
     * changes to the original map still show. The config takes the Integer in first, which may be
     * null.
     */
    public final split.LocalTestingConfig buildSplitInstallErrors() {
        // An empty name means the map was set. Otherwise the error names the missing property.
        String missingProperty = this.second == null ? "splitInstallErrorCodeByModule" : "";
        if (missingProperty.isEmpty()) {
            Map unmodifiableMap = Collections.unmodifiableMap((Map) this.second);
            if (unmodifiableMap != null) {
                this.second = unmodifiableMap;
                return new split.LocalTestingConfig((Integer) this.first, (Map) this.second);
            }
            throw new NullPointerException("Null splitInstallErrorCodeByModule");
        }
        throw new IllegalStateException("Property \"".concat(missingProperty) + "\" has not been set");
    }
}
