package solbeno.students.mars.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.TenorApi
import app.gif.model.GifItem
import app.gif.ui.GifAdapter
import app.gif.ui.ThumbnailAdapter
import app.home.HomeClickListener
import app.home.HomeScrollListener
import app.home.ToEditItem
import app.home.SearchQueryListener
import app.home.TenorApiFactory
import app.home.homeClearSearchCoroutine
import coil.ImageLoader
import app.touch.ViewTouchListener
import databinding.HomeBinding
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The home screen: featured or searched Tenor GIFs, paged in as the list scrolls, shown as cards
 * in one column or as thumbnails in a two-column grid.
 */
class HomeFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0

        /** Results asked for per page. */
        const val PAGE_LIMIT = 20
    }

    @JvmField var binding: HomeBinding? = null
    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var pickMediaLauncher: ActivityResultLauncher<Intent>

    /** Attached child views, item count, item count at the last load and the load-ahead margin. */
    @JvmField var gridSpan = 0
    @JvmField var scrollPosition = 0
    @JvmField var listSpan = 0
    @JvmField var pageSize = 5

    /** Number of load requests since the last new search. */
    @JvmField var columnCount = 0
    @JvmField var loading = false
    @JvmField var searchQuery = ""
    @JvmField var nextPageToken: String? = null
    @JvmField var gifs: MutableList<GifItem>? = null

    /**
     * Built on first use, so no client is created until a page is fetched.
     */
    private val tenorApi by lazy { TenorApiFactory.INSTANCE.invoke() as TenorApi }
    private lateinit var gifAdapter: GifAdapter
    private lateinit var thumbnailAdapter: ThumbnailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because an activity-result launcher must be registered before the
        // fragment starts.
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: return@registerForActivityResult
            // A cancelled pick brings no data and returns before here, without navigating.
            val path = pickedPath(uri)
            // The uploadGifId tells the editor to convert the local file instead of downloading.
            NavHostFragment.findNavController(this).navigate(ToEditItem(path, File(path).name))
        }
    }

    /** The picked file's path; content is first copied to the cache under its type's extension. */
    private fun pickedPath(uri: Uri): String {
        // A file URI is used as it is; only other schemes are copied.
        if (uri.scheme == "file") return uri.path!!
        val resolver = requireContext().contentResolver
        // An unknown type gives a null extension, which the template writes as "null".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
        // Every pick writes the same cache file, replacing the last pick's copy.
        val file = File(requireContext().cacheDir, "picked.$extension")
        // use closes both streams even when the copy throws; a null input stream fails at the !!.
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        val imageLoader = ImageLoader(requireContext())
        gifAdapter = GifAdapter(requireContext(), requireActivity(), imageLoader)
        thumbnailAdapter = ThumbnailAdapter(requireContext(), imageLoader)
        // The list starts as one column of cards; span count and adapter always change together.
        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = gifAdapter
        binding.recyclerView.addOnScrollListener(HomeScrollListener(0, this))
        binding.recyclerView.addOnScrollListener(HomeScrollListener(1, this))
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))
        binding.recyclerView.setOnTouchListener(ViewTouchListener(1, this))
        binding.clearSearch.setOnClickListener(HomeClickListener(this, 0))
        binding.logo.setOnClickListener(HomeClickListener(this, 1))
        binding.gridButton.setOnClickListener(HomeClickListener(this, 2))
        binding.singleColumnButton.setOnClickListener(HomeClickListener(this, 3))
        binding.galleryButton.setOnClickListener(HomeClickListener(this, 4))
        binding.fastScroller.setOnClickListener(HomeClickListener(this, 5))
        binding.fastScroller.hide()
        // gifs outlive the view, so a recreated view shows them again; only a fragment with no
        // list yet starts a fresh load.
        gifs?.let { showGifs(it) } ?: lifecycleScope.launch { homeClearSearchCoroutine() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held while the fragment lives on; code that can
        // outlast the view checks for null.
        binding = null
    }

    fun showStaggeredGrid() {
        layoutManager.spanCount = 2
        binding!!.recyclerView.adapter = thumbnailAdapter
    }

    fun showSingleColumn() {
        layoutManager.spanCount = 1
        binding!!.recyclerView.adapter = gifAdapter
    }

    /**
     * Loads one page for the query (featured when blank) from pos; a null pos, or gifs cleared by
     * a new search, starts the list again, otherwise the page is appended. An empty pos is Tenor's
     * mark of the last page. A failed request keeps the list and says so.
     */
    suspend fun fetchGifs(query: String, pos: String?) {
        if (pos != null && pos.isEmpty()) return
        val key = System.getProperty("tenor.key", "")!!
        val page = try {
            if (query.isBlank()) tenorApi.featured(key, PAGE_LIMIT, pos)
            else tenorApi.search(query, key, PAGE_LIMIT, pos)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled scope stops here instead of showing a toast.
            throw e
        } catch (e: Exception) {
            // Once the fragment is detached there is no context, and the failure is dropped
            // without a message.
            context?.let { Toast.makeText(it, "Could not load GIFs: " + e.message, Toast.LENGTH_SHORT).show() }
            return
        }
        // A new list is built instead of changing gifs, so lists already handed out never change
        // under their readers.
        val list = if (pos == null) ArrayList() else ArrayList(gifs ?: emptyList())
        for (result in page.results) {
            val gif = result.mediaFormats.gif
            list.add(
                GifItem(
                    id = gif.url,
                    url = gif.url,
                    thumbnailUrl = result.mediaFormats.tinygif.url,
                    size = Size(gif.dims[0], gif.dims[1]),
                    searchQuery = query,
                    tags = result.tags,
                )
            )
        }
        // gifs and the next token are set together, only after the whole page is read.
        gifs = list
        nextPageToken = page.next
        showGifs(list)
    }

    private fun showGifs(list: List<GifItem>) {
        // A page that arrives after the view is gone still updates gifs, which the next view
        // shows.
        if (binding == null) return
        // Each adapter gets its own copy, so the two never share a list.
        gifAdapter.submitList(ArrayList(list))
        thumbnailAdapter.submitList(ArrayList(list))
    }
}
