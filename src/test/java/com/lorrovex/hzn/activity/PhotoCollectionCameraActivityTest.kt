/*
 * Robolectric tests of the class ID photo camera screen. A minimal Host activity calls
 * PhotoCollectionCameraActivity.start as the photo list would. start grants the camera permission
 * and returns the intent it launched, or null if it refused. open builds the camera screen and
 * records the controller so close() unbinds every camera after each test. The tests capture and
 * commit photos, then check the saved file under the root path as
 * "grade/class#!#classId/name#!#key.jpg", the toasts, and how the header moves between students.
 */
package com.lorrovex.hzn.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import camera.StandInCamera
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorrovex.hzn.Screens.settle
import com.lorrovex.hzn.Screens.waitUntil
import com.lorrovex.hzn.SignIn
import com.lorrovex.hzn.bean.CodeInfor
import com.lorrovex.hzn.bean.TeaInfor
import com.lorrovex.hzn.ui.base.IBaseActivity
import java.io.File
import kotlin.math.max
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** ID photos of a class through CameraX and the stand-in camera, which sees StandInCamera.scene. */
@RunWith(RobolectricTestRunner::class)
class PhotoCollectionCameraActivityTest {

    /** A screen of the app that opens the camera, as the class's photo list does. */
    class Host : IBaseActivity<ViewBinding>() {
        /**
         * An empty FrameLayout is enough; the host has no UI of its own and only launches the
         * camera.
         */
        override fun bindView() = ViewBinding { FrameLayout(this) }
        override fun initView() {}
        override fun initData() {}
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own host.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    /**
     * Two students, S1 李雷 and S2 韩梅梅, in the JSON field names TeaInfor maps.
     */
    private val students: List<TeaInfor> = Gson().fromJson("""[{"JHXKEYA":"S1","A01002":"李雷"},{"JHXKEYA":"S2","A01002":"韩梅梅"}]""",
        object : TypeToken<List<TeaInfor>>() {}.type)
    /**
     * The org path is grade then class; the class's id 0101 appears in the saved folder name, and
     * a path of the grade alone is refused.
     */
    private val classOrg: List<CodeInfor> = Gson().fromJson("""[{"codeName":"一年级","codeALLID":"01"},{"codeName":"一班","codeALLID":"0101"}]""",
        object : TypeToken<List<CodeInfor>>() {}.type)

    private val screens = mutableListOf<ActivityController<*>>()

    /** Closing the screens unbinds the camera, which stops its frames. */
    @After
    fun close() = screens.forEach { it.close() }

    /**
     * A null intent is allowed so the test can open the screen without its students.
     */
    private fun open(intent: Intent?) =
        Robolectric.buildActivity(PhotoCollectionCameraActivity::class.java, intent).setup().also { screens += it }.get()

