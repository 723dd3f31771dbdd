/*
 * Runs a FaceRecognitionView inside a Robolectric activity, changing StandInCamera.scene between
 * frames. Each test waits for the on-screen hint or the capture callback to react. The first test
 * shows a centred face and expects a 640-pixel-wide bitmap with no hint. The second steps through
 * the shake, dark, bright, no-face and face-size hints, and nothing may be captured until a proper
 * face returns.
 */
package com.brarelia.facex

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import camera.StandInCamera
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.lorrovex.hzn.Screens.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.SensorBuilder

/** Front-camera face capture through CameraX and the stand-in camera, which sees StandInCamera.scene. */
@RunWith(RobolectricTestRunner::class)
class FaceRecognitionViewTest {
    /**
     * setup() takes the activity through create, start and resume before any view is attached.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = screen.get()
    private var captured: Bitmap? = null

    // On a device the manifest's MlKitInitProvider starts ML Kit with the app; Robolectric creates providers only on first use.
    init {
        MlKitContext.initializeIfNeeded(activity)
    }

    /** Closing the screen unbinds the camera, which stops its frames. */
    @After
    fun close() = screen.close()

    private fun open(): FaceRecognitionView {
        val view = FaceRecognitionView(activity)
        activity.setContentView(view)
        // The callback is bound before initFaceRecognition and capture, so the first bitmap the
        // view hands back lands in captured.
        view.bindCaptureBitmap { captured = it }
        view.initFaceRecognition(activity)
        view.capture()
        return view
    }

    /**
     * A 64x36 frame in one colour, which gives the light checks a known brightness and contains no
     * face.
     */
    private fun plain(color: Int) = Bitmap.createBitmap(IntArray(64 * 36) { color }, 64, 36, Bitmap.Config.ARGB_8888)

    private fun FaceRecognitionView.hint() = findViewById<TextView>(R.id.tv_tips_warn).text.toString()

    @Test
    fun aSteadyWellLitFaceIsCaptured() {
        StandInCamera.scene = StandInCamera.face(0.5f)
        val view = open()
        waitUntil { captured != null }
        assertEquals(640, captured!!.width)
        assertEquals("", view.hint())
    }

    @Test
    fun eachCheckRefusesWithItsHintUntilTheFrameIsRight() {
        val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // The linear-acceleration sensor is registered in the shadow SensorManager, so the view
        // finds a sensor to listen to. An event of 3 on the y axis is expected to count as
        // shaking.
        val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_LINEAR_ACCELERATION).build()
        sensors.addSensor(accelerometer)
        StandInCamera.scene = StandInCamera.face(0.5f)
        val view = open()
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 3f, 0f)).build())
        waitUntil { view.hint() == "请保持手机稳定" }
        StandInCamera.scene = plain(0xFF101010.toInt())
        // After needNoneShake(false), the steady-hand hint is expected to give way to the light
        // checks on the next frames.
        view.needNoneShake(false)
        waitUntil { view.hint() == "画面过暗" }
        StandInCamera.scene = plain(0xFFF5F5F5.toInt())
        waitUntil { view.hint() == "画面过亮" }
        StandInCamera.scene = plain(0xFFC8C8C8.toInt())
        // A mid-grey frame is neither too dark nor too bright, so the face check is the first one
        // left to fail.
        waitUntil { view.hint() == "未检测到人脸" }
        StandInCamera.scene = StandInCamera.face(0.2f)
        waitUntil { view.hint() == "请将手机拿近一点" }
        StandInCamera.scene = StandInCamera.face(0.9f)
        // face(0.2f) is expected to ask for the phone closer and face(0.9f) to ask for it farther.
        waitUntil { view.hint() == "请将手机拿远一点" }
        // half the picture wide but an eighth of it high
        StandInCamera.scene = Bitmap.createBitmap(IntArray(64 * 48) { if (it % 64 in 16..47 && it / 64 in 21..26) 0xFFAA785A.toInt() else 0xFFC8C8C8.toInt() }, 64, 48, Bitmap.Config.ARGB_8888)
        // In the frame above, it % 64 is the column and it / 64 the row. The band covers columns
        // 16..47 (32 of 64) and rows 21..26 (6 of 48), and the short band still draws the
        // move-closer hint.
        waitUntil { view.hint() == "请将手机拿近一点" }
        // None of the failing frames above reached the capture callback.
        assertNull(captured)
        StandInCamera.scene = StandInCamera.face(0.5f)
        waitUntil { captured != null }
    }
}
