/*
 * A face capture screen that shows a front-camera preview inside a circular card and feeds the
 * same camera frames to a `FaceImageAnalyzer`. `initFaceRecognition` must be called first: it
 * stores the activity as the lifecycle owner and, once the camera provider is ready, binds preview
 * and analysis. Bitmaps the analyzer reports are passed to the callback from `bindCaptureBitmap`,
 * and its hint messages are shown in the warning text. `capture` asks the analyzer for one
 * detection, and `close` releases the analyzer.
 */
package com.brarelia.facex

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable

class FaceRecognitionView : FrameLayout, Closeable {

    private val faceImageAnalyzer: FaceImageAnalyzer
    private lateinit var cameraPreviewView: PreviewView
    private lateinit var tvTitle: TextView
    private lateinit var tvTipsWarn: TextView
    private lateinit var tvTips: TextView
    private lateinit var tvAgreement: TextView

    private lateinit var cameraProvider: ProcessCameraProvider
    private var camera: Camera? = null

    /**
     * Read only when the analyzer reports a bitmap, so it can be set before or after
     * `initFaceRecognition`; while null, reported bitmaps are dropped.
     */
    private var captureCallback: ((Bitmap) -> Unit)? = null

    private var lifecycleOwner: LifecycleOwner? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        faceImageAnalyzer = FaceImageAnalyzer(context)
        inflate(context, R.layout.view_face_recognition, this)
        initView()
    }

    private fun initView() {
        cameraPreviewView = findViewById(R.id.fc_camerax)
        tvTitle = findViewById(R.id.tv_title)
        tvTipsWarn = findViewById(R.id.tv_tips_warn)
        tvTips = findViewById(R.id.tv_tips)
        tvAgreement = findViewById(R.id.tv_agreement)
        // Deferred with `post` so that the preview has been measured; a radius of half its width
        // turns the card into a circle, e.g. a 600 px wide preview gives radius 300.
        post {
            val circleR = cameraPreviewView.measuredWidth / 2f
            val cardLayout = findViewById<CardView>(R.id.card_circle)
            cardLayout.radius = circleR
            cardLayout.alpha = 1f
        }
    }

    public fun needNoneShake(needNoneShake: Boolean) {
        faceImageAnalyzer.needNoneShake = needNoneShake
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setTipsText(text: String) {
        tvTips.text = text
    }

    fun setUserLicenseAgreement(title: String, onClick: () -> Unit) {
        tvAgreement.text = title
        tvAgreement.setOnClickListener {
            onClick.invoke()
        }
    }

    fun initFaceRecognition(activity: ComponentActivity) {
        lifecycleOwner = activity
        // The provider arrives through a future; the listener runs on the main executor, so
        // binding and view access stay on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindAnalysisAndPreview()
        }, ContextCompat.getMainExecutor(activity))
    }

    private fun bindAnalysisAndPreview() {
        // ImageAnalysis
        faceImageAnalyzer.bindCallDetector {
            captureCallback?.invoke(it)
        }

        faceImageAnalyzer.bindCallHintMessage {
            // Skips the assignment when the hint has not changed, since it may repeat for many
            // frames.
            if (tvTipsWarn.text != it) {
                tvTipsWarn.text = it
            }
        }
        // Preview
        cameraProvider.unbindAll()
        val preview: Preview = Preview.Builder().build()
        preview.setSurfaceProvider(cameraPreviewView.surfaceProvider)

        // ImageAnalysis
        val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(640, 640))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), faceImageAnalyzer)

        // 绑定到生命周期
        val owner = lifecycleOwner
            ?: throw IllegalStateException("lifecycleOwner is null, use initFaceRecognition")
        camera = cameraProvider.bindToLifecycle(
            owner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageAnalysis
        )
    }

    fun capture() {
        // The resulting bitmap arrives asynchronously through the detector callback bound above,
        // not as a return value.
        faceImageAnalyzer.detectionOnce()
    }

    fun bindCaptureBitmap(callback: (Bitmap) -> Unit) {
        captureCallback = callback
    }

    override fun close() {
        // Only the analyzer is closed; the camera stays bound until the lifecycle owner ends it.
        faceImageAnalyzer.close()
    }
}
