/*
 * Launches other screens from an activity and hands their results to callbacks: an org or person
 * picker, a QR scanner and a Baidu location lookup. The QR scanner has two paths: a callback one
 * through IBaseActivity.startActivityForResult, and a request-code one where the host must forward
 * onActivityResult to bindQrcodeResult. Location runs as a loop: requestLocalPosition checks the
 * permission, then the system location switch, then starts one Baidu fix. When it sends the user
 * to a permission or settings screen, the host must pass the returned request code to
 * requestLocalPositionHandlerActivityResult, which runs requestLocalPosition again.
 */
package com.lorrovex.hzn.ui.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.location.Poi
import com.baidu.mapapi.CoordType
import com.drake.tooltip.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lorrovex.hzn.activity.ChoiceOrgUtisActivity
import com.lorrovex.hzn.bean.CodeInfor
import com.lorrovex.hzn.network.bean.response.CodeBs
import com.lorrovex.hzn.network.bean.response.toCodeBs
import com.lorrovex.hzn.ui.activity.QRCodeScanActivity
import com.lorrovex.hzn.ui.base.IBaseActivity
import com.lorrovex.hzn.ui.popup.BottomCardAskPopup
import com.lorrovex.hzn.utils.PermissionHelper
import com.king.camera.scan.CameraScan

/**
 * 选择部门或个人
 * @param [orgType] 范围
 * @param [checkType] 类型
 * @param [multiSelect] 是否多选
 * @param [callback] 回调
 */
fun IBaseActivity<*>.startSelectUserOrOrgActivity(orgType: IOrgType, checkType: ICheckType ,multiSelect: Boolean, callback: (List<CodeBs>) -> Unit) {
    // The enums are turned into short string extras for the picker, and its result arrives in the
    // trailing lambda rather than in the host's onActivityResult.
    startActivityForResult(ChoiceOrgUtisActivity::class, intentBuilder = {
        putExtra("orgtype", when(orgType) {
            IOrgType.ALL -> "all"  //全部
            IOrgType.TEACHER -> "T" //老师
            IOrgType.STUDENT -> "S" //学生
            IOrgType.GROUP -> "G"  //部门
            IOrgType.TEACHER_AND_STUDENT -> "TS" //老师和学生
        })
        putExtra("check_type", when(checkType) {
            ICheckType.ALL -> "all" //全部
            ICheckType.PERSON -> "p" //人员
            ICheckType.ORG -> "o"  //组织
            ICheckType.ORG_LAST -> "oc"  //组织最后一级
            ICheckType.ALL_LAST -> "op"  //全部且最后一级
        })
        putExtra("check_count", if (multiSelect) "all" else "one")
    }) { resultCode, data ->
        if (resultCode == Activity.RESULT_OK) {
            // A missing list shows a toast, and an empty list is only logged, so the callback only
            // ever gets a non-empty list. A cancelled result does nothing.
            val infors = data?.getParcelableArrayListExtra<CodeInfor>("infor")
            if (infors == null) {
                toast("数据异常")
            } else if (infors.isNotEmpty()) {
                callback(infors.map { it.toCodeBs() })
            } else {
                Log.e("xxx", "<startSelectUserOrOrgActivity> 返回数据为空.")
            }
        }
    }
}

fun IBaseActivity<*>.startQrcodeScan(callback: (String) -> Unit) {
    // The scanner is launched inside the camera permission lambda, so it opens only after
    // PermissionHelper runs that lambda.
    PermissionHelper.request(this, PermissionHelper.Permissions.CAMERA) {
        startActivityForResult(QRCodeScanActivity::class) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                // A result without the SCAN_RESULT extra shows a toast, while a cancel does
                // nothing.
                val txt = data?.getStringExtra(CameraScan.SCAN_RESULT)
                if (txt != null) {
                    callback(txt)
                } else {
                    toast("扫码失败")
                }
            }
        }
    }
}

