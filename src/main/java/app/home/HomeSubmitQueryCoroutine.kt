/*
 * Sets gifs to null, then calls fetchGifs with the search view's raw query and a null pos.
 */
package app.home

import solbeno.students.mars.fragments.HomeFragment

suspend fun HomeFragment.homeSubmitQueryCoroutine() {

    gifs = null
    // Unlike the other search paths, the query text is passed as is, without a blank check.
    fetchGifs(
        query = binding!!.searchView.query.toString(),
        pos = null
    )

}
