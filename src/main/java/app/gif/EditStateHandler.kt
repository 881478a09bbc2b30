/*
 * Turns each EditState into screen changes. An error leaves the screen and reports the message;
 * loading shows the flipper's first child and marks the view model busy; success builds a
 * GifFramePlayer and wires every editing control to the fragment. Every branch uses binding with
 * !!, so this must run while the fragment's view exists.
 */
package app.gif

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.amplitude.api.Amplitude
import com.google.android.material.button.MaterialButton
import org.json.JSONObject
import app.touch.ViewTouchListener
import solbeno.students.mars.fragments.edit.EditFragment
import solbeno.students.mars.fragments.edit.textEditor.TextEditorFragment

internal fun handleEditState(editState: EditState, editFragment: EditFragment) {
    when (editState) {
        is EditState.Success -> {
            loadGif(editFragment, editState)
        }

        is EditState.ErrorResult -> {
            handleError(editFragment, editState)
        }

        is EditState.Loading -> {
            showLoading(editFragment)
        }
    }
}

/**
 * Leaves the edit screen first, then logs the exception message to Amplitude and shows it in a
 * short toast.
 */
private fun handleError(editFragment: EditFragment, editState: EditState.ErrorResult) {
    NavHostFragment.findNavController(editFragment).popBackStack()
    Amplitude.getInstance().logEvent("Error", JSONObject().put("Error", editState.exception.message))
    Toast.makeText(editFragment.requireContext(), editState.exception.message, Toast.LENGTH_SHORT).show()
}

/**
 * Counterpart of loadGif: this shows flipper child 0 and sets busy through markBusy, while loadGif
 * shows child 1 and clears busy directly on busyLock.
 */
private fun showLoading(editFragment: EditFragment) {
    editFragment.binding!!.deleteButton.visibility = View.GONE
    editFragment.binding!!.editFlipper.displayedChild = 0
    editFragment.viewModel.markBusy()
}

private fun loadGif(editFragment: EditFragment, editState: EditState.Success) {
    // Clears the busy flag that showLoading set, before any of the setup below.
    editFragment.viewModel.busyLock.busy = false
    val gifPath = editState.gifPath
    val gifView = editFragment.binding!!.gifView
    // The player runs in the view lifecycle scope, so its coroutines end with the view; it must
    // hold at least one frame, because frames[0] is read next.
    editFragment.gifPlayer = GifFramePlayer(gifPath, gifView, editFragment.viewLifecycleOwner.lifecycleScope)
    // Blank canvas with the size of the first frame
    val bitmap = Bitmap.createBitmap(
        editFragment.gifPlayer!!.frames[0].width,
        editFragment.gifPlayer!!.frames[0].height,
        Bitmap.Config.ARGB_8888
    )
    // The overlay keeps its own size with auto zoom off and is raised to z 200 so it stacks above
    // siblings with lower z.
    editFragment.binding!!.cropImageView.setImageBitmap(bitmap)
    editFragment.binding!!.cropImageView.isAutoZoomEnabled = false
    editFragment.binding!!.cropImageView.z = 200f
    // Each frame change of the player is forwarded to the fragment.
    editFragment.gifPlayer!!.onFrameChanged = { frame -> editFragment.onGifFrameChanged(frame) }
    editFragment.binding!!.editFlipper.displayedChild = 1
    // Every child of the middle toolbar must be a MaterialButton, or the cast throws.
    for (view in editFragment.binding!!.MiddleEditToolbar.children) {
        (view as MaterialButton).isEnabled = true
    }
    // All controls share one listener class, told apart by the control constant.
    editFragment.binding!!.playButton.setOnClickListener(
        GifControlClickListener(editFragment, GifControlClickListener.PLAY_PAUSE))
    editFragment.binding!!.restartButton.setOnClickListener(
        GifControlClickListener(editFragment, GifControlClickListener.RESTART))
    editFragment.binding!!.forwardButton.setOnClickListener(
        GifControlClickListener(editFragment, GifControlClickListener.FORWARD))
    editFragment.binding!!.backwardButton.setOnClickListener(
        GifControlClickListener(editFragment, GifControlClickListener.BACKWARD))
    editFragment.binding!!.editNavigation.visibility = View.VISIBLE
    // Only commit the transaction while the fragment is at least started
    if (editFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        // Swaps a new text editor into the container with this resource id.
        editFragment.childFragmentManager.beginTransaction()
            .replace(2131362016, TextEditorFragment())
            .commit()
    }
    editFragment.binding!!.editNavigation.setOnItemSelectedListener { item ->
        editFragment.onEditTabSelected(item, "Change edit fragment")
    }
    editFragment.binding!!.deleteButton.visibility = View.GONE
    // The delete button starts hidden; its click runs the DELETE_TEXT branch.
    editFragment.binding!!.deleteButton.setOnClickListener(
        GifControlClickListener(editFragment, GifControlClickListener.DELETE_TEXT))
    editFragment.binding!!.editContainer.clipChildren = true
    editFragment.binding!!.editContainer.setOnTouchListener(ViewTouchListener(2, editFragment))
    // Being focusable in touch mode lets requestFocus take effect while the device is in touch
    // mode.
    editFragment.binding!!.editContainer.isFocusableInTouchMode = true
    editFragment.binding!!.editContainer.requestFocus()
}
