/*
 * Drives the editor's Crop and Trim tabs in MainActivity under Robolectric, with a local
 * TenorServer behind the home list. openCard goes from a home card to the editor and picks a tab,
 * and ratioFrame finds a crop ratio by its label. play advances the main looper's virtual clock
 * and records each frame change; order and assertDelay turn those records into the frame sequence
 * and the gaps between frames. One test recreates the activity and checks the editor afterwards.
 */
package solbeno.students.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gif.ui.GifCardViewHolder;

import com.canhub.cropper.CropImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import solbeno.students.mars.fragments.HomeFragment;
import solbeno.students.mars.fragments.edit.EditFragment;
import solbeno.students.mars.fragments.edit.trim.TrimFragment;
import tenor.TenorServer;

@RunWith(RobolectricTestRunner.class)
public class CropTrimTest {
    private TenorServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startStandIn() {
        server = TenorServer.start(0);
        // The base URL and key are set before the activity is built, so they are in place during
        // its setup.
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "test-key");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // controller is kept so a test can recreate the activity, after which activity must be
        // read from it again.
        activity = controller.get();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the editor from the card at position and selects the tab, as EditorTest.openFirstCard does. */
    private EditFragment openCard(int position, int tab) throws InterruptedException {
        // A view holder exists only once the list has laid out that position, so the item count is
        // awaited first and then the holder.
        EditorTest.waitFor("the home screen", () -> screen() instanceof HomeFragment
                && ((HomeFragment) screen()).binding.recyclerView.getAdapter().getItemCount() > position);
        RecyclerView list = ((HomeFragment) screen()).binding.recyclerView;
        EditorTest.waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        ((GifCardViewHolder) list.findViewHolderForAdapterPosition(position)).binding.finalizeButton.performClick();
        EditorTest.waitFor("the editor page", () -> screen() instanceof EditFragment && ((EditFragment) screen()).binding != null
                && ((EditFragment) screen()).binding.editFlipper.getDisplayedChild() == 1);
        EditFragment editor = (EditFragment) screen();
        editor.binding.editNavigation.setSelectedItemId(tab);
        // Idling 10 ms lets the tab switch's fragment transaction run before callers look up the
        // tab's child fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return editor;
    }

