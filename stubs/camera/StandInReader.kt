/*
 * Part of the plain stand-in for the device's cameras (see StandInCamera): the image reader behind
 * a stand-in camera's streams. The camera draws the scene into it as a YUV_420_888 frame or a JPEG,
 * and CameraX reads the images as it would from an android.media.ImageReader.
 */
package camera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.TagBundle
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Closing the reader closes only the images still queued, and images already acquired stay
 * readable. The framework's ImageReader.close also closes every image it has handed out.
 */
internal class StandInReader(private val readerWidth: Int, private val readerHeight: Int, private val readerFormat: Int, private val capacity: Int) : ImageReaderProxy {

    /** The surface CameraX hands the camera for this reader. */
    class ReaderSurface(val reader: StandInReader) : Surface()

    private val surface = ReaderSurface(this)
    private val queued = ArrayDeque<Frame>()
    private var open = 0
    private var closed = false
    private var listener: ImageReaderProxy.OnImageAvailableListener? = null
    private var executor: Executor? = null

    /** Draws the scene in; a frame is dropped while every buffer is taken, as a camera's would be. */
    fun deliver(scene: Bitmap, tags: TagBundle?) {
        val frame = synchronized(this) {
            if (closed || open >= capacity) return
            open++
            Frame(if (readerFormat == ImageFormat.JPEG) jpeg(scene) else yuv(scene), tags ?: TagBundle.emptyBundle()).also { queued.add(it) }
        }
        val l = listener ?: return
        executor?.execute { l.onImageAvailable(this) }
    }

    /** The scene scaled to this reader's size (nearest pixel). */
    private fun pixels(scene: Bitmap): IntArray {
        val source = IntArray(scene.width * scene.height)
        scene.getPixels(source, 0, scene.width, 0, 0, scene.width, scene.height)
        return IntArray(readerWidth * readerHeight) { i -> source[(i / readerWidth * scene.height / readerHeight) * scene.width + i % readerWidth * scene.width / readerWidth] }
    }

    private fun jpeg(scene: Bitmap): Array<ByteBuffer> {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(pixels(scene), readerWidth, readerHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out)
        return arrayOf(ByteBuffer.wrap(out.toByteArray()))
    }

    /** Full-range BT.601 Y, U and V planes, the chroma planes at half size. */
    private fun yuv(scene: Bitmap): Array<ByteBuffer> {
        val rgb = pixels(scene)
        val y = ByteArray(readerWidth * readerHeight)
        val u = ByteArray(readerWidth / 2 * (readerHeight / 2))
        val v = ByteArray(u.size)
        for (i in rgb.indices) {
            val r = rgb[i] shr 16 and 0xFF
            val g = rgb[i] shr 8 and 0xFF
            val b = rgb[i] and 0xFF
            y[i] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().toByte()
            val x = i % readerWidth
            val row = i / readerWidth
            if (x % 2 == 0 && row % 2 == 0 && x / 2 < readerWidth / 2 && row / 2 < readerHeight / 2) {
                val c = row / 2 * (readerWidth / 2) + x / 2
                u[c] = (128 - 0.168736 * r - 0.331264 * g + 0.5 * b).toInt().coerceIn(0, 255).toByte()
                v[c] = (128 + 0.5 * r - 0.418688 * g - 0.081312 * b).toInt().coerceIn(0, 255).toByte()
            }
        }
        return arrayOf(ByteBuffer.wrap(y), ByteBuffer.wrap(u), ByteBuffer.wrap(v))
    }

    @Synchronized
    override fun acquireLatestImage(): ImageProxy? {
        val last = queued.pollLast() ?: return null
        while (queued.isNotEmpty()) queued.poll()!!.close()
        return last
    }

    @Synchronized
    override fun acquireNextImage(): ImageProxy? = queued.poll()

    @Synchronized
    override fun close() {
        closed = true
        while (queued.isNotEmpty()) queued.poll()!!.close()
    }

    override fun getHeight() = readerHeight
    override fun getWidth() = readerWidth
    override fun getImageFormat() = readerFormat
    override fun getMaxImages() = capacity
    override fun getSurface(): Surface = surface

    override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
        this.listener = listener
        this.executor = executor
    }

    override fun clearOnImageAvailableListener() {
        listener = null
    }

    /** One image of this reader, both as CameraX's ImageProxy and as the framework's Image. */
    private inner class Frame(private val buffers: Array<ByteBuffer>, tags: TagBundle) : ImageProxy {
        /**
         * The timestamp is the uptime in milliseconds times 1,000,000, so it has only millisecond
         * resolution, whereas a camera frame carries a nanosecond sensor timestamp.
         */
        private val info: ImageInfo = ImmutableImageInfo.create(tags, SystemClock.uptimeMillis() * 1_000_000, 0, android.graphics.Matrix(), 0)
        private var crop = Rect(0, 0, readerWidth, readerHeight)
        private var released = false

        private val planeProxies = Array(buffers.size) { p ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride() = if (readerFormat == ImageFormat.JPEG) 0 else if (p == 0) readerWidth else readerWidth / 2
                override fun getPixelStride() = 1
                override fun getBuffer(): ByteBuffer = buffers[p]
            }
        }

        private val image = object : Image() {
            private val planes = Array<Plane>(buffers.size) { p ->
                object : Plane() {
                    override fun getRowStride() = planeProxies[p].rowStride
                    override fun getPixelStride() = 1
                    override fun getBuffer(): ByteBuffer = buffers[p]
                }
            }

            override fun getFormat() = readerFormat
            override fun getWidth() = readerWidth
            override fun getHeight() = readerHeight
            override fun getTimestamp() = info.timestamp
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = planes
            override fun close() = this@Frame.close()
        }

        override fun close() {
            synchronized(this@StandInReader) {
                if (released) return
                released = true
                queued.remove(this)
                open--
            }
        }

        override fun getCropRect() = crop
        /**
         * Unlike the framework's Image, the given rect is stored as it is. It is neither copied
         * nor clipped to the image bounds, and getCropRect hands back that same object.
         */
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, readerWidth, readerHeight)
        }

        override fun getFormat() = readerFormat
        override fun getHeight() = readerHeight
        override fun getWidth() = readerWidth
        override fun getPlanes() = planeProxies
        override fun getImageInfo() = info
        override fun getImage(): Image = image
    }
}
