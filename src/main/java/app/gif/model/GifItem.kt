package app.gif.model

import android.util.Size

/** One GIF of a Tenor page as the home screen shows it; searchQuery is the query that found it. */
data class GifItem(
    @JvmField val id: String,
    @JvmField val url: String,
    @JvmField val thumbnailUrl: String,
    @JvmField val size: Size,
    @JvmField val searchQuery: String,
    @JvmField val tags: List<String>,
)
