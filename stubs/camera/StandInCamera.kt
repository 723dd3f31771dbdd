/*
 * Plain stand-in for the device's cameras, which cannot be had here (and the registry does not
 * serve CameraX's own test cameras): CameraX runs for real over two cameras, "0" facing back and
 * "1" facing front, with the sensor upright. Both see `scene`, a picture that tests may set. While
 * a camera is open it hands ImageAnalysis YUV frames of the scene ten times a second, and each
 * still capture gives ImageCapture one JPEG of it; the preview stays dark. The manifest names
 * StandInCamera.Provider as CameraX's configuration.
 */
package camera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.util.Range
import android.util.Size
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.CameraOrientationUtil
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class StandInCamera private constructor(private val cameraName: String, private val facing: Int) : CameraInternal {

    /** CameraX's configuration with the stand-in cameras (named in the manifest's MetadataHolderService). */
    class Provider : CameraXConfig.Provider {
        override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
            .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
            .setUseCaseConfigFactoryProvider { UseCaseConfigs }
            .build()
    }

    companion object {
        /** The one output size of both sensors. */
        private val SIZES = listOf(Size(640, 480))
        private val CAMERAS = mapOf("0" to StandInCamera("0", CameraSelector.LENS_FACING_BACK),
            "1" to StandInCamera("1", CameraSelector.LENS_FACING_FRONT))
        private val TICKS = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in camera").apply { isDaemon = true } }

        /** What the cameras see; a face in front of a light wall unless set. */
        @JvmStatic
        @Volatile
        var scene: Bitmap? = null

        /** A light grey wall with a face (a skin-coloured ellipse) in the middle, `widthFraction` of the picture wide. */
        @JvmStatic
        fun face(widthFraction: Float): Bitmap {
            val w = SIZES[0].width
            val h = SIZES[0].height
            val rx = w * widthFraction / 2
            val ry = h * 0.4f
            val pixels = IntArray(w * h) { i ->
                val dx = (i % w - w / 2f) / rx
                val dy = (i / w - h / 2f) / ry
                if (dx * dx + dy * dy <= 1f) 0xFFAA785A.toInt() else 0xFFC8C8C8.toInt()
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        }

        internal fun currentScene(): Bitmap = scene ?: face(0.5f).also { scene = it }
    }

    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
    private val attached = CopyOnWriteArraySet<UseCase>()
    private val active = CopyOnWriteArraySet<UseCase>()
    private var ticking: ScheduledFuture<*>? = null

    /**
     * Opening only posts OPEN and starts the 100 ms frame tick. Unlike CameraX's Camera2 camera,
     * no OPENING state is posted and no device is opened.
     */
    override fun open() {
        state.postValue(CameraInternal.State.OPEN)
        if (ticking == null) ticking = TICKS.scheduleWithFixedDelay({ frame() }, 0, 100, TimeUnit.MILLISECONDS)
    }

    override fun close() {
        ticking?.cancel(false)
        ticking = null
        state.postValue(CameraInternal.State.CLOSED)
    }

    /**
     * Release only closes, so the state ends at CLOSED, where CameraX's Camera2 camera would move
     * on to RELEASED.
     */
    override fun release(): ListenableFuture<Void> {
        close()
        return Futures.immediateFuture(null)
    }

    override fun getCameraState() = state

    override fun attachUseCases(useCases: Collection<UseCase>) {
        for (useCase in useCases) {
            if (attached.add(useCase)) {
                useCase.onCameraControlReady()
                useCase.onSessionStart()
            }
        }
        open()
    }

    override fun detachUseCases(useCases: Collection<UseCase>) {
        for (useCase in useCases) {
            if (attached.remove(useCase)) useCase.onSessionStop()
            active.remove(useCase)
        }
        if (attached.isEmpty()) close()
    }

    override fun onUseCaseActive(useCase: UseCase) {
        active.add(useCase)
    }

    override fun onUseCaseInactive(useCase: UseCase) {
        active.remove(useCase)
    }

    override fun onUseCaseUpdated(useCase: UseCase) {}

    override fun onUseCaseReset(useCase: UseCase) {}

    /** One frame of the scene to each active stream that the stand-in's readers serve (not the preview). */
    private fun frame() {
        for (useCase in active) {
            for (surface in useCase.sessionConfig.repeatingCaptureConfig.surfaces) reader(surface)?.deliver(currentScene(), null)
        }
    }

    private fun reader(surface: DeferrableSurface): StandInReader? {
        val future = surface.surface
        return if (future.isDone) (Futures.getDone(future) as? StandInReader.ReaderSurface)?.reader else null
    }

    private val control = object : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()

        /** Each still capture: one photo of the scene to the capture's reader, with its tags. */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            for (config in captureConfigs) {
                config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                for (surface in config.surfaces) reader(surface)?.deliver(currentScene(), config.tagBundle)
                config.cameraCaptureCallbacks.forEach { it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult.create()) }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
    }

    override fun getCameraControlInternal(): CameraControlInternal = control

    private val info = object : CameraInfoInternal {
        override fun getCameraId() = cameraName
        override fun getLensFacing() = facing
        override fun getCameraSelector(): CameraSelector = CameraSelector.Builder().requireLensFacing(facing).build()
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = CameraOrientationUtil.getRelativeImageRotation(
            CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation), 0, facing == CameraSelector.LENS_FACING_BACK)
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(TorchState.OFF)
        // The zoom state LiveData holds no value in this stub, whereas CameraX's Camera2 camera
        // gives one.
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        // Exposure state throws in this stub; CameraX's Camera2 camera returns one, so any caller
        // of getExposureState fails here.
        override fun getExposureState(): ExposureState = throw UnsupportedOperationException("the stand-in camera has no exposure control")
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData()
        // Returns Unit, not the CameraCharacteristics that CameraX's Camera2 camera returns.
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        // Session capture callbacks are dropped, so they never fire in this stub.
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int) = SIZES
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, SIZES[0].width, SIZES[0].height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
    }

    override fun getCameraInfoInternal(): CameraInfoInternal = info

    private object Factory : CameraFactory {
        private val presence = LiveDataObservable<List<androidx.camera.core.CameraIdentifier>>().apply {
            postValue(CAMERAS.keys.map { androidx.camera.core.CameraIdentifier.create(it) })
        }

        override fun getCamera(cameraId: String): CameraInternal = CAMERAS.getValue(cameraId)
        override fun getAvailableCameraIds() = CAMERAS.keys
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = presence
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    /** One camera at a time: no concurrent cameras. */
    private object Coordinator : CameraCoordinator {
        override fun getConcurrentCameraSelectors() = emptyList<List<CameraSelector>>()
        override fun getActiveConcurrentCameraInfos() = emptyList<CameraInfo>()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {}
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Every stream gets the first (largest) of the sizes its use case accepts. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun onCamerasUpdated(cameraIds: List<String>) {}

        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: androidx.camera.core.impl.StreamUseCase) =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(cameraMode: Int, cameraId: String, existingSurfaces: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
                                             newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>, isPreviewStabilizationOn: Boolean,
                                             hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean) =
            SurfaceStreamSpecQueryResult(newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(it.value.first()).build() }, emptyMap(), 30)
    }

    /** What the stand-in adds to each use case: option unpackers that set nothing, and its own image readers. */
    private object UseCaseConfigs : UseCaseConfigFactory {
        private val readers = ImageReaderProxyProvider { width, height, format, maxImages, _ -> StandInReader(width, height, format, maxImages) }

        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config = MutableOptionsBundle.create().apply {
            insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
            // These unpackers copy nothing from the use case's config into the session or capture
            // config, unlike CameraX's Camera2 ones, which set the template type and options from
            // it.
            insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
            insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
        }
    }
}
