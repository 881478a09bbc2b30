package solbeno.students.mars.fragments.edit

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.crop.CropViewModel
import app.gif.DialogConfirmListener
import app.gif.CancelExitListener
import app.gif.DownloadGifCoroutine
import app.gif.EditFragmentArgs
import app.gif.EditFragmentHolder
import app.gif.EditState
import app.gif.GifDownloadViewModel
import app.gif.GifFramePlayer
import app.gif.SaveGifCoroutine
import app.gif.collectEditLifecycle
import app.texteditor.ui.StickerTextView
import app.texteditor.ui.TextFrameViewModel
import com.amplitude.api.Amplitude
import databinding.EditFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import solbeno.students.mars.R
import solbeno.students.mars.fragments.edit.crop.CropFragment
import solbeno.students.mars.fragments.edit.save.SaveFragment
import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment
import solbeno.students.mars.fragments.edit.trim.TrimFragment

/**
 * The editor: loads the GIF named by its arguments, plays it under the text stickers and hosts
 * the Text, Crop and Trim tabs in its child container.
 */
class EditFragment : Fragment() {
    @JvmField
    var binding: EditFragmentBinding? = null

    lateinit var gifPlayer: GifFramePlayer

    /** The selected text sticker, or null. */
    @JvmField
    var editText: StickerTextView? = null

    /**
     * The Lazy itself is exposed; the shared view model is created only on first value.
     */
    @JvmField
    val textFrameViewModel: Lazy<TextFrameViewModel> = activityViewModels()

    /**
     * Scoped to the activity, so the state is shared with the other fragments and outlives this
     * one.
     */
    val viewModel: GifDownloadViewModel by activityViewModels()

    private val cropViewModel: CropViewModel by activityViewModels()

    /**
     * One instance, so the listener added in onViewCreated is the same one removed in
     * onDestroyView.
     */
    private val holder = EditFragmentHolder(this)

    /** The crop ratio chosen last; (10, 10) is the free ratio. */
    var cropRatio: Pair<Int, Int> = Pair(10, 10)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added per view and removed with it, so a recreated view does not register twice and the
        // activity-scoped model holds no dead fragment.
        cropViewModel.listeners.add(holder)
        // Tied to the view's lifecycle, so the prompt goes away with the view; while it lives,
        // back asks before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setTitle("Leave the editor?")
                .setMessage("Your edits will be lost.")
                .setPositiveButton("Leave", DialogConfirmListener(this@EditFragment, "Back button"))
                .setNegativeButton("Stay", CancelExitListener())
                .show()
        }
        // A tab recreated with the editor would read the player before the GIF is loaded again;
        // the Text tab comes back once it is.
        childFragmentManager.findFragmentById(2131362016)?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
        startGifLoad("Open")
        // Collected in the view's scope, so collection stops with the view and starts again with
        // the next one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.receiveSharedFlow.collect { collectEditLifecycle(it, this@EditFragment) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cropViewModel.listeners.remove(holder)
        binding = null
    }

    /** Loads the GIF of the arguments again from the start; source names the caller for analytics. */
    fun startGifLoad(source: String) {
        val args = EditFragmentArgs.fromBundle(requireArguments())
        Amplitude.getInstance().logEvent("Load GIF", JSONObject().put("Source", source))
        // Loading is set before the load starts, so collectors do not keep showing the previous
        // GIF.
        viewModel.receiveSharedFlow.value = EditState.Loading
        val directory = requireContext().cacheDir.path
        // A gallery file (it has an upload id) is converted here; a Tenor GIF is downloaded.
        val load = if (args.uploadGifId.isEmpty()) {
            DownloadGifCoroutine(viewModel, args.gifUri, directory, null)
        } else {
            // The converter draws its progress into the binding's views, so startGifLoad must run
            // while the view exists.
            SaveGifCoroutine(binding!!.progressIndicator, binding!!.progressText, directory, args.gifUri, viewModel, null)
        }
        // The load runs on IO in the view's scope, so leaving the editor cancels it.
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = load as suspend CoroutineScope.() -> Unit)
    }

    /** Shows each sticker only within its own frame range. */
    fun onGifFrameChanged(frame: Int) {
        // Without a binding there is no view, and nothing is changed.
        for (view in binding?.editContainer?.children ?: return) {
            if (view is StickerTextView) {
                // start..end includes both ends; an invisible sticker keeps its place in the
                // layout.
                view.visibility = if (frame in view.start..view.end) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun onEditTabSelected(item: MenuItem, reason: String): Boolean {
        Amplitude.getInstance().logEvent(reason, JSONObject().put("Tab", item.title))
        // Any other item returns false and leaves the current tab and the crop view as they are.
        val tab = when (item.itemId) {
            R.id.tab_text -> TextEditorFragment()
            R.id.tab_crop -> CropFragment(cropRatio)
            // gifPlayer is lateinit, so it must be set before the Trim tab is chosen.
            R.id.tab_trim -> TrimFragment(gifPlayer)
            R.id.tab_save -> SaveFragment()
            else -> return false
        }
        binding!!.cropImageView.visibility = if (item.itemId == R.id.tab_crop) View.VISIBLE else View.GONE
        // replace keeps a single tab in the container; commit runs later, not at once.
        childFragmentManager.beginTransaction().replace(2131362016, tab).commit()
        return true
    }

    /** Runs the confirmed exit; leave = true returns to the home screen. */
    fun applyMethod(method: String, leave: Boolean) {
        Amplitude.getInstance().logEvent("Exit editor", JSONObject().put("Method", method))
        if (leave) {
            // With leave false only the event is logged and the editor stays.
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    fun presenter(): EditFragment = this

    /** Hides the keyboard before a new sticker is placed. */
    fun dismissEditing() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(binding!!.editContainer.windowToken, 0)
    }
}