/**
 * The two launchers below and bindQrcodeResult share this code, so a scan started here is
 * recognised only by bindQrcodeResult.
 */
private const val SCAN_QRCODE_REQ_ID = 1017

fun startQrcodeScan(activity: AppCompatActivity) {
    PermissionHelper.request(activity, PermissionHelper.Permissions.CAMERA) {
        activity.startActivityForResult(Intent(activity, QRCodeScanActivity::class.java), SCAN_QRCODE_REQ_ID)
    }
}

fun startQrcodeScan(fragment: Fragment) {
    PermissionHelper.request(fragment, PermissionHelper.Permissions.CAMERA) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), QRCodeScanActivity::class.java), SCAN_QRCODE_REQ_ID)
    }
}

/**
 * Meant to be called from the host's onActivityResult with every result, because other request
 * codes and non-OK results pass through untouched.
 */
fun bindQrcodeResult(requestCode: Int, resultCode: Int, data: Intent?, callback: (String) -> Unit) {
    if (requestCode == SCAN_QRCODE_REQ_ID && resultCode == Activity.RESULT_OK) {
        val txt = data?.getStringExtra(CameraScan.SCAN_RESULT)
        if (txt != null) {
            callback(txt)
        } else {
            toast("扫码失败")
        }
    }
}

/**
 * Only fine location is asked for and checked in the location flow below.
 */
internal val LOCATION_PERMISSION = mutableListOf(Permission.ACCESS_FINE_LOCATION).toTypedArray()

private const val REQUEST_OPEN_LOCATION = 1252
/**
 * Call from onActivityResult. Coming back from the location settings screen re-runs the whole
 * check, so if location is still off the dialog shows again. After XXPermissions.REQUEST_CODE, a
 * still-missing permission shows a toast and finishes the activity.
 */
fun AppCompatActivity.requestLocalPositionHandlerActivityResult(requestCode: Int, callback: (Double, Double, Address?, String?, List<Poi>) -> Unit) {
    when (requestCode) {

        REQUEST_OPEN_LOCATION -> {
            requestLocalPosition(callback)
        }

        XXPermissions.REQUEST_CODE -> {
            if (!XXPermissions.isGranted(this, LOCATION_PERMISSION)) {
                toast("未授予定位权限")
                finish()
            } else {
                requestLocalPosition(callback)
            }
        }

        else -> {

        }
    }
}

/**
 * 申请定位权限并打开定位
 */
fun AppCompatActivity.requestLocalPosition(callback: (Double, Double, Address?, String?, List<Poi>) -> Unit) {

    // On a grant this method calls itself, so the location switch check and the fix happen on the
    // second pass.
    if (!XXPermissions.isGranted(this, LOCATION_PERMISSION)) { //判断是否已获得定位权限
        XXPermissions.with(this)
            .permission(LOCATION_PERMISSION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                    requestLocalPosition(callback)
                }

                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // A permanent denial opens the app's permission settings instead of finishing.
                    // A plain denial ends the screen.
                    if (doNotAskAgain) {
                        toast("定位权限被永久拒绝，请手动开启定位权限")
                        XXPermissions.startPermissionActivity(this@requestLocalPosition, LOCATION_PERMISSION)
                    } else {
                        toast("未授予定位权限")
                        finish()
                    }
                }
            })
    } else {
        if (!isOpenLocalPosition(this)) { // 系统位置是否打开
            // The popup cannot be closed by tapping outside or by back, so the user must choose.
            // Declining finishes the activity.
            BottomCardAskPopup(this).show {
                setTitle("当前未打开定位")
                setContext("本功能需要您的位置信息，请开启手机定位功能")
                setOutSideDismiss(false) //外部不可取消
                setBackPressEnable(false) //不可按返回取消
                setCallback { ok ->
                    // 跳转到系统设置位置
                    if (ok) {
                        // The result returns under REQUEST_OPEN_LOCATION, which the handler above
                        // turns into another requestLocalPosition call.
                        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_OPEN_LOCATION)
                    } else {
                        toast("未开启定位功能")
                        finish()
                    }

                }
            }

        } else {

            val locationListener = object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // A null location is dropped without calling back, and a null POI list is
                    // passed on as an empty list.
                    if (location == null) return
                    callback(location.latitude, location.longitude, location.address, location.locationDescribe, location.poiList.orEmpty())
                }
            }
            // Each call makes a new client and adds its own destroy observer, so repeated calls
            // leave several clients that are all stopped on ON_DESTROY.
            val client = initBaiduLocation(this, locationListener)
            // 页面销毁时停止定位
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    client.unRegisterLocationListener(locationListener)
                    client.stop()
                }
            })

        }

    }

}

