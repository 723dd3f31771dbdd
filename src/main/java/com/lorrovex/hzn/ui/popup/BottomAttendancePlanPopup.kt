/*
 * Shows a bottom popup listing attendance plans as a multi-select list and returns the keys the
 * user picked. show() fills the list, pre-checks plans whose key is already in the current
 * selection, and then opens the popup. The adapter's checked state and each plan's itemCheck flag
 * are kept in step through onChecked. Confirm reads itemCheck to build the result. The popup
 * slides in and out from the bottom.
 */
package com.lorrovex.hzn.ui.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.TipUtils
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.PopupBottomAttendancePlanBinding
import com.lorrovex.hzn.network.bean.request.AttdPlan5
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class BottomAttendancePlanPopup(context: Context) : BasePopupWindow(context) {

    private lateinit var viewBinding: PopupBottomAttendancePlanBinding
    private lateinit var adapter: BindingAdapter

    init {
        contentView = createPopupById(R.layout.popup_bottom_attendance_plan)
        // Caps the height at 90% of the app screen height, so 2000 px gives 1800 px.
        setMaxHeight((ScreenUtils.getAppScreenHeight() * 0.9).toInt())
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = PopupBottomAttendancePlanBinding.bind(contentView)
        // show() relies on viewBinding and adapter, and both are assigned here.
        adapter = initAdapter()
        viewBinding.tvSelectAll.setOnClickListener {
            // Checks every item unless all are already checked, in which case it unchecks all.
            // With 5 models and 3 checked, this calls checkedAll(true).
            val count = adapter.modelCount
            adapter.checkedAll(count != adapter.checkedCount)
        }
    }

    private fun initAdapter(): BindingAdapter {
        return viewBinding.rvPlan.linear().setup {
            addType<AttdPlan5>(R.layout.item_attendance_time_mini)
            onClick(R.id.v_container) {
                // Toggles through the adapter rather than the model, so onChecked runs and updates
                // the flag and the label.
                setChecked(modelPosition, !getModel<AttdPlan5>().itemCheck)
            }
            onChecked { position, checked, allChecked ->
                getModel<AttdPlan5>(position).run {
                    // Confirm builds its result from this flag, so it must mirror the adapter's
                    // checked state.
                    itemCheck = checked
                    notifyItemChanged(position)
                }
                viewBinding.tvSelectAll.text = if (allChecked) "取消全选" else "全选"
            }
        }
    }

    fun show(allPlans: List<AttdPlan5>, currentPlansKey: List<String?>, callback: (List<String?>) -> Unit) {
        val checkedIndexList = mutableListOf<Int>()
        allPlans.forEachIndexed { index, item ->
            if (currentPlansKey.contains(item.key)) {
                item.itemCheck = true
                checkedIndexList.add(index)
            }
        }
        // Models must be set before setChecked, because setChecked addresses positions in this
        // list.
        adapter.models = allPlans
        for (checkedIndex in checkedIndexList) {
            adapter.setChecked(checkedIndex, true)
        }
        viewBinding.vConfirm.setOnClickListener {
            dismiss()
            // An empty selection still reaches the callback, as an empty list, after the toast.
            if (adapter.checkedCount == 0) {
                TipUtils.toast("未选择任何方案")
            }
            @Suppress("UNCHECKED_CAST")
            callback((adapter.models as? List<AttdPlan5>)?.filter { it.itemCheck }?.map { it.key }.orEmpty())
        }
        showPopupWindow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig().from(Direction.BOTTOM).duration(200)
            ).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                    .to(Direction.BOTTOM)
                    .duration(200)
            )
            .toDismiss()
    }
}
