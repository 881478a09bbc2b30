/*
 * Handles clicks on the GIF editor's controls: one listener class serves every button, and
 * controlId picks the branch. Playback branches move the fragment's gifPlayer and swap the play
 * button icon. The text branch drops the current text box and publishes null to the text frame
 * view model. Every branch except LOAD_GIF needs gifPlayer or binding to be non-null.
 */
package app.gif

import android.view.View
import android.view.ViewManager
import com.amplitude.api.Amplitude
import org.json.JSONObject
import solbeno.students.mars.fragments.edit.EditFragment

class GifControlClickListener(
    val fragment: EditFragment,
    val controlId: Int
) : View.OnClickListener {

    /**
     * Values for controlId; any id not matched in onClick, BACKWARD included, falls to the else
     * branch.
     */
    companion object {
        const val LOAD_GIF = 0
        const val DELETE_TEXT = 1
        const val PLAY_PAUSE = 2
        const val RESTART = 3
        const val FORWARD = 4
        const val BACKWARD = 5
    }

    override fun onClick(v: View) {
        when (controlId) {
            LOAD_GIF -> {
                fragment.startGifLoad("Button")
            }
            DELETE_TEXT -> {
                // Logs the text before removal, or a fallback string when there is no text box.
                Amplitude.getInstance().logEvent("Delete textbox", JSONObject().put("text",
                    (fragment.editText?.text)?: "--Should not happen--"))
                // Non-blank text detaches the box from its parent; blank or missing text leaves it
                // in place and moves focus to the container. Either way the reference is cleared
                // and null is published.
                if (fragment.editText?.text.isNullOrBlank() == false) {
                    (fragment.editText?.parent as ViewManager).removeView(fragment.editText)
                    fragment.editText = null
                    fragment.textFrameViewModel.value.publishFrame(fragment.editText)
                } else {
                    fragment.binding!!.editContainer.requestFocus()
                    fragment.editText = null
                    fragment.textFrameViewModel.value.publishFrame(fragment.editText)
                }
                fragment.binding!!.deleteButton.visibility = View.GONE
            }
            RESTART -> {
                // Paused or idle jumps to frameCount, playing jumps to lastFrameIndex.
                if (fragment.gifPlayer!!.isPaused) {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.frameCount)
                } else if (fragment.gifPlayer!!.isPlaying) {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.lastFrameIndex)
                } else {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.frameCount)
                }
                Amplitude.getInstance().logEvent("Restart GIF", null)
            }
            PLAY_PAUSE -> {
                // Turning looping on logs a pause and sets one icon; turning it off logs play and
                // sets the icon that FORWARD and BACKWARD also set.
                fragment.gifPlayer!!.isLooping = !fragment.gifPlayer!!.isLooping
                if (fragment.gifPlayer!!.isLooping) {
                    Amplitude.getInstance().logEvent("Pause GIF", null)
                    fragment.binding!!.playButton.setIconResource(2131230995)
                } else {
                    Amplitude.getInstance().logEvent("Play GIF", null)
                    fragment.binding!!.playButton.setIconResource(2131230997)
                }
            }
            FORWARD -> {
                // At or past lastFrameIndex this shows frameCount, otherwise one step ahead: frame
                // 3 with lastFrameIndex 9 shows 4. Looping then stops.
                if (fragment.gifPlayer!!.currentFrame >= fragment.gifPlayer!!.lastFrameIndex) {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.frameCount)
                } else {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.currentFrame + 1)
                }
                fragment.gifPlayer!!.isLooping = false
                fragment.binding!!.playButton.setIconResource(2131230997)
                Amplitude.getInstance().logEvent("Frame forward", JSONObject().put("To frame",
                    fragment.gifPlayer!!.currentFrame))
            }
            else -> {
                // When currentFrame is at most frameCount this shows lastFrameIndex: frame 0 of 10
                // goes there. The minus-one step runs only above frameCount.
                if (fragment.gifPlayer!!.currentFrame <= fragment.gifPlayer!!.frameCount) {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.lastFrameIndex)
                } else {
                    fragment.gifPlayer!!.showFrame(fragment.gifPlayer!!.currentFrame - 1)
                }
                fragment.gifPlayer!!.isLooping = false
                fragment.binding!!.playButton.setIconResource(2131230997)
                Amplitude.getInstance().logEvent("Frame backward", JSONObject().put("To frame",
                    fragment.gifPlayer!!.currentFrame))
            }
        }
    }
}
