/*
 * Exercises the editor's Save tab with native graphics, so that encoding and decoding produce real
 * pixels. setUp calls EditorTest.forgetProviderRoots, starts the server and builds the activity;
 * waitFor is taken from EditorTest. Each test opens the editor on the server's g1.gif through the
 * nav controller and switches to the Save tab. Once the tab shows its built GIF, the test shares
 * or saves it. The written bytes are then decoded with GifDecoder and GifDrawable, and their frame
 * count, duration, aspect ratio and sampled colours are checked against the player's source
 * frames.
 */
package solbeno.students.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbeno.students.mars.EditorTest.waitFor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import androidx.navigation.fragment.NavHostFragment;

import app.gif.GifFramePlayer;
import app.texteditor.ui.StickerTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.InputSource;

import solbeno.students.mars.fragments.edit.EditFragment;
import solbeno.students.mars.fragments.edit.save.SaveFragment;
import tenor.TenorServer;

/** The Save tab on the stand-in's first GIF: 73 by 47, three frames, a coloured ground that changes each frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTabTest {
    private TenorServer server;
    private MainActivity activity;

    @Before
    public void startStandIn() throws ReflectiveOperationException {
        EditorTest.forgetProviderRoots();
        server = TenorServer.start(0);
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "test-key");
        // The activity is built only after the base URL and key properties are set.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Navigates through to_edit with a gifUri argument that points at g1.gif. It waits until the
     * primary navigation fragment is an EditFragment whose editFlipper shows child 1, then returns
     * that fragment.
     */
    private EditFragment editor() throws InterruptedException {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Bundle args = new Bundle();
        args.putString("gifUri", server.baseUrl() + "media/g1.gif");
        host.getNavController().navigate(R.id.to_edit, args);
        waitFor("the editor", () -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof EditFragment
                && ((EditFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding.editFlipper.getDisplayedChild() == 1);
        return (EditFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Idling after the tab is selected lets the child fragment be committed, so findFragmentById
     * can find it. The switcher showing child 0 is taken as the GIF being built.
     */
    private static SaveFragment saveTab(EditFragment editor) throws InterruptedException {
        editor.binding.editNavigation.setSelectedItemId(R.id.tab_save);
        shadowOf(Looper.getMainLooper()).idle();
        SaveFragment save = (SaveFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_child_container);
        waitFor("the built GIF", () -> save.binding.switcher.getDisplayedChild() == 0);
        return save;
    }

    /**
     * GifDecoder and GifDrawable are given file paths here, so the bytes are first written to a
     * temporary file.
     */
    private static File file(byte[] bytes) throws Exception {
        File file = File.createTempFile("built", ".gif");
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Compares each colour channel within 39 levels and ignores alpha, because a GIF stores a
     * reduced palette. For example, red 100 against red 130 passes, and 100 against 140 fails.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    /**
     * Counts pixels whose red, green and blue are all above 240; the tests use it to tell whether
     * the sticker was drawn into a frame.
     */
    private static int whitePixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) > 240 && Color.green(c) > 240 && Color.blue(c) > 240) count++;
            }
        }
        return count;
    }

    @Test
    public void theSharedGifHoldsTheRangeBackwardsAtTheDelayCroppedWithTheSticker() throws Exception {
        ResolveInfo shareTarget = new ResolveInfo();
        shareTarget.activityInfo = new ActivityInfo();
        shareTarget.activityInfo.packageName = "org.example.chat";
        shareTarget.activityInfo.name = "org.example.chat.ShareActivity";
        shareTarget.activityInfo.exported = true;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/gif"), shareTarget);
        EditFragment editor = editor();
        GifFramePlayer player = editor.gifPlayer;
        // A sticker over frame pixel (25, 30), shown on frame 2 only, then unselected.
        float[] at = {25, 30};
        // Maps the frame pixel through the GIF view's image matrix into view coordinates, so the
        // touch lands on that pixel whatever the scaling.
        editor.binding.gifView.getImageMatrix().mapPoints(at);
        long now = SystemClock.uptimeMillis();
        // A down touch on the edit container places a new sticker there, which the editor then
        // exposes as editText.
        editor.binding.editContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        StickerTextView sticker = editor.editText;
        sticker.setStart(2);
        sticker.setEnd(2);
        editor.binding.editContainer.requestFocus();
        editor.binding.editNavigation.setSelectedItemId(R.id.tab_crop);
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.cropImageView.setCropRect(new Rect(10, 2, 40, 44));
        shadowOf(Looper.getMainLooper()).idle();
        // The crop rect is read back rather than the requested one being reused, so the assertions
        // compare against whatever the view holds.
        Rect crop = editor.binding.cropImageView.getCropRect();
        // What the trim tab sets: frames 1 to 2, backwards, 200 ms each.
        player.frameCount = 1;
        player.lastFrameIndex = 2;
        player.isPlaying = true;
        player.frameDelay = 200;

        saveTab(editor).binding.shareButton.performClick();
        waitFor("the chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File shared;
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            shared = file(in.readAllBytes());
        }
        GifDecoder info = new GifDecoder(new InputSource.FileSource(shared.getPath()));
        // Two frames at 200 ms each give the 400 ms duration.
        assertEquals(2, info.getNumberOfFrames());
        assertEquals(400, info.getDuration());
        GifDrawable frames = new GifDrawable(shared.getPath());
        Bitmap first = frames.seekToFrameAndGet(0);
        Bitmap second = frames.seekToFrameAndGet(1);
        // The output keeps the crop's aspect ratio, within 0.05.
        assertEquals(crop.width() / (float) crop.height(), first.getWidth() / (float) first.getHeight(), 0.05);
        // Played backwards, source frame 2 comes out first and frame 1 second; each output corner
        // is checked against the matching corner inside the crop in the source.
        assertTrue(near(player.frames.get(2).getPixel(crop.left + 2, crop.top + 2), first.getPixel(3, 3)));
        assertTrue(near(player.frames.get(1).getPixel(crop.left + 2, crop.top + 2), second.getPixel(3, 3)));
        // Only the first output frame, which is source frame 2, carries the sticker's white
        // pixels.
        assertTrue(whitePixels(first) > 20);
        assertEquals(0, whitePixels(second));
    }

    @Test
    public void saveWritesTheWholeGifToTheGallery() throws Exception {
        EditFragment editor = editor();
        GifFramePlayer player = editor.gifPlayer;
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Registers a stream for the URI the first gallery insert is expected to get, so the bytes
        // the app writes are captured.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);

        saveTab(editor).binding.exportButton.performClick();
        // The toast is checked straight after the click, before the bytes arrive, which is why the
        // write is awaited next.
        assertEquals("Saved to gallery!", ShadowToast.getTextOfLatestToast());
        waitFor("the gallery write", () -> written.size() > 0);
        ShadowContentResolver.InsertStatement row = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("image/gif", row.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        File saved = file(written.toByteArray());
        // With no trim set, all three frames are saved.
        assertEquals(3, new GifDecoder(new InputSource.FileSource(saved.getPath())).getNumberOfFrames());
        GifDrawable frames = new GifDrawable(saved.getPath());
        // 73 by 47, scaled up to 300 wide, keeps its ratio.
        assertEquals(73 / 47f, frames.seekToFrameAndGet(0).getWidth() / (float) frames.seekToFrameAndGet(0).getHeight(), 0.01);
        for (int i = 0; i < 3; i++) {
            // Each output frame's sampled colour must match its own source frame, so both the
            // order and the content of the frames survive saving.
            assertTrue(near(player.frames.get(i).getPixel(12, 4), frames.seekToFrameAndGet(i).getPixel(3, 3)));
        }
    }
}
