/*
 * Shows an enterprise's attendance devices as an expandable list of device-type groups, each group
 * holding its devices. The page layout's refresh handler posts a request keyed by the shared view
 * model's enterpriseKey. It then attaches each device to its group and counts online and offline
 * devices before handing the groups to the list. Tapping a group expands or collapses it and
 * stores its index, so a reload reopens the same group. Tapping a device opens its detail screen,
 * which triggers a reload when it returns RESULT_OK, and a long press asks for confirmation before
 * removing the device.
 */
package com.lorrovex.hzn.ui.activity.device

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.lorrovex.hzn.R
import com.lorrovex.hzn.activity.SheBeiXiangQingActivity
import com.lorrovex.hzn.databinding.LayoutRecyclerviewNotTitleBinding
import com.lorrovex.hzn.network.CustomNetworkException
import com.lorrovex.hzn.network.V1Server
import com.lorrovex.hzn.network.builderV1
import com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice
import com.lorrovex.hzn.ui.base.IBaseFragment
import com.lorrovex.hzn.ui.popup.BottomCardAskPopup

/**
 * 设备管理 -> Fragment
 */
class DeviceManageFragment : IBaseFragment<LayoutRecyclerviewNotTitleBinding>() {

    /**
     * Set in initView; reading it before then throws because it is lateinit.
     */
    private lateinit var adapter: BindingAdapter

    companion object {
        @JvmStatic
        fun newInstance(): DeviceManageFragment {
            return DeviceManageFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /** 关联上级 viewModel */
    private val viewModel: DeviceManageViewModel by activityViewModels()

    /** 请求通道 */
    private lateinit var launcherDevice: ActivityResultLauncher<Intent>

    override fun bindView(inflater: LayoutInflater, container: ViewGroup?): LayoutRecyclerviewNotTitleBinding {
        return LayoutRecyclerviewNotTitleBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        // The launcher is registered during initView so it exists before any device tap can launch
        // it; RESULT_OK puts the page back into loading, which reruns the onRefresh handler set
        // below.
        launcherDevice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewBinding.page.showLoading()
            }
        }
        adapter = viewBinding.rvMain.linear().setup {
            // Group rows and device rows use separate layouts; when a group expands, its
            // itemDevices are inserted as device rows.
            addType<GetEnpAttdDevice.DeviceType>(R.layout.item_device_manage_group)
            addType<GetEnpAttdDevice.Data>(R.layout.item_device_manage)
            onClick(R.id.v_group_container) {
                val theModel = _data as? GetEnpAttdDevice.DeviceType ?: return@onClick
                val itemDevices = theModel.itemDevices
                // Groups without devices never toggle, but the index below still follows their
                // itemExpand flag.
                if (!itemDevices.isNullOrEmpty()) expandOrCollapse()
                // This is the index among group models only, so device rows are skipped: with
                // groups A, B, C and B expanded, the value is 1, which matches the forEachIndexed
                // index in loadData. Only one index is kept, and collapsing any group resets it to
                // -1.
                lastGroupModelPosition = if (theModel.itemExpand) {
                    models!!.filterIsInstance<GetEnpAttdDevice.DeviceType>().indexOf(theModel)
                } else {
                    -1
                }
            }
            onClick(R.id.v_container) {
                // Picks the tapped row from the headers, the footers (offset by headerCount and
                // modelCount) or the models (offset by headerCount); rows that are not devices, or
                // positions out of range in models, give null.
                val data: GetEnpAttdDevice.Data? =
                    if (isHeader(modelPosition)) headers[modelPosition] as? GetEnpAttdDevice.Data
                    else if (isFooter(modelPosition)) footers[modelPosition - headerCount - modelCount] as? GetEnpAttdDevice.Data
                    else models?.getOrNull(modelPosition - headerCount) as? GetEnpAttdDevice.Data
                if (data != null) {
                    val intent = Intent(requireContext(), SheBeiXiangQingActivity::class.java)
                    intent.putExtra("func", viewModel.function)
                    intent.putExtra("userinfor", user)
                    intent.putExtra("infor", data)
                    // Launching through launcherDevice is what ties a successful detail result to
                    // a reload.
                    launcherDevice.launch(intent)
                }
            }
            onLongClick(R.id.v_container) {
                val data: GetEnpAttdDevice.Data? =
                    if (isHeader(modelPosition)) headers[modelPosition] as? GetEnpAttdDevice.Data
                    else if (isFooter(modelPosition)) footers[modelPosition - headerCount - modelCount] as? GetEnpAttdDevice.Data
                    else models?.getOrNull(modelPosition - headerCount) as? GetEnpAttdDevice.Data
                if (data != null) {
                    deleteDevice(data)
                }
            }
        }
        // The onRefresh receiver is the PageRefreshLayout itself, which loadData uses for its
        // scope and for addData; showLoading starts the first load.
        viewBinding.page.onRefresh { this@DeviceManageFragment.loadData(this) }.showLoading()
    }

    /** 展开的 Group position */
    var lastGroupModelPosition = -1

    override fun initData() {
    }

    private fun loadData(layout: PageRefreshLayout) {
        // Anything thrown in this block ends it before addData runs, so the list keeps its old
        // contents.
        layout.scope {
            val server = V1Server.GET_ENP_ATTD_DEVICE
            val result = Post<GetEnpAttdDevice>(server.address) {
                builderV1(this, server.params, viewModel.enterpriseKey)
            }.await()
            // A type of "1" counts as a failure, and a blank message is replaced with a code-based
            // text.
            if (result.type == "1") {
                throw CustomNetworkException(result.message.ifBlank { "code = ${result.type}, 未知异常" })
            }

            val deviceTypes: MutableList<GetEnpAttdDevice.DeviceType> = result.deviceType
            // Each device goes to every group whose codeALLID equals its attdDeviceType, and
            // devices with no matching group are not shown. For example, statuses "1", "0", "2"
            // give 2 online and 1 offline.
            for (deviceType in deviceTypes) {
                val items = result.data.filter { d ->
                    deviceType.codeALLID == d.attdDeviceType
                }
                deviceType.itemDevices = items
                deviceType.onlineDeviceCount = items.count { d -> d.attdDeviceZT != "0" }
                deviceType.offlineDeviceCount = items.count { d -> d.attdDeviceZT == "0" }
            }
            val models = mutableListOf<GetEnpAttdDevice.DeviceType>()
            // Reopens the group stored by the last group tap: a value of 1 expands the second
            // group.
            deviceTypes.forEachIndexed { index, deviceType ->
                if (lastGroupModelPosition == index) {
                    deviceType.itemExpand = true
                }
                models.add(deviceType)
            }
            // The lambda returning false tells the layout there are no further pages.
            layout.addData(models) { false }
        }
    }


    /** 删除设备 */
    private fun deleteDevice(device: GetEnpAttdDevice.Data) {
        // The device is removed only when the callback reports true.
        BottomCardAskPopup(requireContext()).show {
            setTitle("确定删除设备？")
            setContext(device.attdDeviceName)
            setCallback {
                if (it) {
                    // removeDevice runs inside a scope tied to a dialog.
                    scopeDialog {
                        removeDevice(this@DeviceManageFragment, device)
                    }
                }
            }
        }
    }

}
