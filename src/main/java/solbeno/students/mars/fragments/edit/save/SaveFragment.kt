/*
 * Prepares a gif for export while this tab is shown and gives the result to the export and share
 * buttons. Frames and playback settings come from the parent EditFragment's gifPlayer: onCreate
 * copies its bitmaps, and getSettings reads the trim range, flags and delay. onViewCreated starts
 * GifExportJob on an IO coroutine and passes the same GifStreamHolder to both click listeners.
 * sendFinalizeEvent logs those settings to Amplitude.
 */
package solbeno.students.mars.fragments.edit.save

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.gif.GifDownloadViewModel
import app.gif.GifFramePlayer
import com.amplitude.api.Amplitude
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bindings.SaveFragmentBinding
import org.json.JSONObject
import app.support.AppActionHelper
import solbeno.students.mars.fragments.edit.EditFragment
import gif.export.GifExportJob
import gif.export.SaveExportClickListener
import refs.GifStreamHolder

class SaveFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /** Read by the export click listener; it carries no state. */
        const val stability = DEFAULT_INDEX

        @JvmStatic
        fun sendFinalizeEvent(fragment: SaveFragment, type: String?) {
            val event = JSONObject().apply {
                put("Method", type)
                put("Fragment", "Edit")
                // Throws unless the fragment sits inside an EditFragment whose binding and player
                // bitmaps are non-null.
                put("Number of elements", fragment.gifPlayer.bitmaps!!.size)
                put("Width", (fragment.parentFragment as EditFragment).binding!!.canvasView.width)
                put("Height", (fragment.parentFragment as EditFragment).binding!!.canvasView.height)
                put("Start", fragment.gifPlayer.frameCount)
                put("End", fragment.gifPlayer.lastFrameIndex)
                // The range is inclusive: a start of 2 and an end of 9 give 8.
                put("Length", fragment.gifPlayer.lastFrameIndex - fragment.gifPlayer.frameCount + 1)
                // The flags follow the same mapping as Settings: reverse comes from isPlaying, and
                // bounce comes from isPaused.
                put("Play backwards", fragment.gifPlayer.isPlaying)
                put("Bounce", fragment.gifPlayer.isPaused)
                put("Speed", fragment.gifPlayer.frameDelay)
            }
            Amplitude.getInstance().logEvent("Finalize", event)
        }
    }

    @JvmField
    val viewModel = activityViewModels<GifDownloadViewModel>()
    lateinit var binding: SaveFragmentBinding
    private val elements = ArrayList<Bitmap>()
    
    /**
     * Looked up on every access, so it reflects the parent's current player. A parent that is not
     * an EditFragment makes the cast throw.
     */
    val gifPlayer: GifFramePlayer
        get() = (parentFragment as EditFragment).gifPlayer

    /** The player's trim range, direction, bounce and delay, under the names the export reads. */
    class Settings(val rangeStart: Int, val rangeEnd: Int, val reverse: Boolean, val pingPong: Boolean, val frameDelay: Int)

    fun getSettings() = Settings(gifPlayer.frameCount, gifPlayer.lastFrameIndex, gifPlayer.isPlaying, gifPlayer.isPaused, gifPlayer.frameDelay)

    /** The frames as they were when the tab opened. */
    fun getFrames(): List<Bitmap> = elements

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows the switcher's second child while the gif is being built.
        binding.switcher.displayedChild = 1
        binding.message.text = "Creating gif to be exported"

        // The job and both listeners share this one holder, and the buttons reach the built gif
        // only through it.
        val gifStream = GifStreamHolder()

        // The gif is built in the background; the buttons use the result once it is there
        CoroutineScope(Dispatchers.IO).launch {
            GifExportJob(this@SaveFragment, gifStream)(this)
        }

        val appActionHelper = AppActionHelper(
            requireContext(),
            requireActivity()
        )

        // The last argument tells the listener which button it serves: 0 for export, 1 for share.
        binding.exportButton.setOnClickListener(SaveExportClickListener(this, appActionHelper, gifStream, 0))
        binding.shareButton.setOnClickListener(SaveExportClickListener(this, appActionHelper, gifStream, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copies the player's bitmap references at creation, so later changes to the player's list
        // don't reach getFrames, while the bitmaps themselves are shared. Throws if the player's
        // bitmaps are null.
        elements.addAll(gifPlayer.bitmaps!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SaveFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }
}
