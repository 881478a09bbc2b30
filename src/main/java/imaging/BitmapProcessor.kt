package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.Size
import android.view.View

/**
 * The bitmap work of the GIF export. The watermark is drawn in the bottom-right corner of each
 * exported frame, 1/watermarkDivisor of the frame's width wide.
 */
class BitmapProcessor(val context: Context, private val watermarkDivisor: Int) {

    /** A new, drawable copy of frame stretched to size. */
    fun scale(frame: Bitmap, size: Size): Bitmap {
        // ARGB_8888 gives a bitmap Canvas can draw into; a zero or negative size makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        // A null source rect takes the whole frame; the destination stretches it without keeping
        // the aspect ratio, and the filter flag smooths the scaling.
        Canvas(bitmap).drawBitmap(frame, null, Rect(0, 0, size.width, size.height), Paint(Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }

    /** Draws each view over bitmap as its parent would; screen maps the parent's coordinates onto the bitmap. */
    fun drawViews(bitmap: Bitmap, screen: Matrix, views: List<View>) {
        val canvas = Canvas(bitmap)
        // screen is applied once, first, so each view's offset and matrix are in the parent's
        // coordinates.
        canvas.concat(screen)
        for (view in views) {
            // save and restore keep one view's offset and matrix from adding onto the next view's.
            canvas.save()
            canvas.translate(view.left.toFloat(), view.top.toFloat())
            canvas.concat(view.matrix)
            view.draw(canvas)
            canvas.restore()
        }
    }

    /** The part of bitmap inside crop, with the watermark in its bottom-right corner. */
    fun cropAndMark(bitmap: Bitmap, crop: Rect, watermark: Bitmap): Bitmap {
        val out = Bitmap.createBitmap(crop.width(), crop.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Drawing at minus the crop's corner puts that corner at (0, 0); anything outside the crop
        // is clipped.
        canvas.drawBitmap(bitmap, -crop.left.toFloat(), -crop.top.toFloat(), null)
        val width = out.width / watermarkDivisor
        // Example: a 400 px wide crop with divisor 4 gives a 100 px wide mark; a 200x50 watermark
        // is then 25 px high. Integer division rounds down, and a divisor of 0 throws.
        val height = width * watermark.height / watermark.width
        canvas.drawBitmap(watermark, null, Rect(out.width - width, out.height - height, out.width, out.height), null)
        return out
    }

    companion object {
        /** image's size scaled to fit inside canvas, keeping its aspect ratio. */
        fun fitSize(image: Size, canvas: Size): Size {
            // The smaller factor makes both sides fit. Example: 400x200 into 300x300 gives 0.75
            // and 300x150.
            val scale = minOf(canvas.width.toFloat() / image.width, canvas.height.toFloat() / image.height)
            return Size(Math.round(image.width * scale), Math.round(image.height * scale))
        }
    }
}
