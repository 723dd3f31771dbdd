/*
 * Describes one bed in a dorm room and the student in it, as Gson maps it from the response. The
 * getters turn state and methodStudy into display text, colours and a check-in/out button, and
 * they work these out again on each read. state "0" selects one colour set, and every other value,
 * including null, selects the other.
 */
package com.lorrovex.hzn.network.bean.response

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

/**
 * 寝室的一个床位及入住的学生
 */
data class ApartStudent(
    @SerializedName("bedId") val bedId: String?,
    @SerializedName("studentName") val studentName: String?,
    /** 照片地址 */
    @SerializedName("studentImage") val studentImage: Any?,
    @SerializedName("className") val className: String?,
    @SerializedName("teacherPhone") val teacherPhone: String?,
    @SerializedName("parentPhone") val parentPhone: String?,
    @SerializedName("checkInTime") val checkInTime: String?,
    /** 住读/走读 */
    @SerializedName("methodStudy") val methodStudy: String?,
    /** 状态："0" 在寝，"1" 离寝，"2" 请假 */
    @SerializedName("state") val state: String?,
) {
    /** 床位有学生入住 */
    val isInCheck: Boolean get() = !studentName.isNullOrEmpty()

    /**
     * Only state "2" counts as leave; "0", "1", null and anything else give false.
     */
    val isLeave: Boolean get() = state == "2"

    /**
     * A null or unknown state gives an empty string, so nothing is shown.
     */
    val stateText: String get() = when (state) {
        "0" -> "在寝"
        "1" -> "离寝"
        "2" -> "请假"
        else -> ""
    }

    /**
     * One colour for "0" (in room), another for every other state, null included.
     */
    val stateColor: Int get() = if (state == "0") Color.rgb(0x43, 0xA0, 0x47) else Color.rgb(0xE5, 0x39, 0x35)

    /**
     * Only the exact text "走读" gets the first colour; null or any other value gets the second.
     */
    val methodStudyColor: Int get() = if (methodStudy == "走读") Color.rgb(0xFB, 0x8C, 0x00) else Color.rgb(0x1E, 0x88, 0xE5)

    /** 操作按钮：在寝的可登记离寝，其余登记归寝 */
    val stateButtonText: String get() = if (state == "0") "离寝" else "归寝"

    /**
     * A new ColorDrawable is built on each read. The colour for "0" is the same as the "走读"
     * colour, and the colour for other states is the same as stateColor's colour for "0".
     */
    val stateButtonBackground: Drawable get() = ColorDrawable(if (state == "0") Color.rgb(0xFB, 0x8C, 0x00) else Color.rgb(0x43, 0xA0, 0x47))
}
