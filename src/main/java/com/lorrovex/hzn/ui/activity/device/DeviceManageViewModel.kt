/*
 * Holds data the device management pages share: the function module from the saved state, under
 * "func", and the current user's school key. It also removes an attendance device through the old
 * endpoint and, when the server accepts, puts the device page back into its loading state.
 */
package com.lorrovex.hzn.ui.activity.device

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.drake.net.Post
import com.drake.tooltip.toast
import com.lorrovex.hzn.genBean.FunctionInfor
import com.lorrovex.hzn.network.CustomNetworkException
import com.lorrovex.hzn.network.V1Server
import com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice
import com.lorrovex.hzn.network.builderV1
import com.lorrovex.hzn.utils.GetUser
import kotlinx.coroutines.coroutineScope

/**
 * 设备管理页面共用的数据：功能模块取自宿主页面的 "func"，学校为当前用户的学校
 */
class DeviceManageViewModel(state: SavedStateHandle) : ViewModel() {
    /** 功能模块 */
    val function: FunctionInfor? = state["func"]

    /** 学校 key */
    val enterpriseKey: String = GetUser.getinstans().userinfor?.teaEnterpriseKey.orEmpty()
}

/** 删除考勤设备，成功后重新加载列表 */
suspend fun removeDevice(fragment: DeviceManageFragment, device: GetEnpAttdDevice.Data) = coroutineScope {
    // The address and the field names come from the same enum entry, so they stay matched.
    val server = V1Server.REMOVE_ENP_ATTD_DEVICE
    val result = Post<GetEnpAttdDevice>(server.address) {
        // Values in order: the user's relkey, then the device ID.
        builderV1(this, server.params, fragment.user.relKey, device.attdDeviceID)
    }.await()
    // type "1" counts as failure, and its message is thrown as CustomNetworkException; any other
    // type counts as success.
    if (result.type == "1") throw CustomNetworkException(result.message)
    toast(result.message)
    // The list is reloaded by putting page back into its loading state.
    fragment.viewBinding.page.showLoading()
}
