/*
 * Photographs the students of one class in turn with the back camera, crops each shot to the frame
 * drawn on screen and saves it as a JPEG in a per-class folder. start() checks the input, asks for
 * the camera permission, builds the folder path from the org entries and launches the activity
 * with extras. preInit reads those extras, initView binds CameraX preview and capture, and
 * initData creates the folder and shows the first student. A capture fills showBitmap and switches
 * to preview mode. Commit writes that bitmap off the main thread and then advances to the next
 * student, while cancel or a finished save calls onSwitchCaptureUI(true), which recycles it, so
 * every read of showBitmap must happen before that call.
 */
package com.lorrovex.hzn.activity

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.drake.tooltip.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lorrovex.hzn.R
import com.lorrovex.hzn.bean.CodeInfor
import com.lorrovex.hzn.bean.TeaInfor
import com.lorrovex.hzn.databinding.ActivityPhotoCollectionCameraBinding
import com.lorrovex.hzn.ui.base.IBaseActivity
import com.lorrovex.hzn.ui.extension.onClick
import com.lorrovex.hzn.ui.popup.AskPopup
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoCollectionCameraActivity : IBaseActivity<ActivityPhotoCollectionCameraBinding>() {

    /**
     * Set on each successful capture (null if cropping failed) and read by commit;
     * onSwitchCaptureUI(true) recycles it without clearing the reference.
     */
    var showBitmap: Bitmap? = null      //预览图片Bitmap 暂存
    /**
     * Set only by switchUser; commit takes the file name from it, so it must always match
     * userPosition.
     */
    private var currentUser: User? = null
    /**
     * Index into userList that switchUser keeps clamped to 0..userList.size - 1.
     */
    @Volatile private var userPosition = 0
    private val userList = mutableListOf<User>()
    /**
     * Folder every photo is written to; filled in preInit and created in initData if absent.
     */
    private var rootPath: String = ""


    /**
     * Resolved asynchronously; initView waits for it through a listener rather than blocking.
     */
    private val cameraProviderFuture by lazy {
        ProcessCameraProvider.getInstance(this)
    }
    private var camera: Camera? = null
    /**
     * Shared by preview and capture so both aim at imageSize; if the device lacks 3264x1840, the
     * closest smaller resolution is used instead.
     */
    private val resolutionSelector by lazy {
        ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy(imageSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER))
            .build()
    }
    private val cameraPreview by lazy {     //预览 Preview
        Preview.Builder()
            .setTargetRotation(Surface.ROTATION_0)      //旋转角度，定义为竖直画面
            .setResolutionSelector(resolutionSelector)
            .build()
    }
    /**
     * The rotation is fixed on first access from the orientation at that moment; the captured
     * image reports its own rotationDegrees, which rotateAndCropBitmap then applies.
     */
    private val cameraCapture by lazy {
        ImageCapture.Builder()
            .setTargetRotation(
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) Surface.ROTATION_0 else Surface.ROTATION_90
            )
            .setResolutionSelector(resolutionSelector)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .build()
    }

    companion object {
        // keys
        private const val EXTRA_CAPTURE_USER_POSITION = "extra_capture_user_position"   //当前学生
        private const val EXTRA_CAPTURE_USER = "extra_capture_user"     //学生名单
        private const val EXTRA_ROOT_PATH = "extra_root_path"           //采集根路径
        private val imageSize = Size(3264, 1840)
        /**
         * Validates the input and checks the permission before launching; each rejected case only
         * shows a toast and returns.
         */
        fun start(
            activity: IBaseActivity<*>,
            userPosition: Int,
            users: List<TeaInfor>,
            org: List<CodeInfor>
        ) {
            // Rejects a position past the end, including any position when users is empty (size -
            // 1 is -1); negative positions are caught later in preInit.
            if (userPosition > users.size -1) {
                toast("选择学生异常，学生数据异常")
                return
            }
            if (users.size > 5000) {
                toast("当前班级人数过多, 请确保班级小于5000人再进行采集")
                return
            }
            // The path needs the first entry as the top folder plus at least one further entry.
            if (org.size < 2) {
                toast("班级数据异常")
                return
            }

            XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(object : OnPermissionCallback {

                    // A partial grant returns silently without a message.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }

                        // Nests one folder per org entry: the first by codeName, the rest as
                        // codeName#!#codeALLID. For example, entries A, B (id 7), C (id 9) give
                        // root/A/B#!#7/C#!#9; a null root makes the whole path null.
                        val absolutePath = PhotoCollectionActivity.getRootPath(activity)?.let { root ->
                            org.drop(1).fold(
                                root.resolve(org.first().codeName)
                            ) { acc, entry ->
                                // 拼接路径分组规则
                                acc.resolve(entry.codeName + "#!#" + entry.codeALLID)         // 文件夹命名规则
                            }.absolutePath
                        }

                        if (absolutePath.isNullOrBlank()) {
                            toast("照片保存路径异常")
                            return
                        }

                        activity.startActivity(PhotoCollectionCameraActivity::class) {
                            putExtra(EXTRA_CAPTURE_USER_POSITION, userPosition)    //选择的学生
                            // Each TeaInfor becomes a User with getJHXKEYA() as key and
                            // getA01002() as name, in the same order, so userPosition still points
                            // at the chosen student.
                            putParcelableArrayListExtra(EXTRA_CAPTURE_USER, ArrayList(users.map { User(it.getJHXKEYA(), it.getA01002()) }))  //学生数据
                            putExtra(EXTRA_ROOT_PATH, absolutePath)
                        }
                    }

                    // When the user has chosen not to be asked again, the permission settings page
                    // is opened instead of re-prompting.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        if (doNotAskAgain) {
                            toast("照片采集需要相机权限\n权限已被拒绝，请手动授予")
                            XXPermissions.startPermissionActivity(activity, Manifest.permission.CAMERA)
                        } else {
                            toast("照片采集需要相机权限")
                        }
                    }
                })
        }
    }

    data class User(val key: String, val name: String) : Parcelable {

        /**
         * A user named Li with key 42 gives "Li#!#42.jpg"; the name is fixed per user, so a second
         * save for the same student replaces the earlier file.
         */
        fun filename(): String = "$name#!#$key.jpg"

        override fun describeContents(): Int = 0

        /**
         * Key is written before name; createFromParcel reads them back in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User = User(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }

    /**
     * Leaves the activity and returns false if any extra is missing, so nothing later runs with an
     * empty user list or path.
     */
    override fun preInit(): Boolean {
        val position = intent?.getIntExtra(EXTRA_CAPTURE_USER_POSITION, -1) ?: -1
        val users = intent?.getParcelableArrayListExtra<User>(EXTRA_CAPTURE_USER)
        val rootPath = intent?.getStringExtra(EXTRA_ROOT_PATH)

        if (position < 0 || users.isNullOrEmpty() || rootPath.isNullOrBlank()) {
            toast("获取拍照数据异常")
            finish()
            return false
        }

        userPosition = position
        this@PhotoCollectionCameraActivity.userList.addAll(users)
        this@PhotoCollectionCameraActivity.rootPath = rootPath

        return super.preInit()
    }

    override fun bindView(): ActivityPhotoCollectionCameraBinding = ActivityPhotoCollectionCameraBinding.inflate(layoutInflater)
    override fun initView() {
        viewBinding.cmvCamera.apply {
            updateTipText("只会拍摄区域内的图像")
            setOverlayBitmap(
                BitmapFactory.decodeResource(this.resources, R.mipmap.img_camera_user)
            )
        }

        try {
            // The listener runs on the main executor, so binding and click setup happen on the UI
            // thread; the "2:" prefix marks a failure while binding, and "1:" marks one while
            // registering.
            cameraProviderFuture.addListener({
                try {
                    val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
                    bindPreview(cameraProvider)
                    initCameraView()
                } catch (e: Exception) {
                    AskPopup(this@PhotoCollectionCameraActivity).config { setShowCancel(false) }
                        .show("初始化相机失败", "2: ${e.message}")
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            AskPopup(this).config { setShowCancel(false) }
                .show("初始化相机失败", "1: ${e.message}")
        }
    }
    /**
     * Binds preview and capture together to this activity's lifecycle, so CameraX stops and
     * restarts them with it; the returned camera is kept for tap-to-focus.
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val selector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK) // 后置摄像头
            .build()

        cameraPreview.setSurfaceProvider(viewBinding.pvCamera.surfaceProvider)

        camera = cameraProvider.bindToLifecycle(
            this,
            selector,
            cameraPreview,
            cameraCapture
        )
    }

    private fun initCameraView() {
        // The button is disabled and hidden before the asynchronous capture so repeated taps
        // cannot queue a second picture.
        viewBinding.ivCapture.onClick {     //单张拍摄
            viewBinding.apply {
                ivCapture.isEnabled = false     //limit
                ivCapture.visibility = View.INVISIBLE
                skvLoading.visibility = View.VISIBLE
            }
            cameraCapture.takePicture(ContextCompat.getMainExecutor(this@PhotoCollectionCameraActivity), object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // Crops in PreviewView coordinates against the overlay's transparent rect; the
                    // ImageProxy is closed right after conversion to release its buffer.
                    showBitmap = image.rotateAndCropBitmap(viewBinding.pvCamera, viewBinding.cmvCamera.transparentRect)
                    image.close()
                    viewBinding.apply {
                        skvLoading.visibility = View.GONE
                        ivCapture.isEnabled = true
                        ivPreview.setImageBitmap(showBitmap)
                    }
                    // Shows the captured image with the cancel and commit buttons in place of the
                    // shutter.
                    onSwitchCaptureUI(false)
                }

                override fun onError(exception: ImageCaptureException) {
                    toast("拍照失败: ${exception.message}")
                    viewBinding.apply {
                        skvLoading.visibility = View.GONE
                        ivCapture.isEnabled = true
                    }
                    // Returns to viewfinder mode, which also makes ivCapture visible again after
                    // it was hidden for the capture.
                    onSwitchCaptureUI(true)
                }
            })
        }

        viewBinding.ivCaptureCancel.onClick {   //取消
            onSwitchCaptureUI(true)
        }

        // Saves the shown capture under the current student's file name, then moves to the next
        // student.
        viewBinding.ivCaptureCommit.onClick {   //保存
            val bitmap = showBitmap
            if (bitmap == null) {
                toast("获取图像数据异常")
                onSwitchCaptureUI(true)
                return@onClick
            }

            val user = currentUser
            if (user == null) {
                toast("获取学生数据异常")
                onSwitchCaptureUI(true)
                return@onClick
            }

            val savePath = File(rootPath, user.filename())

            // The bitmap is written on the IO dispatcher before onSwitchCaptureUI(true) recycles
            // it. Save and cancel are disabled until the write ends, so a second save or a cancel
            // cannot recycle it meanwhile. On failure the preview stays up so commit can be retried.
            viewBinding.ivCaptureCommit.isEnabled = false     //limit
            viewBinding.ivCaptureCancel.isEnabled = false
            lifecycleScope.launch {     // commit capture data
                val saved = bitmap.save(savePath)
                viewBinding.ivCaptureCommit.isEnabled = true
                viewBinding.ivCaptureCancel.isEnabled = true
                if (saved) {
                    toast("${user.name} 保存成功")
                    onSwitchCaptureUI(true)
                    // On the last student NEXT leaves the position unchanged, so the header stays
                    // on that student after the final save.
                    switchUser(SwitchUserType.NEXT)
                } else {
                    toast("保存图像失败")
                }
            }
        }
   
        // Single-finger taps trigger focus and metering at the touched point; multi-finger touches
        // are ignored.
        viewBinding.vTouch.setOnTouchListener { v, event ->   //touch  focus
            if (event.pointerCount == 1) {      //只能单点触摸, 单指
                viewBinding.fvFocus.showAnim(event.x, event.y)
                // disableAutoCancel keeps the chosen focus point until the next tap; the listener
                // hides the focus ring once the action finishes, whether it succeeded or not.
                camera?.cameraControl?.startFocusAndMetering(
                    FocusMeteringAction.Builder(
                        viewBinding.pvCamera.meteringPointFactory
                            .createPoint(event.x,  event.y)
                    )
                        .disableAutoCancel()
                        .build()
                )?.addListener({
                    viewBinding.fvFocus.hide()
                }, ContextCompat.getMainExecutor(this@PhotoCollectionCameraActivity))

            }

            // Returning false leaves the event unconsumed, so views beneath can still handle it.
            false // 如果需要继续处理 PreviewView 的触摸事件
        }
    }

    override fun initData() {
        val path = File(rootPath)
        if (!path.exists()) {
            path.mkdirs()
        }

        initUserHeader()
    }

    /**
     * CURRENT applies the starting position to the header before the arrow listeners are attached.
     */
    private fun initUserHeader() {
        switchUser(SwitchUserType.CURRENT)

        viewBinding.apply {
            ivHeaderBack.onClick { finish() }
            ivHeaderLast.setOnClickListener { switchUser(SwitchUserType.LAST) }
            ivHeaderNext.setOnClickListener { switchUser(SwitchUserType.NEXT) }
        }
    }
    enum class SwitchUserType {
        CURRENT, LAST, NEXT
    }
    /**
     * Moves one step back or forward with clamping, then refreshes currentUser and the header.
     * With 3 users at position 2, NEXT computes 2, which equals the current position, so it
     * returns without changes; CURRENT always refreshes.
     */
    fun switchUser(type: SwitchUserType) {
        val inputPos = when(type) {
            SwitchUserType.LAST -> if (userPosition <= 0) 0 else userPosition - 1   // limit
            SwitchUserType.NEXT -> if (userPosition >= userList.size - 1) userList.size - 1 else userPosition + 1
            SwitchUserType.CURRENT -> userPosition
        }
        if (type != SwitchUserType.CURRENT &&  inputPos == userPosition) {      // limit
            return
        }

        userPosition = inputPos

        val isFirst: Boolean = userPosition <= 0
        // The first and last flags gray out the arrow that cannot move further.
        val isLast: Boolean = userPosition >= userList.size - 1

        viewBinding.apply {
            currentUser = userList[userPosition]
            val name = userList[userPosition].name

            cmvCamera.updateMessageText(name)
            // adjust header ui
            tvHeaderName.text = name
            // The next-name label shows "无" on the last student, which also keeps the index
            // userPosition + 1 in range.
            tvHeaderNameNext.text = if (isLast) "无" else userList[userPosition + 1].name

            ivHeaderLast.setColorFilter(ContextCompat.getColor(this@PhotoCollectionCameraActivity, if (isFirst) R.color.text_gray else R.color.white))
            ivHeaderNext.setColorFilter(ContextCompat.getColor(this@PhotoCollectionCameraActivity, if (isLast) R.color.text_gray else R.color.white))
        }
    }

    /**
     * true returns to the viewfinder and releases the captured bitmap; false plays the preview-in
     * animation and reveals cancel and commit.
     */
    fun onSwitchCaptureUI(isCapture: Boolean) {
        viewBinding.apply {
            // animation
            if (isCapture) {
                //预览
                ivPreview.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .start()
                //预览遮罩
                vPreview.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction { vPreview.visibility = View.GONE }
                    .start()

                // 恢复取景状态
                viewBinding.ivCapture.visibility = View.VISIBLE

                viewBinding.ivCaptureCancel.visibility = View.GONE
                viewBinding.ivCaptureCommit.visibility = View.GONE

                // The ImageView is cleared before the bitmap is recycled so it never draws a
                // recycled bitmap.
                ivPreview.setImageBitmap(null)      //清除当前图像
                showBitmap?.also {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                }
            } else {
                // The preview starts at 85% scale and transparent, then grows and fades in over
                // 300 ms.
                ivPreview.apply {
                    alpha = 0f
                    scaleX = 0.85f
                    scaleY = 0.85f

                    animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                        .start()
                }

                vPreview.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()
                }

                //隐藏默认拍照状态
                viewBinding.ivCapture.visibility = View.GONE
                // 播放展开动画
                viewBinding.ivCaptureCancel.startAnimation(
                    AnimationUtils.loadAnimation(this@PhotoCollectionCameraActivity, R.anim.anim_camera_to_left)
                )
                viewBinding.ivCaptureCommit.startAnimation(
                    AnimationUtils.loadAnimation(this@PhotoCollectionCameraActivity, R.anim.anim_camera_to_right)
                )
                // anim view show    default hide
                viewBinding.ivCaptureCancel.visibility = View.VISIBLE
                viewBinding.ivCaptureCommit.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 从ImageProxy中获取图像并裁剪指定区域
     * @receiver ImageProxy对象
     * @param previewView 预览视图对象
     * @param transparentRect 需要裁剪的区域，使用PreviewView坐标系
     * @return 裁剪后的Bitmap对象
     */
    fun ImageProxy.rotateAndCropBitmap(previewView: View, transparentRect: RectF): Bitmap? {
        // Rotates the frame upright, center-crops it to the PreviewView's aspect ratio so it
        // matches what was on screen, then cuts out the overlay rect scaled to image pixels. Every
        // intermediate bitmap is recycled once it is no longer needed.
        return try {
            // 1. 获取原始Bitmap
            val originalBitmap = toBitmap()

            // 2. 计算旋转矩阵
            val matrix = Matrix().apply {
                postRotate(this@rotateAndCropBitmap.imageInfo.rotationDegrees.toFloat())
            }

            // 3. 创建旋转后的Bitmap
            val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
            // createBitmap may return the source itself when nothing changes, such as a 0-degree
            // rotation, so it is recycled only when a new bitmap was made.
            if (originalBitmap != rotatedBitmap && !originalBitmap.isRecycled) originalBitmap.recycle()

            // ── step 1: 获取预览组件和原始图像的宽高 ─
            val previewW = previewView.width
            val previewH = previewView.height
            val cameraW = rotatedBitmap.width
            val cameraH = rotatedBitmap.height

            // ── step 2: 计算预览与原始图像的宽高比 ──
            val previewAspect = previewW.toFloat() / previewH
            val cameraAspect  = cameraW.toFloat() / cameraH

            // ── step 3: 按预览宽高比居中裁剪 ────────────
            val fitBitmap = when {
                // For a 1840x3264 frame (aspect about 0.5637) on a 1080x1920 preview (0.5625), the
                // image is wider: fitW = 3264 * 0.5625 = 1836, and the crop starts at x = (1840 -
                // 1836) / 2 = 2.
                cameraAspect > previewAspect -> {
                    val fitW = (cameraH * previewAspect).toInt()
                    Bitmap.createBitmap(rotatedBitmap, (cameraW - fitW) / 2, 0, fitW, cameraH)
                }

                // The image is taller than the preview, so full width is kept and the height is
                // trimmed equally from top and bottom.
                cameraAspect < previewAspect -> {
                    val fitH = (cameraW / previewAspect).toInt()
                    Bitmap.createBitmap(rotatedBitmap, 0, (cameraH - fitH) / 2, cameraW, fitH)
                }

                else -> rotatedBitmap // 直接全图
            }
            if (fitBitmap != rotatedBitmap && !rotatedBitmap.isRecycled) rotatedBitmap.recycle()

            // ── step 4: 把 previewView 的裁剪区域映射到裁剪后的图像 ──
            val scaleX = fitBitmap.width  / previewW.toFloat()
            val scaleY = fitBitmap.height / previewH.toFloat()

            // ── step 5: 最终裁剪 Bitmap ──────────
            val finalBitmap = Bitmap.createBitmap(
                fitBitmap,
                (transparentRect.left * scaleX).toInt(),
                (transparentRect.top * scaleY).toInt(),
                (transparentRect.width() * scaleX).toInt(),
                (transparentRect.height() * scaleY).toInt()
            )

            if (finalBitmap != fitBitmap && !fitBitmap.isRecycled) fitBitmap.recycle()

            finalBitmap
        } catch (e: Exception) {
            // Every failure collapses to null; commit then shows a toast because showBitmap is
            // null.
            Log.w("xxx", "rotate crop fail: ${e.message}")
            null
        }
    }

    /**
     * Compresses to JPEG on the IO dispatcher, replacing any existing file at that path. It
     * returns true when writing ends without an exception and false when any exception occurs, so
     * callers on the main thread can update the UI afterward.
     */
    suspend fun Bitmap.save(file: File, quality: Int = 100): Boolean {
        return try {
            withContext(Dispatchers.IO) {
                file.outputStream().use { out ->
                    this@save.compress(Bitmap.CompressFormat.JPEG, quality, out)
                }
            }
            true
        } catch (e: Exception) {
            Log.w("xxx", "save fail: ${e.message}")
            false
        }
    }
}
