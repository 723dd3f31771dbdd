/*
 * Shows each attendance device with the plans currently attached to it, and lets the user change
 * those plans. Pulling to refresh loads the devices and their plans for the current user's relKey
 * into the outer list. Tapping a row's change view fetches the plans available for that device,
 * then opens a bottom popup to pick from them. After the user confirms, the chosen plans are saved
 * and the list is reloaded.
 */
package com.lorrovex.hzn.ui.activity.attendance

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.toast
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.LayoutRecyclerviewBinding
import com.lorrovex.hzn.network.ApiResponse
import com.lorrovex.hzn.network.DataList
import com.lorrovex.hzn.network.bean.request.AttdPlan5
import com.lorrovex.hzn.network.bean.request.attdPlan6
import com.lorrovex.hzn.network.bean.request.attdPlan7
import com.lorrovex.hzn.network.bean.response.AttendanceDevice
import com.lorrovex.hzn.network.throwLoadEnd
import com.lorrovex.hzn.ui.base.IBaseActivity
import com.lorrovex.hzn.ui.popup.BottomAttendancePlanPopup

class AttendanceSettingPlanChangeActivity : IBaseActivity<LayoutRecyclerviewBinding>() {
    override fun bindView() = LayoutRecyclerviewBinding.inflate(layoutInflater)
    override fun initView() {
        setTitle("切换考勤")
        viewBinding.rvMain.linear().setup {
            addType<AttendanceDevice>(R.layout.item_attendance_setting_chanage_plan)
            onBind {
                val model = getModel<AttendanceDevice>()
                // A nested linear list is set up for the device's plans each time a row is bound.
                findView<RecyclerView>(R.id.rv_plan).linear().setup {
                    addType<AttdPlan5>(R.layout.item_attendance_setting_chanage_plan_list)
                }.setModels(model.plans)
            }
            onClick(R.id.v_change) {
                // Only the device bound to the tapped row is passed on, so both requests that
                // follow use its key.
                loadPlans(getModel<AttendanceDevice>())
            }
        }
        // showLoading starts the first refresh, so loadData runs when the screen opens.
        viewBinding.page.onRefresh {
            loadData()
        }.showLoading()
    }

    override fun initData() {

    }

    private fun PageRefreshLayout.loadData() {
        scope {
            val response = NetService.getInstance().attdDevicePlan(user.relKey).throwLoadEnd()
            // The lambda returning false tells the layout there is no further page, so load-more
            // never fires.
            addData(response.list) { false }
        }
    }

    private fun loadPlans(devicePlan: AttendanceDevice) {
        scopeDialog {
            val response = Post<ApiResponse<DataList<AttdPlan5>>>("AttdPlan") {
                attdPlan6(user.relKey, devicePlan.key)
            }.await()
            response.throwLoadEnd()
            val plans = response.data.list
            modifyDevicePlan(plans, devicePlan)
        }
    }

    private fun modifyDevicePlan(plans: List<AttdPlan5>, devicePlan: AttendanceDevice) {
        // The popup gets every plan fetched for the device plus the keys of the plans it has now.
        BottomAttendancePlanPopup(this).show(plans, devicePlan.plans.map { it.key }) { newPlans ->
            scopeDialog {
                val response = Post<ApiResponse<Any>>("AttdPlan") {
                    attdPlan7(user.relKey, devicePlan.key, newPlans)
                }.await()
                response.throwLoadEnd()
                toast(response.message)
                // The whole device list is reloaded so the rows show the saved plans.
                viewBinding.page.refresh()
            }
        }
    }
}
