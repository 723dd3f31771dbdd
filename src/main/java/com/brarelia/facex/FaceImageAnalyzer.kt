/*
 * Watches CameraX frames and captures a single mirrored, upright face bitmap once a caller arms
 * detection. Each frame in analyze passes through a chain of gates: the armed flag, phone
 * stability from the linear acceleration sensor, a brightness estimate, ML Kit face bounding
 * boxes, several consecutive frames with a face, and a face-size range. Each rejected frame sends
 * a hint string through callHintMessage, and most rejections reset the consecutive-face counter.
 * The sensor listener is registered from init, and close unregisters it and releases the detector.
 */
package com.brarelia.facex

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions
import java.io.Closeable
import java.nio.ByteBuffer
import kotlin.math.absoluteValue

class FaceImageAnalyzer(private val context: Context) : ImageAnalysis.Analyzer, Closeable {

    /**
     * Only face bounding boxes are read below, so the detector is built for the bounding-box use
     * case.
     */
    private val faceDetector: FaceMeshDetector = FaceMeshDetection.getClient(
        FaceMeshDetectorOptions.Builder()
            .setUseCase(FaceMeshDetectorOptions.BOUNDING_BOX_ONLY)
            .build())

    /**
     * Closes both the underlying media Image and the proxy, so the camera can deliver the next
     * frame.
     */
    private fun ImageProxy.closeAll() {
        image?.close()
        close()
    }

    /**
     * Rewinds first, so the whole buffer is copied from position zero whatever an earlier read
     * left behind.
     */
    private fun ByteBuffer.toByteArray(): ByteArray {
        rewind()
        val ret = ByteArray(remaining())
        get(ret)
        return ret
    }

    /**
     * Rotates by the frame's rotation and then mirrors horizontally. The true flag asks
     * createBitmap to filter while transforming.
     */
    private fun Bitmap.correction(rotate: Float): Bitmap {
        val matrix = Matrix().apply { this.postRotate(rotate) }
        matrix.postScale(-1f, 1f)
        return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
    }

    /**
     * Armed flag: detectionOnce sets it, and a successful capture or close clears it, so
     * callDetector fires at most once per arming.
     */
    private var detecting = false
    /**
     * Counts consecutive frames that contained a face. Any dark, bright, shaky, faceless, failed
     * or disarmed frame sets it back to 0.
     */
    private var faceExistIndex = 0
    private var callDetector: ((Bitmap) -> Unit)? = null
    private var callHintMessage: ((String) -> Unit)? = null

    private var sensorManager: SensorManager? = null
    /**
     * True means the phone is steady. It falls back to true whenever the sensor cannot be used.
     */
    private var noneShake = true
    /**
     * Turning the check off forces noneShake to true. Turning it back on therefore starts as
     * steady until the next sensor event says otherwise.
     */
    var needNoneShake = true
        set(value) {
            field = value
            if(!value) noneShake = true
        }

