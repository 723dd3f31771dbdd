/*
 * Runs a CameraX scanning screen that reads QR codes with ZXing. The analyzer copies each frame's
 * luminance plane and decodes it. A decoded text is reported as a success and returned to the
 * caller, and the screen closes on the first success.
 */
package com.lorrovex.hzn.ui.activity

import android.content.Intent
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.BaseCameraScanActivity
import com.king.camera.scan.CameraScan
import com.king.camera.scan.FrameMetadata
import com.king.camera.scan.analyze.Analyzer
import com.king.camera.scan.config.CameraConfig

/**
 * 扫描二维码：识别到后以 CameraScan.SCAN_RESULT 返回其内容
 */
class QRCodeScanActivity : BaseCameraScanActivity<String>() {

    /**
     * The base class setup runs first, then a default CameraConfig replaces its camera config.
     */
    override fun initCameraScan(cameraScan: CameraScan<String>) {
        super.initCameraScan(cameraScan)
        // CameraX's own choice of sizes
        cameraScan.setCameraConfig(CameraConfig())
    }

    /**
     * Every frame ends in exactly one listener call: success with the text, or failure with the
     * exception.
     */
    override fun createAnalyzer(): Analyzer<String> = Analyzer { image, listener ->
        // The luminance (Y) plane of the camera's YUV frame is what ZXing reads
        val plane = image.planes[0]
        // Copies the bytes left in the plane's buffer; reading them moves the buffer's position.
        val bytes = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        // rowStride is the data width, so padding at the end of each row is skipped. The crop
        // covers the full image from the top-left corner, with no horizontal flip.
        val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
        try {
            // decode throws when no QR code is found, and the catch turns that into onFailure.
            val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            // The frame bytes, format, size, rotation and decoded text go into the result.
            listener.onSuccess(AnalyzeResult(bytes, image.format, FrameMetadata(image.width, image.height, image.imageInfo.rotationDegrees), text))
        } catch (e: Exception) {
            listener.onFailure(e)
        }
    }

    /**
     * Sends the decoded text back under CameraScan.SCAN_RESULT with RESULT_OK and closes the page.
     */
    override fun onScanResultCallback(result: AnalyzeResult<String>) {
        setResult(RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, result.result))
        finish()
    }
}
