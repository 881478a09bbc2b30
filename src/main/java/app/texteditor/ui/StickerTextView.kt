/*
 * Editable text sticker placed over an image inside a FrameLayout. On attach it selects its text,
 * takes focus and raises the keyboard; one finger drags it, two fingers scale and rotate it, and a
 * tap puts it back where it started and then focuses it or shows the keyboard again. A focused
 * sticker shows the sticker_background drawable; an unfocused one turns transparent and is removed
 * from its parent if its text is blank. Drags are kept inside the area that the ImageView's bitmap
 * covers, worked out from that bitmap's aspect ratio.
 */
package app.texteditor.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.text.LineBreaker
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import com.amplitude.api.Amplitude
import okhttp3.internal.toHexString
import org.json.JSONObject
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class StickerTextView(var start: Int, var end: Int, context: Context) : AppCompatEditText(context, null, 0) {
    var font: String = "Impact"
    val inputMethodManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private val smallTextSize = 30
    var hasBackground: Boolean=false
    var backgroundColor: Int? = null
    /**
     * Runs after the properties above are set and before those declared below, so the typeface
     * comes from the default font value.
     */
    init{ this.apply{
        val font = Typeface.createFromAsset(context.assets, "font/" + font + ".ttf")
        fitsSystemWindows = true
        isFocusableInTouchMode = true
        setText("New text")
        typeface = font
        textSize = smallTextSize.toFloat()
        this.hasBackground = false
        this.backgroundColor = solbeno.students.mars.R.color.stickerBackgroundDefault
        if(!hasBackground) background = ResourcesCompat.getDrawable(resources, solbeno.students.mars.R.drawable.sticker_background, null)
    }}
    /**
     * Set when this view asks for the soft keyboard, and cleared when focus is lost and the
     * keyboard is hidden.
     */
    var keyboardUp = false
    var backgroundHasBeenSet=false
    private lateinit var parentView: FrameLayout
    private lateinit var imageView: ImageView
    /**
     * Becomes true once the gesture moves more than 10 px from its down point; ACTION_UP uses it
     * to tell a drag from a tap.
     */
    private var dragged = false
    var colorHasChanged: Boolean = false

    private var originX = 0f
    private var originY = 0f

    /**
     * Raw finger position minus view position at ACTION_DOWN, so the same point of the view stays
     * under the finger while dragging.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * Finger angle in degrees and finger distance, captured when the second pointer goes down.
     */
    private var rotationStart = 0F
    private var scaleStart = 0F
    companion object {
        /**
         * Euclidean distance between pointers 0 and 1, so at least two pointers must be down; both
         * callers check pointerCount first.
         */
        fun pointerDistance(event: MotionEvent): Float {
            return sqrt(
                ((event.getX(0) - event.getX(1)).toDouble().pow(2) +
                        (event.getY(0) - event.getY(1)).toDouble().pow(2))
            ).toFloat()
        }
    }
    override fun onAttachedToWindow() {

        super.onAttachedToWindow()
        // The parent must be a FrameLayout or this cast throws. The last ImageView child becomes
        // imageView, which ACTION_MOVE needs.
        parentView = parent as FrameLayout
        for (child in parentView.children) {
            if (child is ImageView) imageView = child
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

        this.setIncludeFontPadding(false)
        // The background is cleared here, but requestFocus below triggers onFocusChanged, which
        // puts sticker_background back while hasBackground is false.
        background = null
        backgroundColor=null
        hasBackground=false
        breakStrategy = LineBreaker.BREAK_STRATEGY_BALANCED
        this.selectAll()
        this.setTextColor(
            ContextCompat.getColor(context,
                solbeno.students.mars.R.color.white
            )
        )
        this.requestFocus()
        keyboardUp=true
        inputMethodManager.showSoftInput(this, 1)
    }

    /**
     * On focus loss, blank text removes the sticker from its parent; otherwise its text, font, hex
     * colour, position and rotation are logged. The keyboard is hidden on every focus loss.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) { //text view style changes from initially clicked to edit mode
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        if (focused) {
            if(!hasBackground)background = ResourcesCompat.getDrawable(resources, solbeno.students.mars.R.drawable.sticker_background, null)
            Amplitude.getInstance().logEvent("Focused textbox", null)
        }
        else{
            //clear background when taken out of focus
            if(!hasBackground)setBackgroundColor(Color.TRANSPARENT)
            if (this.text!!.isBlank()) {
                val stickerView = this.parent as ViewManager
                stickerView.removeView(this)
            } else {
                //ANALYTICS

                Amplitude.getInstance().logEvent("Unfocused textbox",
                    JSONObject()
                        .put("Text", this.text)
                        .put("Font", font)
                        .put("Color", "#" + currentTextColor.toHexString())
                        .put("Position", "[" + this.x + ", " + this.y + "]")
                        .put("Rotation", this.rotation)
                )
            }
            keyboardUp = false
            inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) { //recenters text view
        super.onSizeChanged(w, h, oldw, oldh)
        // Moves x by half the width change so the centre stays in place: growing from 100 to 140
        // px moves x 20 px left. Integer division truncates odd differences toward zero.
        x = x + (oldw - w) / 2
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //rotates and resizes based on movement of two fingers
        if(event != null){
            // actionMasked is needed here because pointer down and up events carry the pointer
            // index in their action bits.
            if (event.pointerCount == 2){
                when(event.actionMasked) {
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        rotationStart = Math.toDegrees(atan2((event.getY(0) - event.getY(1)).toDouble(), (event.getX(0) - event.getX(1)).toDouble())).toFloat()
                        scaleStart = pointerDistance(event)
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        setScale(((scaleX * 10.0).roundToInt() / 10.0).toFloat())
                    }
                    else -> {
                        // Current finger distance divided by the start distance, times scaleX: 300
                        // px after 200 px at scaleX 1.0 gives 1.5. The rounded value is applied
                        // only strictly between 0.1 and 5.
                        val scale = (pointerDistance(event) / scaleStart) * scaleX
                        val formatted = ((scale * 100.0).roundToInt() / 100.0).toFloat()
                        if(formatted < 5 && formatted > .1f) setScale(formatted)
                        val rotation = Math.toDegrees(atan2(
                            (event.getY(0) - event.getY(1)).toDouble(),
                            (event.getX(0) - event.getX(1)).toDouble())
                        ).toFloat() - rotationStart
                        setRotation(rotation + getRotation())
                        invalidate()

                    }
                }
            }
        }

        if (event == null) return true
        // Matches the unmasked action, so two-finger ACTION_MOVE events also run the drag code,
        // which follows pointer 0's raw position. Pointer down and up events fall through to else.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragged = false
                originX = x
                originY = y
                touchOffsetX = event.rawX - x
                touchOffsetY = event.rawY - y
                downRawX = event.rawX
                downRawY = event.rawY

            }
            MotionEvent.ACTION_MOVE -> {
                val newX = event.rawX - touchOffsetX

                val newY = event.rawY - touchOffsetY


                // Check if this was dragged and not tapped
                if (event.rawX - downRawX > 10 || event.rawX - downRawX < -10 || (event.rawY - downRawY) > 10 || (event.rawY - downRawY) < -10) {
                    dragged = true
                }
                // An ImageView without a drawable throws here.
                val widthImage: Int =  imageView.drawable?.toBitmap()!!.width
                val heightImage: Int = imageView.drawable?.toBitmap()!!.height
                val scaling: Double
                val parentHeight: Double
                val imageHeight: Double
                // The bitmap is taken to fill the parent along its longer side. Then parentDiff is
                // the empty margin on each side of the other axis. A 1000x2000 bitmap in an
                // 800x1000 parent gives scaling 2, a displayed width of 500 and parentDiff 150.
                if(heightImage>=widthImage){
                    scaling=heightImage.toDouble()/parentView.height
                    parentHeight=parentView.width.toDouble()
                    imageHeight=widthImage.toDouble()
                }
                else{
                    scaling=widthImage.toDouble()/parentView.width
                    parentHeight=parentView.height.toDouble()
                    imageHeight=heightImage.toDouble()
                }
                val scaledParentHeight=imageHeight/scaling
                val parentDiff=(parentHeight-scaledParentHeight)/2
                // move text view, keeping it within the displayed image
                if (heightImage >= widthImage) {
                    if(newX < parentView.x - parentDiff + parentView.width - width/2 && newX >parentView.x + parentDiff - width/2) x = newX
                    if(newY < parentView.y + parentView.height - height/2 && newY >parentView.y - height/2) y = newY
                    else if(newY >= parentView.y + parentView.height - height/2) y = parentView.y + parentView.height - height/2
                    else if(newY <= parentView.y - height/2) y = parentView.y - height/2
                } else {
                    if(newX < parentView.x + parentView.width - width/2 && newX >parentView.x - width/2) x = newX
                    if(newY < parentView.y - parentDiff + parentView.height - height/2 && newY >parentView.y + parentDiff - height/2)
                        y = newY
                    else if(newY <= parentView.y + parentDiff - height/2) y = (parentView.y + parentDiff -height/2).toFloat()
                    else if(newY >= parentView.y - parentDiff + parentView.height - height/2) y = (parentView.y - parentDiff + parentView.height-height/2).toFloat()
                }


            }
            MotionEvent.ACTION_UP -> if (!dragged) {
                /*
                not dragged: restore the stored position, then focus
                the text view or, if already focused, show the keyboard
                 */
                x = originX
                y = originY
                if (!isFocused) {
                    requestFocus()
                } else if (!dragged) {
                    keyboardUp = true
                    inputMethodManager.showSoftInput(this, 1) //show keyboard
                }
            } else {
                // ANALYTICS
                Amplitude.getInstance().logEvent("Moved textbox",
                    JSONObject()
                        .put("Position", "[" + this.x + ", " + this.y + "]")
                )
            }
            else -> return true
        }
        return true
    }
    /**
     * Setting both axes keeps the scaling uniform.
     */
    fun setScale(scale: Float) {
        scaleX=scale
        scaleY=scale
    }

    fun setOnScaleChanged(block: (Float) -> Unit) {
    }
}
