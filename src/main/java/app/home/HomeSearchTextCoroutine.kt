/*
 * Calls fetchGifs with searchText, or with an empty string when it is blank, and a null pos.
 * Afterwards it zeroes columnCount and scrollPosition.
 */
package app.home

import solbeno.students.mars.fragments.HomeFragment

suspend fun HomeFragment.homeSearchTextCoroutine(searchText: String) {
    when {
        searchText.isBlank() -> {
            fetchGifs(
                query = "",
                pos = null
            )
        }
        else -> {
            fetchGifs(
                query = searchText,
                pos = null
            )
        }
    }
    // Both counters are reset only after fetchGifs returns.
    columnCount = 0
    scrollPosition = 0
}
