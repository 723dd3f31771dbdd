/*
 * Models attendance push settings that Gson reads from JSON: an on/off state, notification time
 * slots, selectable user codes and gate times. User implements BottomSheetMultiItem by mapping its
 * text and check fields, so toggling itemCheck changes the same check value that Gson writes out.
 */
package com.lorrovex.hzn.network.bean.response

import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.R
import com.lorrovex.hzn.ui.popup.BottomSheetMultiItem

data class AttendancePushConfig(
    /**
     * 考勤设备ID
     */
    @SerializedName("relkey") val relkey: String? = null,
    @SerializedName("orgs") val orgs: List<String>,
    /**
     * 是否开启
     */
    @SerializedName("state") val state: String,
    /**
     * 通知时间段
     */
    @SerializedName("times") val times: List<Time>,
    /**
     * 码值（多选）
     */
    @SerializedName("users") val users: List<User>,
    /**
     * 推送-学生/职工 离校/返校
     */
    @SerializedName("gateTime") val gateTime: List<Time>,
) {
    data class Time(
        /**
         * 通知时间
         */
        @SerializedName("time") var time: String,
        /**
         * 通知类型
         */
        @SerializedName("type") var type: String,
        /**
         * 通知类型描述
         */
        @SerializedName("typeText") var typeText: String,
    ) {
        @Transient
        var itemModify: Boolean = false
    }

    data class User(
        /**
         * 是否选中
         */
        @SerializedName("check") var check: Boolean,
        /**
         * 名称
         */
        @SerializedName("text") val text: String,
        /**
         * 码值
         */
        @SerializedName("value") val value: String,
    ): BottomSheetMultiItem {
        override val itemText: String
            get() = text
        /**
         * Reads and writes check directly, so the selection state and the serialized field never
         * diverge.
         */
        override var itemCheck: Boolean
            get() = check
            set(value) {
                check = value
            }
        /**
         * Returns a color resource id rather than a color: main when checked, text_gray_light
         * otherwise.
         */
        val itemTintColor: Int get() {
            return if (check) R.color.main else R.color.text_gray_light
        }
    }
}
