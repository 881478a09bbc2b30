/*
 * Builds an animated GIF in memory from the save fragment's frames. It copies the frames, then
 * reads the canvas size, the background frame and the export settings, and blocks while
 * FrameRenderTask fills exportBitmapList. The encoder writes the GIF header and then adds those
 * frames in forward, reverse or ping-pong order. The bytes are stored in outputHolder before
 * ExportFinishedTask is launched on the main thread.
 */
package gif.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import gifmaker.FrameRenderTask
import gifmaker.GifEncoder
import imaging.BitmapProcessor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import refs.GifStreamHolder
import solbeno.students.mars.fragments.edit.EditFragment
import solbeno.students.mars.fragments.edit.save.SaveFragment

class GifExportJob(
    private val fragment: SaveFragment,
    private val outputHolder: GifStreamHolder,
    ) {
    /**
     * Rendering and encoding run synchronously on the calling thread; only the finishing task is
     * posted to the main thread.
     */
    operator fun invoke(scope: CoroutineScope) {
        val bitmaps = ArrayList<Bitmap>()

        //generates gif output
        val frames = fragment.getFrames()
        // A null frame list leaves bitmaps empty, and bitmaps[0] below then throws, so at least
        // one frame is required.
        if(frames != null) {
            for (i in frames) {
                bitmaps.add(Bitmap.createBitmap(i))
            }
        }
        val context = fragment.requireContext()
        val bmm = BitmapProcessor(context, 4)
        val editFragment = (fragment.parentFragment as EditFragment)
        val editBinding = editFragment.binding!!
        val x = editBinding.canvasView.width
        val y = (fragment.parentFragment as EditFragment).binding!!.canvasView.height
        val canvasSize = Size(x, y)
        val backgroundFrame = (fragment.parentFragment as EditFragment).binding!!.backgroundFrame!!
        val ints = (fragment.getSettings().rangeStart)
        val ends = (fragment.getSettings().rangeEnd)
        val repeatSettings = Pair(ints, ends)
        val reverse = (fragment.getSettings().reverse)
        val pingPong = (fragment.getSettings().pingPong)
        val frameDelay = (fragment.getSettings().frameDelay)
        val frameHolder = Ref.ObjectRef<Bitmap>()
        frameHolder.element = bitmaps[0]
        val sizeHolder = Ref.ObjectRef<Size>()
        sizeHolder.element = BitmapProcessor.fitSize(Size(frameHolder.element.width, frameHolder.element.height), canvasSize)
        // scaleHolder stays 0 unless the first frame is narrower than 300 px; sizes are taken from
        // the first frame only.
        val scaleHolder = Ref.IntRef()
        // Frames narrower than 300 are scaled up to a width of 300 at their own ratio. For
        // example, a width of 120 gives 300 / 120 = 2.5, so a height of 90 becomes 225.
        if (frameHolder.element.width < 300) {
            val scaler = 300.0 / frameHolder.element.width
            scaleHolder.element = (frameHolder.element.height * scaler).toInt()
            sizeHolder.element = BitmapProcessor.fitSize(Size(300, scaleHolder.element), canvasSize)
        }
        val options = BitmapFactory.Options()
        options.inMutable = true
        val watermarkBitmap =
            BitmapFactory.decodeResource(bmm.context.resources, solbeno.students.mars.R.drawable.mars_watermark, options)
        val exportBitmapList: ArrayList<Bitmap> = arrayListOf()
        // exportBitmapList starts empty, and the encoder reads it once runBlocking returns.
        val exportFrames = FrameRenderTask(repeatSettings, bitmaps, 300, scaleHolder, frameHolder, backgroundFrame, sizeHolder, bmm, canvasSize, watermarkBitmap, exportBitmapList)
        runBlocking(block = exportFrames)
        //encode
        val os: OutputStream
        os = ByteArrayOutputStream()


        val encoder =
            GifEncoder()
        with(encoder) {
            closeStream = false
            out = os
            // The GIF89a signature is written straight to the stream, and started records whether
            // that write succeeded.
            started = try {
                for (c in "GIF89a") {
                    out.write(c.code)
                }
                true
            } catch (e: IOException) {
                false
            }
            setDelay(frameDelay)
        }
        // Ping-pong takes priority over reverse. Frames are encoded forward, then copies of them
        // backward, so A, B, C becomes A, B, C, C, B, A, with the last frame shown twice.
        if (pingPong) {
            val exportBitmapListReversed: ArrayList<Bitmap> = arrayListOf()
            for (i in exportBitmapList) {
                exportBitmapListReversed.add(i.copy(Bitmap.Config.ARGB_8888, false))
                encoder.addFrame(i)
            }
            for (i in exportBitmapListReversed.reversed()) {
                encoder.addFrame(i)
            }
        } else if (reverse) {
            for (i in exportBitmapList.reversed()) {
                encoder.addFrame(i)
            }
        } else for (i in 0 until exportBitmapList.size) {
            encoder.addFrame(exportBitmapList[i])
        }

        encoder.finish()
        android.util.Log .d("actual delay", encoder.delay.toString())
        // The stream is stored before the finishing task is launched, so that task can read the
        // finished bytes.
        outputHolder.stream = os as ByteArrayOutputStream
        CoroutineScope(Dispatchers.Main).launch(block = ExportFinishedTask(fragment))
    }
}
