/*
 * A bottom popup that edits one attendance push time entry: a time string plus a type picked from
 * two radio options, with isDorm choosing between the dorm pair and the school-gate pair.
 * onViewCreated binds the layout, shows only the matching pair, and wires the time picker and
 * cancel. show() loads the entry into the views through refreshData, rebinds delete and confirm to
 * the given lambdas, then opens the popup. On confirm, both fields are checked, the values are
 * written into configTime with itemModify set, and the entry goes to callback. show() reads
 * viewBinding, so onViewCreated must have run first.
 */
package com.lorrovex.hzn.ui.popup

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import com.drake.tooltip.toast
import com.lorrovex.hzn.R
import com.lorrovex.hzn.databinding.PopupBottomAttendanceSettingPushConfigTimeBinding
import com.lorrovex.hzn.network.bean.local.CodeFunction
import com.lorrovex.hzn.network.bean.response.AttendancePushConfig
import com.lorrovex.hzn.ui.extension.DateTimePickMode
import com.lorrovex.hzn.ui.extension.showDateTimePicker
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig
import java.util.Calendar

/**
 * 考勤设置 推送配置的推送时间类型（离寝/归寝 离校/归校）
 */
class BottomAttendanceSettingPushConfigTimePopup(
    private val activity: Activity,
    private val isDorm: Boolean,
) : BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated. show and refreshData rely on it already being bound.
     */
    private lateinit var viewBinding: PopupBottomAttendanceSettingPushConfigTimeBinding

    /**
     * Both pairs use flags "0" and "1", and matching is by flag only. A stored type "1" therefore
     * maps to not-arrive in whichever mode isDorm selects.
     */
    companion object {
        // 寝室
        private val FLAG_DORM_NOT_LEAVE = CodeFunction("0", "推送未离寝")
        private val FLAG_DORM_NOT_ARRIVE = CodeFunction("1", "推送未归寝")

        // 校门
        private val FLAG_SCHOOL_GATE_NOT_LEAVE = CodeFunction("0", "推送未离校")
        private val FLAG_SCHOOL_GATE_NOT_ARRIVE = CodeFunction("1", "推送未归校")
    }

    init {
        setContentView(createPopupById(R.layout.popup_bottom_attendance_setting_push_config_time))
    }

    /**
     * Set by show() before any click can read it; when a current item is passed, that same object
     * is edited in place on confirm.
     */
    private lateinit var configTime: AttendancePushConfig.Time

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = PopupBottomAttendanceSettingPushConfigTimeBinding.bind(contentView)
        // Exactly one of the two radio groups is visible, so confirm and refreshData only read the
        // pair for the current mode.
        viewBinding.vDorm.visibility = if (isDorm) View.VISIBLE else View.GONE
        viewBinding.vSchoolGate.visibility = if (isDorm) View.GONE else View.VISIBLE

        viewBinding.tvTime.setOnClickListener {
            // 已有时间 "HH:mm:ss" 转为今天对应时刻的毫秒值，解析失败为 -1
            val second = if (viewBinding.tvTime.text.isNotBlank()) {
                runCatching {
                    viewBinding.tvTime.text.split(":").map { it.toInt() }.let {
                        Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, it[0])
                            set(Calendar.MINUTE, it[1])
                            set(Calendar.SECOND, it[2])
                        }.timeInMillis
                    }
                }.getOrElse { -1L }
            } else {
                -1L
            }
            activity.showDateTimePicker(
                "推送时间",
                second,
                "HH:mm:ss",
                DateTimePickMode.TIME_MODE,
                false,
            ) { date, _ ->
                // Only shown until confirm, so a cancelled popup leaves the item passed to show()
                // as it was.
                viewBinding.tvTime.text = date
            }
        }

        viewBinding.tvCancel.setOnClickListener { dismiss() }
    }

    fun show(
        currentTime: AttendancePushConfig.Time?,
        delete: () -> Unit,
        callback: (AttendancePushConfig.Time) -> Unit,
    ) {
        // With no current entry, a new Time with three empty strings is used, so refreshData shows
        // a blank time and the default radio choice.
        configTime = currentTime
            ?: AttendancePushConfig.Time("", "", "")
        refreshData()

        // Listeners are set again on every show() call, so each click uses the delete and callback
        // lambdas from the latest call.
        viewBinding.ivDelete.setOnClickListener {
            BottomCardAskPopup(context).show {
                setTitle("确认删除该推送时间?")
                setCallback {
                    if (it) {
                        // The popup closes before delete() runs, and only when the confirm dialog
                        // returns true.
                        this@BottomAttendanceSettingPushConfigTimePopup.dismiss()
                        delete()
                    }
                }
            }
        }

        viewBinding.tvConfirm.setOnClickListener {
            // Validation goes in this order: time, then type. The first failure shows a toast and
            // leaves the popup open.
            if (viewBinding.tvTime.text.isBlank()) {
                toast("请选择时间")
                return@setOnClickListener
            }

            // If neither visible radio is checked, type is null.
            val type: CodeFunction? = if (isDorm) {
                if (viewBinding.rbDormNotLeave.isChecked) FLAG_DORM_NOT_LEAVE
                else if (viewBinding.rbDormNotArrive.isChecked) FLAG_DORM_NOT_ARRIVE
                else null
            } else {
                if (viewBinding.rbSchoolGateNotLeave.isChecked) FLAG_SCHOOL_GATE_NOT_LEAVE
                else if (viewBinding.rbSchoolGateNotArrive.isChecked) FLAG_SCHOOL_GATE_NOT_ARRIVE
                else null
            }
            if (type == null) {
                toast("请选择推送模式")
                return@setOnClickListener
            }
            // The popup closes before the fields are written. callback then receives the same
            // configTime instance that was mutated.
            dismiss()

            configTime.time = viewBinding.tvTime.text.toString()
            configTime.type = type.flag
            configTime.typeText = type.name
            // Every confirmed save marks the entry as modified, whether it was new or existing.
            configTime.itemModify = true
            callback(configTime)
        }

        showPopupWindow()
    }

    private fun refreshData() {
        val cti = configTime
        // The confirm label is "修改" for both new and existing entries.
        viewBinding.tvConfirm.text = "修改"
        viewBinding.tvTime.text = cti.time
        if (isDorm) {
            when (cti.type) {
                FLAG_DORM_NOT_LEAVE.flag -> viewBinding.rbDormNotLeave.isChecked = true
                FLAG_DORM_NOT_ARRIVE.flag -> viewBinding.rbDormNotArrive.isChecked = true
                else -> {
                    viewBinding.rbDormNotLeave.isChecked = true
                    viewBinding.rbDormNotArrive.isChecked = false
                }
            }
        } else {
            when (cti.type) {
                FLAG_SCHOOL_GATE_NOT_LEAVE.flag -> viewBinding.rbSchoolGateNotLeave.isChecked =
                    true

                FLAG_SCHOOL_GATE_NOT_ARRIVE.flag -> viewBinding.rbSchoolGateNotArrive.isChecked =
                    true

                else -> {
                    viewBinding.rbSchoolGateNotLeave.isChecked = false
                    viewBinding.rbSchoolGateNotArrive.isChecked = true
                }
            }
        }
    }

    /**
     * The popup slides in from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().from(Direction.BOTTOM).duration(200))
            .toShow()
    }

    /**
     * The popup slides back down over the same 200 ms, mirroring the show animation.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().to(Direction.BOTTOM).duration(200))
            .toDismiss()
    }

}