    /** The crop tab's ratio frame labelled label. */
    private static View ratioFrame(EditFragment editor, String label) {
        ViewGroup row = editor.getChildFragmentManager().findFragmentById(R.id.edit_child_container)
                .requireView().findViewById(R.id.root_layout);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each row entry is a ViewGroup whose first child is the frame, and the frame's first
            // child is its label TextView; contentEquals compares the label whatever CharSequence
            // type it holds.
            ViewGroup frame = (ViewGroup) ((ViewGroup) row.getChildAt(i)).getChildAt(0);
            if (label.contentEquals(((TextView) frame.getChildAt(0)).getText())) return frame;
        }
        throw new AssertionError("no ratio frame " + label);
    }

    @Test
    public void theCropFrameTakesTheChosenRatioAndFreeClearsIt() throws Exception {
        EditFragment editor = openCard(0, R.id.tab_crop);
        CropImageView crop = editor.binding.cropImageView;
        assertEquals(View.VISIBLE, crop.getVisibility());

        ratioFrame(editor, "16x9").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFixAspectRatio());
        assertEquals(new Pair<>(16, 9), crop.getAspectRatio());
        Rect window = crop.getCropRect();
        // The crop rectangle is in whole pixels, so its ratio is held to 16/9 ≈ 1.78 within 0.05
        // rather than exactly.
        assertEquals(16 / 9.0, window.width() / (double) window.height(), 0.05);

        ratioFrame(editor, "1x1").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Pair<>(1, 1), crop.getAspectRatio());
        window = crop.getCropRect();
        assertEquals(window.width(), window.height(), 1);

        ratioFrame(editor, "\u221E").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(crop.isFixAspectRatio());
    }

    /** Runs the main looper's clock until the GIF view has changed frames times: {time, frame} of each. */
    private static List<long[]> play(EditFragment editor, int frames) {
        List<long[]> shown = new ArrayList<>();
        Bitmap last = ((BitmapDrawable) editor.binding.gifView.getDrawable()).getBitmap();
        // At 10 ms a tick the loop stops after 1000 ticks, ten seconds of looper time, and the
        // assert below then fails with the count seen.
        for (int tick = 0; tick < 1000 && shown.size() < frames; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Bitmap now = ((BitmapDrawable) editor.binding.gifView.getDrawable()).getBitmap();
            // Bitmaps are compared by identity, so only a different object counts as a change; its
            // index in the player's frames is recorded.
            if (now != last) shown.add(new long[] {SystemClock.uptimeMillis(), editor.gifPlayer.frames.indexOf(now)});
            last = now;
        }
        assertEquals(frames, shown.size());
        return shown;
    }

    private static String order(List<long[]> shown) {
        StringBuilder frames = new StringBuilder();
        for (long[] frame : shown) frames.append(frame[1]);
        return frames.toString();
    }

    /** The first gap can still be the delay that was pending when the speed changed, so it is skipped. */
    private static void assertDelay(long millis, List<long[]> shown) {
        // Starting at 2 skips the gap between the first two changes, so five changes give three
        // checked gaps; exact equality works only for delays that are multiples of play's 10 ms
        // step.
        for (int i = 2; i < shown.size(); i++) assertEquals(millis, shown.get(i)[0] - shown.get(i - 1)[0]);
    }

    @Test
    public void theTrimTabSetsTheRangeSpeedAndOrderOfTheFramesShown() throws Exception {
        EditFragment editor = openCard(1, R.id.tab_trim);
        TrimFragment trim = (TrimFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_child_container);
        assertEquals(4, editor.gifPlayer.frames.size());

        trim.binding.rangeSlider.setValues(1f, 2f);
        List<long[]> shown = play(editor, 5);
        // With the range on frames 1 and 2 the order alternates; as a substring test of 2121212,
        // both 12121 and 21212 pass.
        assertTrue(order(shown), "2121212".contains(order(shown)));
        assertDelay(500, shown);

        trim.binding.speedSlider.setValue(150f);
        assertDelay(50, play(editor, 5));

        trim.binding.rangeIcon.performClick();
        String normal = order(play(editor, 5));
        assertTrue(normal, "01230123".contains(normal));

        trim.binding.backwardsButton.performClick();
        String backwards = order(play(editor, 5));
        assertTrue(backwards, "32103210".contains(backwards));

        trim.binding.bounceButton.performClick();
        String bounce = order(play(editor, 8));
        // Eight changes of the bounce order fit inside 0123210123210 from any starting frame, e.g.
        // 12321012.
        assertTrue(bounce, "0123210123210".contains(bounce));
    }

    /** Android recreates the editor (a rotation) on the Crop, then the Trim tab: the GIF loads again on the Text tab. */
    @Test
    public void theEditorComesBackAfterItIsRecreatedOnTheCropOrTrimTab() throws Exception {
        openCard(0, R.id.tab_crop);
        for (int i = 0; i < 2; i++) {
            // recreate builds a new activity, and the editor comes back as a new fragment, so both
            // are looked up again.
            controller.recreate();
            activity = controller.get();
            EditorTest.waitFor("the editor again", () -> screen() instanceof EditFragment && ((EditFragment) screen()).binding != null
                    && ((EditFragment) screen()).binding.editFlipper.getDisplayedChild() == 1);
            EditFragment editor = (EditFragment) screen();
            // The first pass recreates on the Crop tab and the second on the Trim tab chosen at
            // the end of the first; both come back on the Text tab.
            assertEquals(R.id.tab_text, editor.binding.editNavigation.getSelectedItemId());
            editor.binding.editNavigation.setSelectedItemId(R.id.tab_trim);
            shadowOf(Looper.getMainLooper()).idle();
            TrimFragment trim = (TrimFragment) editor.getChildFragmentManager().findFragmentById(R.id.edit_child_container);
            assertSame(editor.gifPlayer, trim.gifPlayer);
        }
    }
}
