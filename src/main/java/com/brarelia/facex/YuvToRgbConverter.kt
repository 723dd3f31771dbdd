/*
 * Converts a YUV_420_888 camera Image into ARGB pixels and writes them into the given Bitmap. For
 * each output pixel it reads luma from the Y plane and one chroma pair shared by a 2x2 block from
 * the U and V planes, using each plane's rowStride and pixelStride. It applies the BT.601
 * coefficients and clamps each channel to 0..255. Only the overlap of the image and bitmap sizes
 * is converted.
 */
package com.brarelia.facex

import android.content.Context
import android.graphics.Bitmap
import android.media.Image

/**
 * YUV_420_888 相机帧转 RGB Bitmap（全范围 BT.601），按各平面的行距与像素间距取值
 */
class YuvToRgbConverter(context: Context) {

    fun yuvToRgb(image: Image, output: Bitmap) {
        val (yPlane, uPlane, vPlane) = image.planes
        // Using the smaller size on each axis keeps reads inside the image and writes inside the
        // bitmap; anything past that area in the bitmap is left as it was.
        val width = minOf(image.width, output.width)
        val height = minOf(image.height, output.height)
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (x in 0 until width) {
                val y = yPlane.buffer.get(row * yPlane.rowStride + x * yPlane.pixelStride).toInt() and 0xFF
                // Integer halving maps a 2x2 block to one chroma sample: row 5, x 7 reads U at
                // 2*rowStride + 3*pixelStride. Subtracting 128 centres chroma on zero.
                val u = (uPlane.buffer.get(row / 2 * uPlane.rowStride + x / 2 * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vPlane.buffer.get(row / 2 * vPlane.rowStride + x / 2 * vPlane.pixelStride).toInt() and 0xFF) - 128
                // Example: y=128 with u=v=0 gives gray 128,128,128; y=200 with v=100 gives
                // 200+140.2, which clamps to 255.
                val r = (y + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (y - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (y + 1.772f * u).toInt().coerceIn(0, 255)
                // Packs opaque ARGB, with alpha fixed at 0xFF and red, green and blue in the lower
                // three bytes.
                pixels[row * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        // The stride equals width, matching the row-major layout used when filling pixels.
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
