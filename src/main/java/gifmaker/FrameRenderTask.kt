package gifmaker

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import android.widget.FrameLayout
import androidx.core.view.children
import app.texteditor.ui.StickerTextView
import com.canhub.cropper.CropImageView
import imaging.BitmapProcessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * GifExportJob's frame step, as the block runBlocking takes: each frame of the range, in order, is
 * fitted to size.element (frames narrower than minWidth are first scaled up to minWidth by
 * scaledHeight), gets the stickers of backgroundFrame that show on it drawn where they sit over the
 * GIF view (which shows the frame fitted to canvasSize and centred), is cut to the crop window of
 * backgroundFrame's crop view (in frame pixels; an empty window leaves the frame whole), gets the
 * watermark and is added to out.
 */
@Suppress("FunctionName")
fun FrameRenderTask(
    range: Pair<Int, Int>,
    frames: ArrayList<Bitmap>,
    minWidth: Int,
    scaledHeight: Ref.IntRef,
    frame: Ref.ObjectRef<Bitmap>,
    backgroundFrame: FrameLayout,
    size: Ref.ObjectRef<Size>,
    processor: BitmapProcessor,
    canvasSize: Size,
    watermark: Bitmap,
    out: ArrayList<Bitmap>,
): suspend CoroutineScope.() -> Unit = {
    val frameWidth = frame.element.width
    val frameHeight = frame.element.height
    val scaleX = size.element.width / frameWidth.toFloat()
    val scaleY = size.element.height / frameHeight.toFloat()
    val shown = BitmapProcessor.fitSize(Size(frameWidth, frameHeight), canvasSize)
    val screen = Matrix()
    screen.setTranslate((shown.width - canvasSize.width) / 2f, (shown.height - canvasSize.height) / 2f)
    screen.postScale(size.element.width / shown.width.toFloat(), size.element.height / shown.height.toFloat())
    val window = backgroundFrame.children.filterIsInstance<CropImageView>().first().cropRect
    val crop = if (window == null || window.isEmpty) Rect(0, 0, size.element.width, size.element.height) else Rect(
        Math.round(window.left * scaleX), Math.round(window.top * scaleY),
        Math.round(window.right * scaleX), Math.round(window.bottom * scaleY),
    )
    for (index in range.first..range.second) {
        // frame is shared with the caller, so after the loop it holds the last frame, scaled up if
        // it was narrow.
        frame.element = frames[index]
        // Narrow frames are scaled up first. With minWidth 200 and scaledHeight 160, a 100×80
        // frame becomes 200×160 before fitting.
        if (frame.element.width < minWidth) {
            // Filter false means no bilinear smoothing on this upscale.
            frame.element = Bitmap.createScaledBitmap(frame.element, minWidth, scaledHeight.element, false)
        }
        // The stickers and crop below act on this bitmap, so their coordinates are in size.element
        // pixels.
        val bitmap = processor.scale(frame.element, size.element)
        // Views are drawn on the main thread, where they change.
        withContext(Dispatchers.Main) {
            // A sticker shows on frames start through end, both inclusive. The children are read
            // again for every frame.
            val stickers = backgroundFrame.children.filter { it is StickerTextView && index in it.start..it.end }
            processor.drawViews(bitmap, screen, stickers.toList())
        }
        // crop and screen were computed once, from the frame held on entry, so every frame in the
        // range shares them.
        out.add(processor.cropAndMark(bitmap, crop, watermark))
    }
}
