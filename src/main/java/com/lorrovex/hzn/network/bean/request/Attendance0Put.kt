package com.lorrovex.hzn.network.bean.request

import com.google.gson.annotations.SerializedName

/** 考勤打卡 */
data class Attendance0Put(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("content") val content: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("lgt") val lgt: String,
    @SerializedName("plan") val plan: String,
    @SerializedName("pst") val pst: String,
    @SerializedName("type") val type: String,
)
