/*
 * Sends SearchView edits and submissions to the HomeFragment. Each accepted change or submit
 * clears nextPageToken and gifs and launches homeSearchTextCoroutine with the text on the
 * fragment's lifecycle scope.
 */
package app.home;

import runtime.Checks;
import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.widget.SearchView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.text.StringsKt;

import solbeno.students.mars.fragments.HomeFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final HomeFragment fragment;

    public SearchQueryListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        Log.d("HomeFragment", "Change");
        HomeFragment homeFragment = this.fragment;
        // A change equal to the stored searchQuery does nothing, so repeated identical change
        // events start no new search.
        if (!Checks.areEqual(text, homeFragment.searchQuery)) {
            Checks.checkNotNull(text);
            homeFragment.nextPageToken = null;
            homeFragment.gifs = null;
            Checks.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), null, (Function2) (scope, continuation) -> HomeSearchTextCoroutineKt.homeSearchTextCoroutine(homeFragment, text, (Continuation) continuation), 3);
            // Blank text is stored as "", so after typing two spaces, a later change to "" matches
            // and is skipped.
            homeFragment.searchQuery = StringsKt.isBlank(text) ? "" : text;
        }
        // Returning false leaves the SearchView's default behavior in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        Checks.checkNotNullParameter("query", query);
        Log.d("HomeFragment", "Submit");
        HomeFragment homeFragment = this.fragment;
        // Unlike a change, a submit neither compares with nor updates searchQuery, so submitting
        // the same text searches again.
        homeFragment.nextPageToken = null;
        homeFragment.gifs = null;
        Checks.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), null, (Function2) (scope, continuation) -> HomeSearchTextCoroutineKt.homeSearchTextCoroutine(homeFragment, query, (Continuation) continuation), 3);
        return false;
    }
}
