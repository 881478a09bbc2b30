package solbeno.students.mars.fragments.edit.save

import analytics.Analytics
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.gif.GifDownloadViewModel
import app.gif.GifFramePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layout.SaveFragmentBinding
import org.json.JSONObject
import app.support.AppActionHelper
import solbeno.students.mars.fragments.edit.EditFragment
import java.io.File

/**
 * This fragment must be a child of EditFragment, because gifPlayer and the event fields cast
 * parentFragment to it.
 */
class SaveFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        fun sendFinalizeEvent(fragment: SaveFragment, type: String?) {
            val event = JSONObject().apply {
                put("Method", type)
                put("Fragment", "Edit")
                put("Number of elements", fragment.gifPlayer.bitmaps!!.size)
                put("Width", (fragment.parentFragment as EditFragment).binding.preview.width)
                put("Height", (fragment.parentFragment as EditFragment).binding.preview.height)
                put("Start", fragment.gifPlayer.frameCount)
                put("End", fragment.gifPlayer.lastFrameIndex)
                // The count includes both ends. For example, 2 to 5 gives 4.
                put("Length", fragment.gifPlayer.lastFrameIndex - fragment.gifPlayer.frameCount + 1)
                put("Play backwards", fragment.gifPlayer.isPlaying)
                put("Bounce", fragment.gifPlayer.isPaused)
                put("Speed", fragment.gifPlayer.frameDelay)
            }
            Analytics.get().track("Finalize", event)
        }
    }

    private val viewModel by activityViewModels<GifDownloadViewModel>()
    private var _binding: SaveFragmentBinding? = null
    private val binding get() = _binding!!
    private val elements = ArrayList<Bitmap>()
    
    val gifPlayer: GifFramePlayer
        get() = (parentFragment as EditFragment).gifPlayer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Child 1 shows the progress message until the background build switches back to child 0.
        binding.switcher.displayedChild = 1
        binding.message.text = "Creating gif to be exported"

        var gifFile: File? = null

        // The gif is built in the background; the buttons use the result once it is there
        CoroutineScope(Dispatchers.IO).launch {
            gifFile = viewModel.createGif(elements, gifPlayer)
            // Views are only touched on the main thread.
            withContext(Dispatchers.Main) {
                binding.switcher.displayedChild = 0
            }
        }

        val appActionHelper = AppActionHelper(
            requireContext(),
            requireActivity()
        )

        binding.exportButton.setOnClickListener {
            // A tap before the gif exists does nothing and sends no event.
            val file = gifFile ?: return@setOnClickListener
            sendFinalizeEvent(this, "Save")
            appActionHelper.save(file)
        }
        binding.shareButton.setOnClickListener {
            val file = gifFile ?: return@setOnClickListener
            sendFinalizeEvent(this, "Share")
            appActionHelper.share(file)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onViewCreated, so elements is filled before the build starts. Later
        // changes to the player's list do not affect this list.
        elements.addAll(gifPlayer.bitmaps!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SaveFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }
}