    /** The screen start(...) opens, or null. */
    private fun start(position: Int, users: List<TeaInfor> = students, org: List<CodeInfor> = classOrg): Intent? {
        // Granting the permission up front lets start proceed without asking; idling the looper
        // lets the launch complete before the started intent is read.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        PhotoCollectionCameraActivity.start(host, position, users, org)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun photographsEachStudentInTurnAndSavesWhatIsInsideTheMask() {
        SignIn.signIn()
        // Each pixel tells where it is in the 640x480 frame: red the column, green the row.
        StandInCamera.scene = Bitmap.createBitmap(IntArray(640 * 480) { Color.rgb(it % 640 * 255 / 639, it / 640 * 255 / 479, 0) },
            640, 480, Bitmap.Config.ARGB_8888)
        // Starting at position 0 shows 李雷 with 韩梅梅 as next.
        val b = open(start(0)).viewBinding
        assertEquals("韩梅梅", b.tvHeaderNameNext.text.toString())
        // The capture button gets its listener only once the camera is ready, so the test waits
        // for it.
        waitUntil { b.ivCapture.hasOnClickListeners() }
        b.ivCapture.performClick()
        waitUntil { b.ivCaptureCommit.visibility == View.VISIBLE }
        b.ivCaptureCommit.performClick()
        val photo = File(PhotoCollectionActivity.getRootPath(host), "一年级/一班#!#0101/李雷#!#S1.jpg")
        // After the save, the header moves on to 韩梅梅 and next becomes "无", as no student follows.
        waitUntil { b.tvHeaderName.text.toString() == "韩梅梅" }
        assertEquals("李雷 保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("无", b.tvHeaderNameNext.text.toString())
        // The preview fills the screen with the frame's middle; the photo's corner is the mask's corner there.
        val saved = BitmapFactory.decodeFile(photo.path)
        val mask = b.cmvCamera.transparentRect
        // The larger ratio makes the 640x480 frame cover the preview, centred. A mask edge maps
        // back to a frame column as 320 + (edge − width/2)/scale. For a 1080x1920 preview the
        // scale is max(1.6875, 4) = 4, so a mask left of 100 gives 320 + (100 − 540)/4 = 210. The
        // corner's red channel decodes back to that column, and the 8-pixel tolerance absorbs
        // rounding and JPEG loss.
        val scale = max(b.pvCamera.width / 640f, b.pvCamera.height / 480f)
        val left = 320 + (mask.left - b.pvCamera.width / 2f) / scale
        val top = 240 + (mask.top - b.pvCamera.height / 2f) / scale
        val corner = saved.getPixel(1, 1)
        assertEquals(left, Color.red(corner) * 639 / 255f, 8f)
        assertEquals(top, Color.green(corner) * 479 / 255f, 8f)
        assertEquals(mask.width() / mask.height(), saved.width.toFloat() / saved.height, 0.02f)
    }

    @Test
    fun aSecondTapOnSaveWhileSavingSavesNoOtherStudent() {
        // A third student makes an extra save visible, since it would move the header on to 王芳.
        val three = students + Gson().fromJson("""{"JHXKEYA":"S3","A01002":"王芳"}""", TeaInfor::class.java)
        val b = open(start(0, three)).viewBinding
        waitUntil { b.ivCapture.hasOnClickListeners() }
        b.ivCapture.performClick()
        waitUntil { b.ivCaptureCommit.visibility == View.VISIBLE }
        b.ivCaptureCommit.performClick()
        // a finger's second tap on save, through the window: a view that is not enabled ignores it
        val at = IntArray(2).also { b.ivCaptureCommit.getLocationInWindow(it) }
        val x = at[0] + b.ivCaptureCommit.width / 2f
        val y = at[1] + b.ivCaptureCommit.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) b.root.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // After the header leaves 李雷, a further second must not move it past 韩梅梅.
        waitUntil { b.tvHeaderName.text.toString() != "李雷" }
        settle(1000)
        assertEquals("韩梅梅", b.tvHeaderName.text.toString())
        assertEquals("李雷 保存成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startRefusesAPositionPastTheEndTooManyStudentsAndAnOrgWithoutAClass() {
        // Position 2 is past the end of two students, 5001 students is over the limit, and an org
        // of the grade alone has no class; each case is refused with its own toast.
        assertNull(start(2))
        assertEquals("选择学生异常，学生数据异常", ShadowToast.getTextOfLatestToast())
        assertNull(start(0, List(5001) { students[0] }))
        assertEquals("当前班级人数过多, 请确保班级小于5000人再进行采集", ShadowToast.getTextOfLatestToast())
        assertNull(start(0, org = classOrg.take(1)))
        assertEquals("班级数据异常", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutItsStudentsTheScreenCloses() {
        // With no extras, the screen finishes itself on creation.
        assertTrue(open(Intent()).isFinishing)
        assertEquals("获取拍照数据异常", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun retakingSavesNothingAndTheArrowsStopAtTheEnds() {
        // Starting at the last student, cancel returns to capture without writing 韩梅梅's file. Next
        // stays on the last student, and two taps back stop at the first.
        val b = open(start(1)).viewBinding
        waitUntil { b.ivCapture.hasOnClickListeners() }
        b.ivCapture.performClick()
        waitUntil { b.ivCaptureCancel.visibility == View.VISIBLE }
        b.ivCaptureCancel.performClick()
        assertEquals(View.VISIBLE, b.ivCapture.visibility)
        assertFalse(File(PhotoCollectionActivity.getRootPath(host), "一年级/一班#!#0101/韩梅梅#!#S2.jpg").exists())
        b.ivHeaderNext.performClick()
        assertEquals("韩梅梅", b.tvHeaderName.text.toString())
        b.ivHeaderLast.performClick()
        b.ivHeaderLast.performClick()
        assertEquals("李雷", b.tvHeaderName.text.toString())
        assertEquals("韩梅梅", b.tvHeaderNameNext.text.toString())
    }
}
