/*
 * Handles clicks on home screen controls for a HomeFragment, with the action number fixed at
 * construction choosing what a click does. Actions 0 and 1 clear the search box and drop its
 * focus, 2 and 3 change the grid's layout only when its span count calls for it, 4 opens a media
 * picker, and any other value logs a scroll-to-top event and jumps the list to its first item.
 * Each branch reads the fragment's binding or layoutManager at click time, so these must be set
 * when a click arrives.
 */
package app.home;

import runtime.Checks;

import databinding.HomeBinding;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;

import solbeno.students.mars.fragments.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 to 4, negatives included, takes the
     * default branch.
     */
    public final int action;

    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = this.action;
            HomeFragment homeFragment = this.fragment;
            switch (i) {
                case 0:
                    int flag = HomeFragment.DEFAULT_FLAG;
                    Checks.checkNotNullParameter("this$0", homeFragment);
                    HomeBinding homeBinding = homeFragment.binding;
                    Checks.checkNotNull(homeBinding);
                    // Setting the text fires the search view's query text listener, if one is set,
                    // with the empty string.
                    homeBinding.searchView.setQuery("", true);
                    HomeBinding homeBinding2 = homeFragment.binding;
                    Checks.checkNotNull(homeBinding2);
                    // Clearing the text alone would leave the search box focused; dropping focus
                    // ends editing.
                    homeBinding2.searchView.clearFocus();
                    return;
                case 1:
                    int flag2 = HomeFragment.DEFAULT_FLAG;
                    Checks.checkNotNullParameter("this$0", homeFragment);
                    HomeBinding homeBinding3 = homeFragment.binding;
                    Checks.checkNotNull(homeBinding3);
                    homeBinding3.searchView.setQuery("", true);
                    HomeBinding homeBinding4 = homeFragment.binding;
                    Checks.checkNotNull(homeBinding4);
                    homeBinding4.searchView.clearFocus();
                    return;
                case 2:
                    int flag3 = HomeFragment.DEFAULT_FLAG;
                    Checks.checkNotNullParameter("this$0", homeFragment);
                    StaggeredGridLayoutManager manager = homeFragment.layoutManager;
                    if (manager != null) {
                        // When the span count is already 2, the click returns without calling
                        // showStaggeredGrid or logging an event.
                        if (manager.getSpanCount() != 2) {
                            homeFragment.showStaggeredGrid();
                            Amplitude.getInstance().logEvent("Grid view", null);
                            return;
                        }
                        return;
                    }
                    Checks.throwUninitializedPropertyAccessException("layoutManager");
                    // If the helper above returns, throw null raises a NullPointerException, so a
                    // null layoutManager never gets past this branch.
                    throw null;
                case 3:
                    int flag4 = HomeFragment.DEFAULT_FLAG;
                    Checks.checkNotNullParameter("this$0", homeFragment);
                    StaggeredGridLayoutManager manager2 = homeFragment.layoutManager;
                    if (manager2 != null) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = manager2;
                        // Only a span count of exactly 2 leads to showSingleColumn; any other
                        // count makes the click do nothing.
                        if (staggeredGridLayoutManager.getSpanCount() == 2) {
                            homeFragment.showSingleColumn();
                            Amplitude.getInstance().logEvent("Single view", null);
                            return;
                        }
                        return;
                    }
                    Checks.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                case 4:
                    int flag5 = HomeFragment.DEFAULT_FLAG;
                    Checks.checkNotNullParameter("this$0", homeFragment);
                    String[] mimeTypes = {"image/*", "video/mp4"};
                    Intent intent = new Intent("android.intent.action.PICK");
                    // The broad type lets the picker accept any file, and the MIME_TYPES extra
                    // then narrows the choice to images and MP4 video for pickers that honor it.
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                    // The picked media comes back through the fragment's pickMediaLauncher
                    // callback.
                    homeFragment.pickMediaLauncher.launch(intent);
                    return;
                default:
                    int flag6 = HomeFragment.DEFAULT_FLAG;
                    Checks.checkNotNullParameter("this$0", homeFragment);
                    // columnCount is raised once per load-more request by HomeScrollListener, so
                    // after three page loads this event records 3 as Number of requests.
                    Amplitude.getInstance().logEvent("To top", new JSONObject().put("Number of requests", homeFragment.columnCount));
                    HomeBinding homeBinding5 = homeFragment.binding;
                    Checks.checkNotNull(homeBinding5);
                    // Scrolling to the top and hiding the fast scroller happen together, so the
                    // scroller does not stay visible at the top.
                    homeBinding5.recyclerView.scrollToPosition(0);
                    HomeBinding homeBinding6 = homeFragment.binding;
                    Checks.checkNotNull(homeBinding6);
                    homeBinding6.fastScroller.hide();
                    return;
            }
        } catch (Throwable thrown) {
            // onClick cannot declare checked exceptions, so a JSONException from put reaches the
            // caller through the unchecked cast in rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
