/*
 * Gson bean built by security7; @SerializedName fixes each key, and index and size are Ints, so
 * they serialize as JSON numbers while every other field is a string.
 */
package com.lorrovex.hzn.network.bean.request

import com.google.gson.annotations.SerializedName

data class Security7(
    @SerializedName("relkey") val relkey:String,
    @SerializedName("teacher") val teacher:String,
    @SerializedName("classId") val classId:String,
    @SerializedName("project") val project:String,
    @SerializedName("type") val type:String,
    @SerializedName("begin") val begin:String,
    @SerializedName("end") val end:String,
    @SerializedName("index") val index:Int,
    @SerializedName("size") val size:Int
)
