package app.home;

import P2.a0_2;
import P2.m0_2;

import databinding.HomeBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import b1.a_2;
import b1.i_2;

import org.json.JSONObject;

import t0.b0_2;
import t0.f0_2;
import t0.y0_2;
import t0.y_2;

import solbeno.students.mars.fragments.HomeFragment;

/**
 * Scroll listener whose type picks the behavior: 0 loads more results, 1 shows or hides the fast
 * scroller, any other value updates the scrollbar state of the y_2 in target.
 */
public final class HomeScrollListener extends f0_2 {

    public final int type;

    public final Object target;

    public HomeScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        try {
            Object obj = this.target;
            switch (this.type) {
                case 0:
                    a0_2.j("recyclerView", recyclerView);
                    HomeFragment homeFragment = (HomeFragment) obj;
                    // gridSpan holds the number of attached child views, not a span count.
                    homeFragment.gridSpan = recyclerView.getChildCount();
                    b0_2 manager = homeFragment.layoutManager;
                    if (manager != null) {
                        homeFragment.scrollPosition = manager.B();
                        StaggeredGridLayoutManager gridManager = homeFragment.layoutManager;
                        if (gridManager != null) {
                            StaggeredGridLayoutManager staggeredGridLayoutManager = gridManager;
                            // Collects one position per span; only the first span's value is used
                            // below.
                            int[] positions = new int[staggeredGridLayoutManager.p];
                            for (int spanIndex = 0; spanIndex < staggeredGridLayoutManager.p; spanIndex++) {
                                y0_2 span = staggeredGridLayoutManager.q[spanIndex];
                                positions[spanIndex] = span.f.w ? span.e(span.a.size() - 1, -1, false, true, false) : span.e(0, span.a.size(), false, true, false);
                            }
                            int firstVisible = positions[0];
                            // Loading clears only once the position grows past the one saved at
                            // the last request, so a page is not requested again before new items
                            // arrive.
                            if (homeFragment.loading && homeFragment.scrollPosition > homeFragment.listSpan) {
                                homeFragment.loading = false;
                                homeFragment.listSpan = homeFragment.scrollPosition;
                            }
                            // Requests more when the unseen tail is within pageSize of the first
                            // visible item. Example: 60 items, 20 children, first visible 25,
                            // pageSize 20: 40 <= 45 triggers a load.
                            if (!homeFragment.loading && homeFragment.scrollPosition - homeFragment.gridSpan <= firstVisible + homeFragment.pageSize) {
                                homeFragment.loading = true;
                                a0_2.I(m0_2.e(homeFragment), null, new LoadMoreCoroutine(homeFragment, null), 3);
                                // Counts load requests; the scroll-to-top event reports the same
                                // counter.
                                homeFragment.columnCount++;
                                i_2 analytics = a_2.a();
                                JSONObject properties = new JSONObject();
                                b0_2 countManager = homeFragment.layoutManager;
                                if (countManager != null) {
                                    analytics.d("Load more GIFs", properties.put("Number of images", countManager.B()).put("Number of requests", homeFragment.columnCount));
                                    homeFragment.loading = true;
                                    return;
                                }
                                a0_2.g0("layoutManager");
                                throw null;
                            }
                            return;
                        }
                        a0_2.g0("layoutManager");
                        throw null;
                    }
                    a0_2.g0("layoutManager");
                    throw null;
                case 1:
                    a0_2.j("recyclerView", recyclerView);
                    HomeFragment fragment = (HomeFragment) obj;
                    StaggeredGridLayoutManager manager2 = fragment.layoutManager;
                    if (manager2 != null) {
                        int[] firstPositions = manager2.G0();
                        // Only an upward scroll faster than 40 pixels shows the scroller, so small
                        // jitters leave it hidden.
                        if (dy < -40) {
                            HomeBinding homeBinding = fragment.binding;
                            a0_2.g(homeBinding);
                            homeBinding.fastScroller.f(true);
                        }
                        if (dy > 0) {
                            HomeBinding homeBinding2 = fragment.binding;
                            a0_2.g(homeBinding2);
                            homeBinding2.fastScroller.d(true);
                        }
                        // At the top the scroller is hidden even after an upward scroll showed it.
                        if (firstPositions[0] == 0) {
                            HomeBinding homeBinding3 = fragment.binding;
                            a0_2.g(homeBinding3);
                            homeBinding3.fastScroller.d(true);
                            return;
                        }
                        return;
                    }
                    a0_2.g0("layoutManager");
                    throw null;
                default:
                    y_2 scroller = (y_2) obj;
                    int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                    int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                    int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                    int height = scroller.r;
                    // A bar is needed only when the content is larger than the view and the view
                    // is at least a in size.
                    scroller.t = computeVerticalScrollRange - height > 0 && height >= scroller.a;
                    int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                    int width = scroller.q;
                    boolean needHorizontal = computeHorizontalScrollRange - width > 0 && width >= scroller.a;
                    scroller.u = needHorizontal;
                    if (!scroller.t && !needHorizontal) {
                        // With no bars needed, the state returns to 0 unless it is already 0.
                        if (scroller.v != 0) {
                            scroller.f(0);
                            return;
                        }
                        return;
                    }
                    if (scroller.t) {
                        float f = (float) height;
                        // Thumb center. Example: height 1000, offset 500, range 4000 gives (500 +
                        // 500) * 1000 / 4000 = 250.
                        scroller.l = (int) ((((float) computeVerticalScrollOffset) + (f / 2.0f)) * f / ((float) computeVerticalScrollRange));
                        // Thumb length is proportional to the visible share, capped at the view
                        // size: 1000 * 1000 / 4000 = 250.
                        scroller.k = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    if (scroller.u) {
                        float f2 = (float) width;
                        scroller.o = (int) ((f2 * (((float) computeHorizontalScrollOffset) + (f2 / 2.0f))) / ((float) computeHorizontalScrollRange));
                        scroller.n = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = scroller.v;
                    // Only states 0 and 1 move to 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.f(1);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