    private val sensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            if(event == null || !needNoneShake){
                return
            }
            // Steady only if every axis is below the threshold. For example, values (0.3, 2.7,
            // 0.1) fail on the second axis.
            noneShake = event.values.all { it.absoluteValue < SENSOR_SHAKE_THRESHOLD }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            //nothing to do here
        }
    }

    /**
     * Any failure here, such as a missing service, an unsupported sensor, a refused registration
     * or an exception, leaves noneShake true, so frames are never blocked on stability.
     */
    private fun initSensorManager(){
        try {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            val sensorType = Sensor.TYPE_LINEAR_ACCELERATION
            // Compares the default sensor's type so that a null sensor counts as unsupported.
            val isSupport = sensorManager?.getDefaultSensor(sensorType)?.type == sensorType

            if(sensorManager==null || !isSupport){
                sensorManager = null
                noneShake = true
                return
            }
            if(!registerSensorListener()){
                noneShake = true
                return
            }
        }catch (e:Exception){
            noneShake = true
        }
    }

    private fun registerSensorListener():Boolean{
        return sensorManager?.let {
            val sensor = it.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
            val delay = SensorManager.SENSOR_DELAY_UI
            it.registerListener(sensorEventListener, sensor, delay)
        } ?: false
    }

    private fun unregisterSensorListener(){
        sensorManager?.let {
            sensorManager?.unregisterListener(sensorEventListener)
        }
    }

    fun detectionOnce(){
        detecting = true
    }
    fun bindCallDetector(callback : (Bitmap) -> Unit){
        callDetector = callback
    }

    fun bindCallHintMessage(callback : (String) -> Unit){
        callHintMessage = callback
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val imageToAnalyze = imageProxy.image
        // While disarmed, every frame is dropped with an empty hint, which also clears any earlier
        // hint text.
        if (!detecting) {
            faceExistIndex = 0
            callHintMessage?.invoke("")
            imageProxy.closeAll()
            return
        }
        if(needNoneShake && !noneShake){
            faceExistIndex = 0
            callHintMessage?.invoke("请保持手机稳定")
            imageProxy.closeAll()
            return
        }
        imageToAnalyze?.let { image ->
            image.planes[0].buffer.let {
                // Estimate brightness from every other byte of the first plane
                val imageData = it.toByteArray()
                // Averages the even-index bytes of plane 0 as unsigned values from 0 to 255. For
                // example, an average of 75 fails the dark check and 230 fails the bright check.
                val averageBright = imageData.asList().mapIndexedNotNull { index, byte ->
                    if(index%2==0){
                        byte.toUByte().toInt()
                    }else{
                        null
                    }
                }.average()
                if (averageBright < 80) {
                    faceExistIndex = 0
                    callHintMessage?.invoke("画面过暗")
                    imageProxy.closeAll()
                    return
                }
                if (averageBright > 220) {
                    faceExistIndex = 0
                    callHintMessage?.invoke("画面过亮")
                    imageProxy.closeAll()
                    return
                }
            }
            // The Media Image is passed along with the rotation, so the detector sees the frame
            // upright.
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            // Detection runs asynchronously, so the proxy is closed only in the complete listener
            // after the image data has been used.
            faceDetector.process(inputImage)
                .addOnSuccessListener { faces ->
                    if (!detecting) {
                        faceExistIndex = 0
                        imageProxy.closeAll()
                        return@addOnSuccessListener
                    }
                    // When there are several faces, the one with the widest bounding box is used.
                    val face = faces.maxByOrNull {
                        it.boundingBox.run {
                            this.right - this.left
                        }
                    }
                    if (face != null) {
                        // With a threshold of 4, the size checks start only on the fifth
                        // consecutive face frame.
                        faceExistIndex++
                        if (faceExistIndex > FACE_EXIST_THRESHOLD) {
                            // The face height must be at least 0.55 of the image height, and its
                            // width at least 0.4 of the image width. For a 480-wide image, a face
                            // width below 192 asks the user to move closer.
                            if ((face.boundingBox.bottom - face.boundingBox.top) < (inputImage.height * 0.55)
                                || (face.boundingBox.right - face.boundingBox.left) < (inputImage.width * 0.4)) {
                                callHintMessage?.invoke("请将手机拿近一点")
                                imageProxy.closeAll()
                                return@addOnSuccessListener
                            }
                            // An upper limit on width: for that same 480-wide image, a face wider
                            // than 312 asks the user to move farther away.
                            if((face.boundingBox.right - face.boundingBox.left) > (inputImage.width * 0.65)){
                                callHintMessage?.invoke("请将手机拿远一点")
                                imageProxy.closeAll()
                                return@addOnSuccessListener
                            }

                            callHintMessage?.invoke("")
                            // Disarms before converting, so later frames stop at the first check
                            // while this capture completes.
                            detecting = false
                            val bitmap = Bitmap.createBitmap(inputImage.width, inputImage.height, Bitmap.Config.ARGB_8888)
                            val converter = YuvToRgbConverter(context)
                            // Converts the still-open YUV image into the ARGB bitmap that was
                            // sized from inputImage.
                            converter.yuvToRgb(image, bitmap)
                            callDetector?.invoke(
                                bitmap.correction(imageProxy.imageInfo.rotationDegrees.toFloat())
                            )
                            return@addOnSuccessListener
                        }
                    } else {
                        faceExistIndex = 0
                        callHintMessage?.invoke("未检测到人脸")
                    }
                }
                .addOnFailureListener { e ->
                    //出错
                    faceExistIndex = 0
                    callHintMessage?.invoke("识别错误: ${e.message}")
                    e.printStackTrace()
                }
                .addOnCompleteListener {
                    // Runs after success or failure, so every detected frame's proxy gets closed
                    // here.
                    imageProxy.closeAll()
                }
            return
        }
        // Reached only when the proxy carried no media Image.
        faceExistIndex = 0
        callHintMessage?.invoke("识别错误: 未获取图像数据")
        imageProxy.closeAll()
    }

    /**
     * Clears the callbacks and the armed flag before releasing the sensor listener and the
     * detector.
     */
    override fun close() {
        detecting = false
        callDetector = null
        callHintMessage = null
        unregisterSensorListener()
        faceDetector.close()
    }

    companion object {
        /**
         * The number of consecutive face frames that must be exceeded before a capture is
         * attempted.
         */
        private const val FACE_EXIST_THRESHOLD = 4
        private const val SENSOR_SHAKE_THRESHOLD = 2.5
    }

    init {
        initSensorManager()
    }
}
