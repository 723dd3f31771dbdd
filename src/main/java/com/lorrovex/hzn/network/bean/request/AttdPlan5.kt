package com.lorrovex.hzn.network.bean.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 考勤方案
 */
@Parcelize
data class AttdPlan5(
    /** 方案 key */
    @SerializedName("key") val key: String?,
    /** 方案名称 */
    @SerializedName("name") val name: String?,
) : Parcelable {
    /** 是否选中（界面状态） */
    @Transient @IgnoredOnParcel var itemCheck: Boolean = false
}
