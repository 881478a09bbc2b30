/*
 * Calls the fragment's fetchGifs with an empty query and a null pos.
 */
package app.home

import solbeno.students.mars.fragments.HomeFragment

suspend fun HomeFragment.homeClearSearchCoroutine() {

    fetchGifs(query = "", pos = null)

}
