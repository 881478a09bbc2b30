/*
 * Reacts to each scroll of the home RecyclerView by reading the fragment's
 * StaggeredGridLayoutManager and writing into fields the fragment shares with other listeners. In
 * type 0 the fields gridSpan, scrollPosition, listSpan and loading act as a paging gate: a new
 * page request starts only when the end of the loaded items comes within pageSize of the first
 * visible item. Further requests wait until the item count grows past the count recorded last
 * time. Type 1 only toggles the fast scroller. The fragment's layoutManager must be set before any
 * scroll arrives.
 */
package app.home;

import runtime.Checks;
import androidx.lifecycle.LifecycleOwnerKt;

import databinding.HomeBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import solbeno.students.mars.fragments.HomeFragment;

/**
 * Scroll listener whose type picks the behavior: 0 loads more results, 1 shows or hides the fast
 * scroller, any other value does nothing.
 */
public final class HomeScrollListener extends RecyclerView.OnScrollListener {

    public final int type;

    public final Object target;

    public HomeScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            switch (this.type) {
                case 0:
                    Checks.checkNotNullParameter("recyclerView", recyclerView);
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    // gridSpan holds the number of attached child views, not a span count.
                    homeFragment.gridSpan = recyclerView.getChildCount();
                    RecyclerView.LayoutManager manager = homeFragment.layoutManager;
                    if (manager != null) {
                        // scrollPosition holds the total number of items the layout manager
                        // reports.
                        homeFragment.scrollPosition = manager.getItemCount();
                        StaggeredGridLayoutManager gridManager = homeFragment.layoutManager;
                        if (gridManager != null) {
                            StaggeredGridLayoutManager staggeredGridLayoutManager = gridManager;
                            // One position comes back per span; only the first span's entry is
                            // used.
                            int[] positions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                            int firstVisible = positions[0];
                            // A pending load counts as finished once the item count exceeds
                            // listSpan; for example, with listSpan 20 and 40 items now, loading
                            // becomes false and listSpan becomes 40.
                            if (homeFragment.loading && homeFragment.scrollPosition > homeFragment.listSpan) {
                                homeFragment.loading = false;
                                homeFragment.listSpan = homeFragment.scrollPosition;
                            }
                            // For example, with 40 items, 10 attached views, firstVisible 25 and
                            // pageSize 5, 40 - 10 = 30 is not more than 25 + 5, so a load starts.
                            if (!homeFragment.loading && homeFragment.scrollPosition - homeFragment.gridSpan <= firstVisible + homeFragment.pageSize) {
                                // loading is set before the launch, so later scroll events skip
                                // this block until the item count grows.
                                homeFragment.loading = true;
                                Checks.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), null, (Function2) (scope, continuation) -> HomeSearchQueryCoroutineKt.homeSearchQueryCoroutine(homeFragment, (Continuation) continuation), 3);
                                // columnCount counts load-more requests and is also read by the
                                // "To top" click event.
                                homeFragment.columnCount++;
                                AmplitudeClient analytics = Amplitude.getInstance();
                                JSONObject properties = new JSONObject();
                                RecyclerView.LayoutManager countManager = homeFragment.layoutManager;
                                if (countManager != null) {
                                    // put can throw a checked JSONException, which leaves
                                    // onScrolled through rethrow.
                                    analytics.logEvent("Load more GIFs", properties.put("Number of images", countManager.getItemCount()).put("Number of requests", homeFragment.columnCount));
                                    homeFragment.loading = true;
                                    return;
                                }
                                Checks.throwUninitializedPropertyAccessException("layoutManager");
                                throw null;
                            }
                            return;
                        }
                        Checks.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    Checks.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                case 1:
                    Checks.checkNotNullParameter("recyclerView", recyclerView);
                    HomeFragment fragment = (HomeFragment) this.target;
                    StaggeredGridLayoutManager manager2 = fragment.layoutManager;
                    if (manager2 != null) {
                        int[] firstPositions = manager2.findFirstCompletelyVisibleItemPositions(null);
                        // Only an upward scroll of more than 40 pixels in one event shows the
                        // scroller; smaller upward moves leave it as it is.
                        if (dy < -40) {
                            HomeBinding homeBinding = fragment.binding;
                            Checks.checkNotNull(homeBinding);
                            homeBinding.fastScroller.show();
                        }
                        if (dy > 0) {
                            HomeBinding homeBinding2 = fragment.binding;
                            Checks.checkNotNull(homeBinding2);
                            homeBinding2.fastScroller.hide();
                        }
                        // This check runs last, so at the top of the list the scroller is hidden
                        // even if the upward branch just showed it.
                        if (firstPositions[0] == 0) {
                            HomeBinding homeBinding3 = fragment.binding;
                            Checks.checkNotNull(homeBinding3);
                            homeBinding3.fastScroller.hide();
                            return;
                        }
                        return;
                    }
                    Checks.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                default:
                    return;
            }
        } catch (Throwable thrown) {
            // onScrolled cannot declare checked exceptions, so they pass through the unchecked
            // cast in rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
