/*
 * Calls fetchGifs with pos set to nextPageToken. The query is the search view's text, or an empty
 * string when that text is blank.
 */
package app.home

import solbeno.students.mars.fragments.HomeFragment

suspend fun HomeFragment.homeSearchQueryCoroutine() {

    // A query of only spaces is sent as an empty string. The binding!! dereference throws if
    // binding is null.
    if (binding!!.searchView.query.isBlank()) {
        fetchGifs(
            query = "",
            pos = nextPageToken
        )
    } else {
        fetchGifs(
            query = binding!!.searchView.query.toString(),
            pos = nextPageToken
        )
    }
}
