/*
 * Routes touch events for three screens according to kind: 0 updates tap timing on a TapTracker, 1
 * hides the soft keyboard while a HomeFragment view is dragged, and any other value adds or
 * deselects text boxes on an EditFragment. target is cast to the type that its kind expects, so a
 * mismatched pair throws ClassCastException on the first touch. Kinds 0 and 1 return false so the
 * view still handles the gesture, while the edit branch returns true and consumes every event. In
 * the edit branch, the container's focus acts as the mode: when it is focused the next tap adds a
 * text box, and when it is not a box is selected.
 */
package app.touch

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.gif.NewTextBoxFocusListener
import app.texteditor.ui.StickerTextView
import app.texteditor.ui.TextFrameViewModel
import app.texteditor.ui.ViewCenterer
import com.amplitude.api.Amplitude
import org.json.JSONObject
import solbeno.students.mars.fragments.HomeFragment
import solbeno.students.mars.fragments.edit.EditFragment

class ViewTouchListener(val kind: Int, val target: Any) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {                               // 双击判断跟踪器
                val tap = target as TapTracker
                // event is assumed non-null here; only kind 1 checks for null.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // This is the elapsed time in milliseconds since the previous recorded up,
                    // e.g. 250 for taps 250 ms apart, and it is negative if the system clock moved
                    // back.
                    val delta = System.currentTimeMillis() - tap.lastTapTime
                    if (delta < 0 || delta > 300) {
                        tap.doubleTapDetected = false
                    }
                    tap.recordUp()
                    tap.doubleTapDetected = true
                    tap.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            1 -> {                               // 滑动时收起键盘
                val fragment = target as HomeFragment

                if (event == null || event.action != MotionEvent.ACTION_MOVE) {
                    return false
                }

                val imm = fragment.requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                // The keyboard is hidden only when an editor is accepting input, and the search
                // view then gives up focus.
                if (imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
                    fragment.binding!!.searchView.clearFocus()
                }

                return false
            }
            else -> {                            // 处理点击加字
                val fragment = target as EditFragment
                // Only ACTION_DOWN does anything, but moves and ups are still consumed so they
                // never reach the views beneath.
                if (event!!.action != MotionEvent.ACTION_DOWN) return true

                val frameLayout = fragment.binding!!.editContainer

                if (frameLayout.isFocused) {
                    fragment.presenter().dismissEditing()

                    val info = JSONObject()
                    // The touch point is logged as "[x, y]", e.g. a tap at 120.5, 40.0 gives
                    // "[120.5, 40.0]".
                    info.put("Position", "[" + event.x.toString() + ", " + event.y.toString() + "]")
                    Amplitude.getInstance().logEvent("Create text", info)

                    val frameNumber = fragment.gifPlayer.frameCount
                    val pos = fragment.gifPlayer.lastFrameIndex
                    val textView = StickerTextView(frameNumber, pos, fragment.requireContext())
                    frameLayout.addView(textView)

                    val tx = event.x
                    val ty = event.y
                    // The box's size is unknown until layout, so centering it on the touch point
                    // waits for a global layout listener.
                    textView.viewTreeObserver.addOnGlobalLayoutListener(
                        ViewCenterer(textView, tx, ty)
                    )

                    fragment.editText = textView

                    (fragment.textFrameViewModel.value as TextFrameViewModel).publishFrame(fragment.editText)

                    val binding = fragment.binding!!
                    // This local shadows the touched view parameter; the delete button stays
                    // visible while a box is selected.
                    val view = binding.deleteButton
                    view.setVisibility(View.VISIBLE)

                    textView.setOnFocusChangeListener(
                        NewTextBoxFocusListener(fragment, textView)
                    )
                    return true
                }

                // 外层未获得焦点时：先收起键盘，否则取消当前文字框
                if (!frameLayout.isFocused) {
                    val active = fragment.editText
                    // A tap while the keyboard is up only lowers the keyboard and keeps the
                    // current box selected, so a second tap is needed to deselect the box.
                    if (active != null && active.keyboardUp) {
                        active.keyboardUp = false
                        active.inputMethodManager.hideSoftInputFromWindow(active.getWindowToken(), 0)
                    } else {
                        fragment.editText = null
                        (fragment.textFrameViewModel.value as TextFrameViewModel).publishFrame(fragment.editText)
                        val binding = fragment.binding!!
                        val deleteView = binding.deleteButton
                        deleteView.setVisibility(View.GONE)
                        // Refocusing the container means the next ACTION_DOWN creates a new box.
                        frameLayout.requestFocus()
                    }
                }
                return true
            }
        }
    }
}