/**
 * 是否打开定位
 * @param [context]
 * @return [Boolean]
 */
private fun isOpenLocalPosition(context: Context, forceGps: Boolean = false): Boolean {
    // By default either provider is enough. With forceGps both must be on: GPS off and network on
    // gives true by default but false with forceGps.
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    return if (forceGps) gps && network else gps || network
}

/**
 * 初始化定位SDK
 * @param [activity]
 * @param [listener] 监听器
 */
private fun initBaiduLocation(activity: Activity, listener: BDAbstractLocationListener): LocationClient {
    //通过LocationClient的类，来定义一个定位客户端
    val locationClient = LocationClient(activity.applicationContext)
    //配置定位参数
    val option = LocationClientOption()
    //注册位置监听器，要在实现监听器回调方法。
    locationClient.registerLocationListener(listener)
    // Values are set on the option before it is assigned to the client and the client is started.
    with (option) {
        //设置定位模式为高精度
        locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        //设置坐标类型（经纬度）
        coorType = CoordType.BD09LL.toString()

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次
        scanSpan = 0
        setIsNeedAddress(true) //可选，设置是否需要地址信息
        setIsNeedLocationDescribe(true) //可选，设置是否需要地址描述
        //可选，设置是否需要设备方向结果
        setNeedDeviceDirect(true)
        // Since scanSpan is 0, this is a single fix. Later results depend on these notify settings
        // inside the SDK.
        setLocationNotify(true) //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        setIgnoreKillProcess(true) //可选，设置在stop的时候不杀死定位SDK的进程
        setIsNeedLocationDescribe(true) //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        setIsNeedLocationPoiList(true) //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        SetIgnoreCacheException(false) //可选，设置是否收集CRASH信息
        setOpenGps(true) //可选，设置是否开启Gps定位
        setIsNeedAltitude(false) //可选，设置定位时是否需要海拔信息
        setOpenAutoNotifyMode() //可选，设置开启主动通知
        setOpenAutoNotifyMode(3000,  1,  1) //可选，设置主动通知的间隔时间、距离和灵敏度
    }
    //设置locationClientOption
    locationClient.locOption = option
    //开启定位
    locationClient.start()
    // requestLocation is called after start, and the result reaches the listener registered above.
    locationClient.requestLocation()
    return locationClient
}


/**
 * 最近的地点
 */
fun Address?.recentlyAddress(poi: List<Poi>): String {
    // The address text and the first POI name are joined with no separator. For example, address
    // "A" and POIs ["B", "C"] give "AB", while a null address and no POIs give an empty string.
    return "${this?.address ?: ""}${poi.firstOrNull()?.name ?: ""}"
}

/**
 * Activity是否可用（未结束且未销毁）
 * @return [Boolean]
 */
fun Context?.isActivityAvailable(): Boolean {
    // Any Context that is not an Activity, such as an application context, counts as unavailable,
    // as does null.
    if (this == null) return false
    if (this is Activity) {
        if (this.isFinishing) return false
        if (this.isDestroyed) return false
        return true
    }
    return false
}
