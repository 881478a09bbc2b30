package app.home

import solbeno.students.mars.fragments.HomeFragment

suspend fun HomeFragment.homeSearchQueryCoroutine() {

    // A whitespace-only query is sent as empty, and paging continues from nextPageToken.
    if (binding.searchGifs.query.isBlank()) {
        fetchGifs(
            query = "",
            pos = nextPageToken
        )
    } else {
        fetchGifs(
            query = binding.searchGifs.query.toString(),
            pos = nextPageToken
        )
    }
}
