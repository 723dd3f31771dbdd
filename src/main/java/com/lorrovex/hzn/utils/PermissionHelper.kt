/*
 * Wraps XXPermissions so callers name permissions by enum and get answers through a
 * PermissionCall. Each request first expands the generic STORAGE entry into the storage
 * permissions the running Android version uses. If all of them are already held, onGranted runs at
 * once with no prompt. Otherwise the library prompts the user: onGranted fires only on a full
 * grant, and any denial reaches onDenied with a message.
 */
package com.lorrovex.hzn.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.os.postDelayed
import androidx.fragment.app.Fragment
import com.drake.tooltip.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Description:  权限辅助工具类
 */
object PermissionHelper{

    /**
     * Pairs a display name, used in toasts and denial messages, with the manifest permission
     * string passed to XXPermissions.
     */
    enum class Permissions(val permissionName: String, val permission: String){
        /**
         * 未知
         */
        NONE("未知", ""),

        /**
         * 相机
         */
        CAMERA("相机", Manifest.permission.CAMERA),

        /**
         * 文件储存
         */
        STORAGE("存储", Manifest.permission.MANAGE_EXTERNAL_STORAGE),

        /**
         * 录音
         */
        RECORD_AUDIO("录音", Manifest.permission.RECORD_AUDIO),

        /**
         * 定位
         */
        ACCESS_FINE_LOCATION("定位", Manifest.permission.ACCESS_FINE_LOCATION),

        /**
         * Shares its string with STORAGE, so getToPermissions maps that string back to STORAGE,
         * the earlier entry.
         */
        MANAGE_EXTERNAL_STORAGE("存储", Manifest.permission.MANAGE_EXTERNAL_STORAGE),

        READ_MEDIA_IMAGES("图片", Manifest.permission.READ_MEDIA_IMAGES),

        READ_MEDIA_VIDEO("视频", Manifest.permission.READ_MEDIA_VIDEO),

        READ_MEDIA_AUDIO("音频", Manifest.permission.READ_MEDIA_AUDIO),

        /**
         * Android 13以下版本使用的存储权限类型
         */
        STORAGE_READ("读取存储", Manifest.permission.READ_EXTERNAL_STORAGE),

        STORAGE_WRITE("写入存储", Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 请求单个权限，已授予时直接回调
     * @param context Context 应用窗口
     * @param permission Permissions 需要请求的权限
     * @param call PermissionCall 权限允许后执行call.onGranted()回调调用
     */
    @JvmStatic
    fun request(context: Context, permission: Permissions, call: PermissionCall) {
        request(context, arrayOf(permission), call)
    }

    @JvmStatic
    fun request(fragment: Fragment, permission: Permissions, call: PermissionCall) {
        request(fragment, arrayOf(permission), call)
    }

    /**
     * 请求权限，已全部授予时直接回调
     * @param context Context 应用窗口
     * @param permission Array<Permissions> 需要执行权限的数组
     * @param call PermissionCall 权限允许后执行call.onGranted()回调调用
     */
    @JvmStatic
    fun request(context: Context, permission: Array<Permissions>, call: PermissionCall) {
        if(XXPermissions.isGranted(context, getToPermissionStrings(permission))) {
            call.onGranted()
        } else {
            XXPermissions.with(context)
                    .permission(getToPermissionStrings(permission))
                    .request(object : OnPermissionCallback {
                        // The library may report a partial grant here; unless allGranted is true,
                        // the caller hears nothing from this branch.
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            onGranted(allGranted, call)
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            onDenied(doNotAskAgain, permissions, context, call)
                        }
                    })
        }
    }

    /**
     * 请求权限，已全部授予时直接回调
     * @param fragment Fragment 应用窗口
     * @param permission Array<Permissions> 需要执行权限的数组
     * @param call PermissionCall 权限允许后执行call.onGranted()回调调用
     */
    @JvmStatic
    fun request(fragment: Fragment, permission: Array<Permissions>, call: PermissionCall) {
        // The context is read now for the grant check, and the denial path calls requireContext
        // again, which throws if the fragment has been detached by the time the answer arrives.
        val context = fragment.requireContext()
        if(XXPermissions.isGranted(context, getToPermissionStrings(permission))) {
            call.onGranted()
        } else {
            XXPermissions.with(fragment)
                    .permission(getToPermissionStrings(permission))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            onGranted(allGranted, call)
                        }

                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            onDenied(doNotAskAgain, permissions, fragment.requireContext(), call)
                        }
                    })
        }
    }

    private fun onGranted(allGranted: Boolean, call: PermissionCall) {
        if(allGranted) call.onGranted()
    }

    private fun onDenied(
            doNotAskAgain: Boolean,
            permissions: List<String>,
            context: Context,
            call: PermissionCall
    ) {
        // For a permanent denial the toast names every denied permission, and one second later the
        // app's permission settings page opens on the main thread; call.onDenied still runs
        // straight away in both cases.
        if(doNotAskAgain) {
            toast("${getToPermissions(permissions)
                    .joinToString(", ") { it.permissionName }}被永久拒绝授权，请手动授予!")
            // 如果权限被永久拒绝那么就跳转到应用权限系统设置页面
            Handler(Looper.getMainLooper()).postDelayed(1000) {
                XXPermissions.startPermissionActivity(context, permissions)
            }
        }
        // Names are joined with "," and no space, e.g. STORAGE expanded on Android 13 with all
        // three media permissions denied gives "图片,视频,音频被拒绝授权，功能暂不可用".
        call.onDenied(
                doNotAskAgain,
                "${getToPermissions(permissions)
                        .joinToString(",") { it.permissionName  }}被拒绝授权，功能暂不可用",
                getToPermissions(permissions))
    }

    /**
     * Only STORAGE is expanded, and the new entries go at the end: [CAMERA, STORAGE] becomes
     * [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO] on API 33 (TIRAMISU) or
     * later, and [CAMERA, STORAGE_READ, STORAGE_WRITE] below it.
     */
    private fun getFilterTargetSdk(permissions: Array<Permissions>): List<Permissions> {
        val temPs = permissions.toMutableList()
        if(temPs.contains(Permissions.STORAGE)) {
            // remove drops a single occurrence, so if STORAGE is listed twice, one copy stays and
            // is sent as the MANAGE_EXTERNAL_STORAGE string.
            temPs.remove(Permissions.STORAGE)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                temPs.add(Permissions.READ_MEDIA_IMAGES)
                temPs.add(Permissions.READ_MEDIA_VIDEO)
                temPs.add(Permissions.READ_MEDIA_AUDIO)
            } else {
                temPs.add(Permissions.STORAGE_READ)
                temPs.add(Permissions.STORAGE_WRITE)
            }
        }
        return temPs
    }

    private fun getToPermissionStrings(permissions: Array<Permissions>): List<String> {
        return getFilterTargetSdk(permissions).map { it.permission }
    }

    /**
     * Maps each string to the first enum entry with that value; unknown strings become NONE, shown
     * as "未知".
     */
    private fun getToPermissions(toPermissions: List<String>): List<Permissions> {
        return toPermissions.map { t ->
            Permissions.values().firstOrNull { it.permission == t } ?: Permissions.NONE
        }
    }
}
