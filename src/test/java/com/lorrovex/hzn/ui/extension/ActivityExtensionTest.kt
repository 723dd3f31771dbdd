/*
 * Exercises three Activity extensions through a minimal IBaseActivity host:
 * startSelectUserOrOrgActivity, startQrcodeScan and requestLocalPosition. For the two that start a
 * screen for a result, answer() takes the started intent from the host's shadow and runs the real
 * target activity with it until it finishes. It then feeds that activity's result code and intent
 * back into the host, which is what fires the callback under test. The location case instead
 * enables GPS on the shadow LocationManager and pushes a fix through it.
 */
package com.lorrovex.hzn.ui.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import camera.StandInCamera
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lorrovex.hzn.R
import com.lorrovex.hzn.Screens.waitUntil
import com.lorrovex.hzn.SignIn
import com.lorrovex.hzn.activity.ChoiceOrgUtisActivity
import com.lorrovex.hzn.network.bean.response.CodeBs
import com.lorrovex.hzn.ui.activity.QRCodeScanActivity
import com.lorrovex.hzn.ui.base.IBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A screen picking people, scanning a QR code and asking where it is, through the app's picker, the camera and the location stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ActivityExtensionTest {
    /**
     * The host's binding only wraps a new FrameLayout and its init hooks do nothing, so only the
     * extension functions under test act on it.
     */
    class Host : IBaseActivity<ViewBinding>() {
        override fun bindView() = ViewBinding { FrameLayout(this) }
        override fun initView() {}
        override fun initData() {}
    }

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own freshly
     * set-up host.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    /** Runs the screen the host started for a result, hands its answer back and closes it. */
    private fun answer(open: (Intent) -> ActivityController<out Activity>) {
        // Takes the host's most recent startActivityForResult call, whose intent is both handed to
        // the target screen and used to route the answer back.
        val started = shadowOf(host).nextStartedActivityForResult
        open(started.intent).use {
            // The result code and result intent are read only after the target has called finish.
            waitUntil { it.get().isFinishing }
            // receiveResult finds the request code by the started intent and delivers the result
            // to the host's onActivityResult.
            shadowOf(host).receiveResult(started.intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent)
        }
    }

    @Test
    fun aPickedTeacherComesBackAsACode() {
        SignIn.signIn()
        var picked: List<CodeBs>? = null
        host.startSelectUserOrOrgActivity(IOrgType.TEACHER, ICheckType.PERSON, true) { picked = it }
        answer { intent ->
            assertEquals(listOf("T", "p", "all"), listOf("orgtype", "check_type", "check_count").map { intent.getStringExtra(it) })
            Robolectric.buildActivity(ChoiceOrgUtisActivity::class.java, intent).setup().apply { get().apply {
                val list = findViewById<ListView>(R.id.choice_org_list)
                waitUntil { list.count > 1 }
                // Finds the row whose trimmed text equals the wanted name by rendering each row's
                // view, clicks it, then confirms with base_add_text.
                list.performItemClick(null, (0 until list.count).first { (list.adapter.getView(it, null, list) as TextView).text.trim() == "李华" }, 0)
                findViewById<TextView>(R.id.base_add_text).performClick()
            } }
        }
        // The callback receives the picked person as a CodeBs whose codeALLID is T0002.
        assertEquals(listOf("T0002" to "李华"), picked!!.map { it.codeALLID to it.codeAllName })
    }

    @Test
    fun aScannedQrCodesTextComesBack() {
        // Encodes the text as a 400 by 400 bit matrix that the scan screen must read back.
        val code = QRCodeWriter().encode("HZN-CHECK-C0001", BarcodeFormat.QR_CODE, 400, 400)
        // Paints the matrix into a 640 by 480 ARGB frame offset 120 right and 40 down: black where
        // a bit is set, -1 (opaque white) elsewhere. For example, pixel index 640*40+120 maps to x
        // 0, y 0 and takes code[0, 0].
        StandInCamera.scene = Bitmap.createBitmap(IntArray(640 * 480) { val x = it % 640 - 120; val y = it / 640 - 40
            if (x in 0 until 400 && y in 0 until 400 && code[x, y]) 0xFF000000.toInt() else -1 }, 640, 480, Bitmap.Config.ARGB_8888)
        // Camera permission is granted on the shadow application before the scan screen starts.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        var text: String? = null
        host.startQrcodeScan { text = it }
        answer { Robolectric.buildActivity(QRCodeScanActivity::class.java, it).setup() }
        assertEquals("HZN-CHECK-C0001", text)
    }

    @Test
    fun theCurrentPositionIsHandedOnOnceLocationIsAllowed() {
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = host.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var fix: Pair<Double, Double>? = null
        host.requestLocalPosition { lat, lng, _, _, _ -> fix = lat to lng }
        // simulateLocation delivers the fix to listeners registered on the shadow; idling the main
        // looper runs any posted callback before the assertion.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.15 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30.27 to 120.15, fix)
    }
}
