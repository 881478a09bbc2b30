/*
 * Checks how the home screen's gallery button turns a picked file into a GIF in the editor: a PNG,
 * a GIF, an MP4 whose frames come from ShadowMediaMetadataRetriever, and an unsupported file. pick
 * answers the picker intent with a Uri and returns the editor it opens, loaded waits for the GIF
 * to show, and file and filled build inputs in the activity's cache folder. Each test checks the
 * player's frames, the progress text or the toast shown.
 */
package solbeno.students.mars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static solbeno.students.mars.EditorTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import solbeno.students.mars.fragments.HomeFragment;
import solbeno.students.mars.fragments.edit.EditFragment;
import tenor.TenorServer;

/** A file picked from the gallery is converted to a GIF and opened in the editor. */
// Images are scaled by drawing on a Canvas, which only the native graphics draw into pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GalleryImportTest {
    private TenorServer server;
    private MainActivity activity;

    @Before
    public void startStandIn() throws ReflectiveOperationException {
        // This runs before the activity is built, so FileProvider resolves roots against this
        // test's data folder, not one cached by an earlier test.
        EditorTest.forgetProviderRoots();
        server = TenorServer.start(0);
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "test-key");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    private Fragment screen() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the gallery button, answers the picker with uri and returns the editor it opens. */
    private EditFragment pick(Uri uri) throws InterruptedException {
        waitFor("the home screen", () -> screen() instanceof HomeFragment);
        ((HomeFragment) screen()).binding.galleryButton.performClick();
        // The button starts the picker for a result, and its intent must be ACTION_PICK.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The result reaches the activity with RESULT_OK and the chosen Uri as its data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Running pending transactions completes the navigation now, so screen already returns the
        // editor; any other screen fails the cast.
        host().getChildFragmentManager().executePendingTransactions();
        return (EditFragment) screen();
    }

    private static EditFragment loaded(EditFragment editor) throws InterruptedException {
        waitFor("the GIF in the editor", () -> editor.binding.editFlipper.getDisplayedChild() == 1);
        return editor;
    }

    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static Bitmap filled(int color) {
        // 50 by 5 pixels is 10:1; the converted frames come out 1000 by 100, so (500, 50) is their
        // centre.
        Bitmap bitmap = Bitmap.createBitmap(50, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void aPickedPngOpensAsAGifOfTheImageWithItsProgressShown() throws Exception {
        File png = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            filled(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A gallery answers with a content Uri, here the app's own FileProvider's.
        EditFragment editor = pick(FileProvider.getUriForFile(activity, "solbeno.students.mars.provider", png));
        List<String> shown = new ArrayList<>();
        // The watcher is added before waiting, so every text set during conversion is recorded in
        // order.
        editor.binding.progressText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        loaded(editor);

        List<String> expected = new ArrayList<>();
        // Ten steps from "Converting 1/10" to "Converting 10/10", then "Done".
        for (int i = 1; i <= 10; i++) expected.add("Converting " + i + "/10");
        expected.add("Done");
        assertEquals(expected, shown);
        assertFalse(editor.binding.progressIndicator.isIndeterminate());
        assertEquals(100, editor.binding.progressIndicator.getProgress());
        assertEquals(10, editor.gifPlayer.totalDuration);
        // Index 9 is the last of the ten frames the still image becomes.
        Bitmap frame = editor.gifPlayer.frames.get(9);
        assertEquals(1000, frame.getWidth());
        assertEquals(100, frame.getHeight());
        assertEquals(Color.RED, frame.getPixel(500, 50));
    }

    @Test
    public void aPickedGifOpensAsItIs() throws Exception {
        byte[] gif;
        try (InputStream in = new URL(server.baseUrl() + "media/g1.gif").openStream()) {
            gif = in.readAllBytes();
        }
        EditFragment editor = loaded(pick(Uri.fromFile(file("clip.gif", gif))));
        // The picked GIF is copied byte for byte to futureMarsterpiece.gif in the cache folder and
        // keeps its three frames.
        assertArrayEquals(gif, Files.readAllBytes(new File(activity.getCacheDir(), "futureMarsterpiece.gif").toPath()));
        assertEquals(3, editor.gifPlayer.totalDuration);
    }

    @Test
    public void aPickedMp4BecomesAGifOfItsFrames() throws Exception {
        // The file holds 16 zero bytes; duration, frame count and frames come only from what is
        // registered with the shadow.
        File mp4 = file("clip.mp4", new byte[16]);
        // One second at 10 fps: every frame is taken, frame k at k * 100 ms.
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "10");
        for (int k = 0; k < 10; k++) {
            // Frame times are in microseconds, so k * 100_000 is k * 100 ms; frames 0 to 4 are red
            // and 5 to 9 blue, which the checks on frames 4 and 5 tell apart.
            ShadowMediaMetadataRetriever.addFrame(mp4.getPath(), k * 100_000L, filled(k < 5 ? Color.RED : Color.BLUE));
        }
        EditFragment editor = loaded(pick(Uri.fromFile(mp4)));
        assertEquals(10, editor.gifPlayer.totalDuration);
        assertEquals(Color.RED, editor.gifPlayer.frames.get(4).getPixel(500, 50));
        assertEquals(Color.BLUE, editor.gifPlayer.frames.get(5).getPixel(500, 50));
        assertEquals("Done", editor.binding.progressText.getText().toString());

        // Half a second at 8 fps: under a second and under 10 fps, every frame is taken.
        host().getNavController().popBackStack();
        File shortMp4 = file("short.mp4", new byte[16]);
        ShadowMediaMetadataRetriever.addMetadata(shortMp4.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        ShadowMediaMetadataRetriever.addMetadata(shortMp4.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "4");
        for (int k = 0; k < 4; k++) {
            // 125_000 µs is 125 ms apart, four frames in 500 ms, 8 fps; frames 2 and 3 are blue.
            ShadowMediaMetadataRetriever.addFrame(shortMp4.getPath(), k * 125_000L, filled(k < 2 ? Color.RED : Color.BLUE));
        }
        editor = loaded(pick(Uri.fromFile(shortMp4)));
        assertEquals(4, editor.gifPlayer.totalDuration);
        assertEquals(Color.BLUE, editor.gifPlayer.frames.get(2).getPixel(500, 50));
    }

    @Test
    public void aPickedFileOfAnotherTypeShowsAToastAndReturnsHome() throws Exception {
        // The text file still reaches the editor screen, which then shows the toast and goes back
        // home.
        pick(Uri.fromFile(file("notes.txt", "hello".getBytes())));
        waitFor("the error toast", () -> "Unsupported filetype".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the home screen", () -> screen() instanceof HomeFragment);
    }
}
