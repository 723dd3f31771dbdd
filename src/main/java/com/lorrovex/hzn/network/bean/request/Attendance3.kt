package com.lorrovex.hzn.network.bean.request

import com.google.gson.annotations.SerializedName

/** 考勤推送配置 */
data class Attendance3(
    @SerializedName("relkey") val relkey: String,
)
