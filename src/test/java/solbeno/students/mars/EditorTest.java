/*
 * Exercises the GIF editor end to end under Robolectric: opening it from the home list, playback
 * controls, load failures, text stickers on the GIF and leaving by back. Each test starts
 * MainActivity against a local TenorServer and reaches screens through the nav host. waitFor, also
 * used by the other screen tests, polls a condition while advancing the main looper and giving
 * background threads real time.
 */
package solbeno.students.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gif.EditFragmentArgs;
import app.gif.GifFramePlayer;
import app.gif.model.GifItem;
import app.gif.ui.GifAdapter;
import app.gif.ui.GifCardViewHolder;
import app.gif.ui.GifViewHolder;
import app.home.ToEditItem;
import app.texteditor.ui.StickerTextView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solbeno.students.mars.fragments.HomeFragment;
import solbeno.students.mars.fragments.edit.EditFragment;
import tenor.TenorServer;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private TenorServer server;
    private MainActivity activity;

    @Before
    public void startStandIn() {
        server = TenorServer.start(0);
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "test-key");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper's virtual clock by 50 ms and then checks; the 20 ms
        // real sleep gives other threads time to work. After 30 s of real time an AssertionError
        // names what was awaited.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** FileProvider keeps its roots per authority for the whole JVM, but each test has its own data folder. */
    static void forgetProviderRoots() throws ReflectiveOperationException {
        // The field is the library's private one; if it does not exist, getDeclaredField throws
        // NoSuchFieldException to the caller. Clearing the static map makes later lookups build
        // roots from the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    private Fragment screen() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list() throws InterruptedException {
        waitFor("the home screen", () -> screen() instanceof HomeFragment
                && ((HomeFragment) screen()).binding.recyclerView.getAdapter().getItemCount() > 0);
        return ((HomeFragment) screen()).binding.recyclerView;
    }

    private RecyclerView.ViewHolder holder(int position) throws InterruptedException {
        RecyclerView list = list();
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the editor from the first card and waits until the GIF plays. */
    private EditFragment openFirstCard() throws InterruptedException {
        ((GifCardViewHolder) holder(0)).binding.finalizeButton.performClick();
        return loaded();
    }

    private EditFragment loaded() throws InterruptedException {
        // The editor counts as loaded once its binding exists and the flipper shows child 1.
        waitFor("the editor page", () -> screen() instanceof EditFragment && ((EditFragment) screen()).binding != null
                && ((EditFragment) screen()).binding.editFlipper.getDisplayedChild() == 1);
        return (EditFragment) screen();
    }

    @Test
    public void aCardAndAGridThumbnailOpenTheEditorOnTheirGif() throws Exception {
        GifItem first = (GifItem) ((GifAdapter) list().getAdapter()).getCurrentList().get(0);
        EditFragment editor = openFirstCard();
        // The editor's gifUri argument is the URL of the item on the first card.
        assertEquals(first.url, EditFragmentArgs.fromBundle(editor.requireArguments()).gifUri);
        assertEquals("", EditFragmentArgs.fromBundle(editor.requireArguments()).uploadGifId);
        // The hash of an item with a null second field is pinned to url.hashCode() * 31.
        assertEquals(first.url.hashCode() * 31, new ToEditItem(first.url, null).hashCode());

        // Back on the home screen, the grid button switches to thumbnails, and the second
        // thumbnail opens media/g2.gif from the server.
        host().getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        ((HomeFragment) screen()).binding.gridButton.performClick();
        ((GifViewHolder) holder(1)).binding.thumbnail.performClick();
        editor = loaded();
        assertEquals(server.baseUrl() + "media/g2.gif", EditFragmentArgs.fromBundle(editor.requireArguments()).gifUri);
    }

    @Test
    public void theGifPlaysAndTheControlsPauseRestartAndStep() throws Exception {
        EditFragment editor = openFirstCard();
        GifFramePlayer player = editor.gifPlayer;
        // The first GIF yields totalDuration 3, which acts as the frame count in the wrap below,
        // and a 500 ms frame delay.
        assertEquals(3, player.totalDuration);
        assertEquals(500, player.frameDelay);
        int before = player.currentFrame;
        waitFor("the next frame", () -> player.currentFrame != before);
        assertSame(player.frames.get(player.currentFrame),
                ((BitmapDrawable) editor.binding.gifView.getDrawable()).getBitmap());

        editor.binding.playButton.performClick();
        int paused = player.currentFrame;
        // While playing, two seconds would pass four 500 ms frames, so an unchanged frame shows
        // the pause held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, player.currentFrame);
        editor.binding.restartButton.performClick();
        assertEquals(0, player.currentFrame);
        editor.binding.forwardButton.performClick();
        assertEquals(1, player.currentFrame);
        editor.binding.backwardButton.performClick();
        editor.binding.backwardButton.performClick();
        // From frame 1, the first step back gives 0 and the second wraps to 2, the last of three
        // frames.
        assertEquals(2, player.currentFrame);
    }

    @Test
    public void aGifThatFailsToLoadShowsAToastAndReturnsHome() throws Exception {
        list();
        int closedPort;
        // Port 0 gets a free port; closing the socket at the end of the try leaves nothing
        // listening, so the first URL cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A closed port, then a server that answers "not found".
        for (String url : new String[] {"http://127.0.0.1:" + closedPort + "/missing.gif", server.baseUrl() + "media/missing.gif"}) {
            // Resetting stops the first URL's toast from satisfying the wait for the second.
            ShadowToast.reset();
            Bundle args = new Bundle();
            args.putString("gifUri", url);
            // Navigates straight to the editor with only a gifUri argument, bypassing the home
            // list.
            host().getNavController().navigate(R.id.to_edit, args);
            waitFor("the error toast", () -> "Failed to load gif".equals(ShadowToast.getTextOfLatestToast()));
            waitFor("the home screen", () -> screen() instanceof HomeFragment);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling 100 ms lets work posted in response to the touch run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Native graphics put the window in touch mode, as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingTheGifAddsAStickerThatShowsInItsFramesAndDeleteRemovesIt() throws Exception {
        EditFragment editor = openFirstCard();
        FrameLayout frame = editor.binding.editContainer;
        assertTrue(frame.isInTouchMode() && frame.isFocused());
        touch(frame, MotionEvent.ACTION_DOWN, 100, 80);
        StickerTextView sticker = editor.editText;
        assertSame(frame, sticker.getParent());
        assertTrue(sticker.isFocused());
        assertEquals(View.VISIBLE, editor.binding.deleteButton.getVisibility());
        // The new sticker is centred on the tap at (100, 80) within one pixel.
        assertEquals(100, sticker.getX() + sticker.getWidth() / 2f, 1);
        assertEquals(80, sticker.getY() + sticker.getHeight() / 2f, 1);

        // Two taps on an empty corner leave no sticker selected and hide the delete button.
        touch(frame, MotionEvent.ACTION_DOWN, 5, 5);
        touch(frame, MotionEvent.ACTION_DOWN, 5, 5);
        assertNull(editor.editText);
        assertEquals(View.GONE, editor.binding.deleteButton.getVisibility());
        touch(frame, MotionEvent.ACTION_DOWN, 100, 200);
        StickerTextView blank = editor.editText;
        blank.setText(" ");
        // A sticker holding only a space is removed from the frame once deselected.
        touch(frame, MotionEvent.ACTION_DOWN, 5, 5);
        touch(frame, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(-1, frame.indexOfChild(blank));
        // A down and up on the first sticker selects it again.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_UP, 10, 10);
        assertSame(sticker, editor.editText);
        assertEquals(View.VISIBLE, editor.binding.deleteButton.getVisibility());

        // Playback is paused so the frames below are set only by showFrame.
        editor.binding.playButton.performClick();
        // With start and end both 1 the sticker shows on frame 1 only: invisible on frame 0,
        // visible on frame 1.
        sticker.setStart(1);
        sticker.setEnd(1);
        editor.gifPlayer.showFrame(0);
        assertEquals(View.INVISIBLE, sticker.getVisibility());
        editor.gifPlayer.showFrame(1);
        assertEquals(View.VISIBLE, sticker.getVisibility());

        editor.binding.deleteButton.performClick();
        assertEquals(-1, editor.binding.editContainer.indexOfChild(sticker));
        assertNull(editor.editText);
        assertEquals(View.GONE, editor.binding.deleteButton.getVisibility());
    }

    @Test
    public void backAsksFirstAndOnlyConfirmLeavesTheEditor() throws Exception {
        EditFragment editor = openFirstCard();
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button leaves the same editor fragment on screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(editor, screen());

        activity.getOnBackPressedDispatcher().onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button leaves the editor, and the player then reports that it is not
        // looping.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the home screen", () -> screen() instanceof HomeFragment);
        assertFalse(editor.gifPlayer.isLooping);
    }
}
