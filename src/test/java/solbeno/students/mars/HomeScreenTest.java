/*
 * Drives MainActivity's home screen under Robolectric against a TenorServer that is started before
 * each test and stopped after it. The server's base URL and a key reach the app through system
 * properties, which are set before any test builds the activity. Each test calls launch to build
 * the activity and take the nav host's first child fragment as the HomeFragment. It then uses
 * waitFor, which lets the paused main looper run until the adapter's list or a view reaches the
 * expected state. The tests cover the featured page and its thumbnails, search and clearing,
 * paging with the to-top button, the grid switch, share and save, and a failed request.
 */
package solbeno.students.mars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gif.model.GifItem;
import app.gif.ui.GifAdapter;
import app.gif.ui.GifCardViewHolder;
import app.gif.ui.ThumbnailAdapter;

import coil.drawable.CrossfadeDrawable;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import solbeno.students.mars.fragments.HomeFragment;
import tenor.TenorServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private TenorServer server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void startStandIn() {
        // The port passed is 0, and the real address is read back through baseUrl(), so the
        // properties can only be set after start returns.
        server = TenorServer.start(0);
        System.setProperty("tenor.baseUrl", server.baseUrl());
        System.setProperty("tenor.key", "test-key");
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Builds the activity through its whole start-up, then takes the nav host's first child
     * fragment as the home screen; the cast throws if that fragment is not a HomeFragment.
     */
    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Polls for up to 30 seconds. Each round advances the paused main looper by 50 ms of virtual
     * time so posted and delayed callbacks run, then tests the condition, then sleeps 20 ms of
     * real time so background work such as HTTP calls can finish. On timeout it throws an
     * AssertionError that names what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private RecyclerView list() {
        return home.binding.recyclerView;
    }

    /**
     * Casts the adapter to GifAdapter, so this only works while the single-column layout is
     * showing; the grid puts a ThumbnailAdapter in its place.
     */
    private List<GifItem> shown() {
        return ((GifAdapter) list().getAdapter()).getCurrentList();
    }

    @Test
    public void startShowsFeaturedCardsWithTheirThumbnails() throws Exception {
        launch();
        // A full PAGE_LIMIT of items means the first featured page has arrived and been submitted.
        waitFor("featured page", () -> shown().size() == HomeFragment.PAGE_LIMIT);
        assertEquals(server.baseUrl() + "media/g1.gif", shown().get(0).url);
        assertEquals(server.baseUrl() + "media/g1-tiny.gif", shown().get(0).thumbnailUrl);
        waitFor("a loaded thumbnail", () -> {
            // The holder is null until position 0 is laid out, and the drawable is not a
            // CrossfadeDrawable until Coil has started its fade, so both are checked before the
            // end drawable is read.
            RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(0);
            ImageView thumbnail = holder == null ? null : ((GifCardViewHolder) holder).binding.thumbnail;
            if (thumbnail == null || !(thumbnail.getDrawable() instanceof CrossfadeDrawable)) return false;
            // Coil fades from the placeholder to the loaded image, which is the tiny rendition.
            Drawable loaded = ((CrossfadeDrawable) thumbnail.getDrawable()).getEnd();
            return loaded instanceof BitmapDrawable && ((BitmapDrawable) loaded).getBitmap().getWidth() == 36;
        });
    }

    @Test
    public void aSearchReplacesTheListAndClearingBringsFeaturedBack() throws Exception {
        launch();
        waitFor("featured page", () -> shown().size() == HomeFragment.PAGE_LIMIT);
        // Passing true as the second argument submits the query as if the user pressed search.
        home.binding.searchView.setQuery("cat", true);
        waitFor("search results", () -> shown().size() == 8);
        // Every result must carry the query in its tags and record it as its searchQuery.
        for (GifItem item : shown()) {
            assertTrue(item.tags.contains("cat"));
            assertEquals("cat", item.searchQuery);
        }
        home.binding.clearSearch.performClick();
        // The count alone would not tell the featured list from any other full page, so the second
        // item's id and a tag count of at least two confirm that the featured items themselves are
        // back.
        waitFor("featured again", () -> shown().size() == HomeFragment.PAGE_LIMIT && shown().get(1).tags.size() >= 2
                && shown().get(1).id.endsWith("/g2.gif"));
    }

    @Test
    public void scrollingPagesInAndTheToTopButtonReturnsToTheStart() throws Exception {
        launch();
        waitFor("featured page", () -> shown().size() == HomeFragment.PAGE_LIMIT);
        // Only the featured page has been requested so far.
        assertEquals(1, server.requestCount());
        // Scrolling to the last loaded item is what asks for the next page.
        list().scrollToPosition(HomeFragment.PAGE_LIMIT - 1);
        waitFor("the next page", () -> shown().size() == 26);
        assertEquals(server.baseUrl() + "media/g21.gif", shown().get(20).url);
        // The last page's empty next token ends the paging: scrolling on asks for nothing more.
        list().scrollToPosition(25);
        // A fixed idle is used instead of waitFor because the point is that nothing changes: the
        // request count stays at 2 and the size stays at 26.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, server.requestCount());
        assertEquals(26, shown().size());
        // While the list is scrolling down, the to-top button stays hidden.
        assertEquals(View.GONE, home.binding.fastScroller.getVisibility());

        // Scrolling back up by 200 pixels is what brings the to-top button out.
        list().scrollBy(0, -200);
        waitFor("the to-top button", () -> home.binding.fastScroller.getVisibility() == View.VISIBLE);
        home.binding.fastScroller.performClick();
        // Passing null makes the manager allocate an array with one entry per span; with the
        // single span, entry 0 is the first visible position.
        waitFor("the top of the list", () -> home.binding.fastScroller.getVisibility() != View.VISIBLE
                && home.layoutManager.findFirstVisibleItemPositions(null)[0] == 0);
    }

    @Test
    public void gridAndSingleColumnButtonsSwitchTheLayout() throws Exception {
        launch();
        waitFor("featured page", () -> shown().size() == HomeFragment.PAGE_LIMIT);
        StaggeredGridLayoutManager manager = home.layoutManager;
        // The home screen starts in single-column mode.
        assertEquals(1, manager.getSpanCount());
        home.binding.gridButton.performClick();
        assertEquals(2, manager.getSpanCount());
        // The grid swaps in a ThumbnailAdapter that shows the same items, so the count stays at
        // PAGE_LIMIT.
        assertTrue(list().getAdapter() instanceof ThumbnailAdapter);
        assertEquals(HomeFragment.PAGE_LIMIT, list().getAdapter().getItemCount());
        home.binding.singleColumnButton.performClick();
        assertEquals(1, manager.getSpanCount());
        assertTrue(list().getAdapter() instanceof GifAdapter);
    }

    /**
     * Waits until a holder is bound at that position, then casts it; this is only valid while the
     * GifAdapter is in place.
     */
    private GifCardViewHolder card(int position) throws InterruptedException {
        waitFor("card " + position, () -> list().findViewHolderForAdapterPosition(position) != null);
        return (GifCardViewHolder) list().findViewHolderForAdapterPosition(position);
    }

    @Test
    public void shareAndSaveHandOnTheGifAndTheThirdAsksForAReview() throws Exception {
        // Another app that takes shared GIFs.
        ResolveInfo shareTarget = new ResolveInfo();
        shareTarget.activityInfo = new ActivityInfo();
        shareTarget.activityInfo.packageName = "org.example.chat";
        shareTarget.activityInfo.name = "org.example.chat.ShareActivity";
        shareTarget.activityInfo.exported = true;
        // The shadow package manager now resolves a send intent of type image/gif, so the share
        // action has a target for its chooser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/gif"), shareTarget);
        launch();
        waitFor("featured page", () -> shown().size() == HomeFragment.PAGE_LIMIT);
        byte[] expected;
        // The GIF is fetched straight from the server so that the shared stream can be compared
        // with it byte for byte.
        try (InputStream in = new URL(shown().get(0).url).openStream()) {
            expected = in.readAllBytes();
        }

        card(0).binding.shareButton.performClick();
        waitFor("the chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the original send intent in EXTRA_INTENT, and that intent carries the
        // shared content URI in EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(expected, in.readAllBytes());
        }

        // A GIF the server can't find is neither shared nor saved.
        assertNull(GifAdapter.fetchGifBytes((GifAdapter) list().getAdapter(), server.baseUrl() + "media/missing.gif"));

        // The shadow resolver records every insert the app makes, so the saved MediaStore row can
        // be inspected afterwards.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        card(1).binding.saveButton.performClick();
        waitFor("the saved toast", () -> "Saved to gallery!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowContentResolver.InsertStatement row = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("image/gif", row.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // After one share and one save, the review request has not yet been logged.
        assertFalse(ShadowLog.getLogsForTag("i have been summoned").size() > 0);

        card(0).binding.shareButton.performClick();
        // The third hand-off is the one that logs the review request.
        waitFor("the review request", () -> !ShadowLog.getLogsForTag("i have been summoned").isEmpty());
    }

    @Test
    public void aFailedRequestShowsAToastAndKeepsTheList() throws Exception {
        launch();
        waitFor("featured page", () -> shown().size() == HomeFragment.PAGE_LIMIT);
        // With the server stopped, the next request fails.
        server.stop();
        home.binding.searchView.setQuery("cat", true);
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Could not load GIFs"));
        // The failed search leaves the featured page in place.
        assertEquals(HomeFragment.PAGE_LIMIT, shown().size());
    }
}
