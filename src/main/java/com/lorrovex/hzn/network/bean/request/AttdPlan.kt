/*
 * Holds the request bodies for the attendance plan actions. These extensions wrap them through
 * apiRequest on a BodyRequest, with action 6 for reading a device's plans and action 7 for saving
 * them.
 */
package com.lorrovex.hzn.network.bean.request

import com.drake.net.request.BodyRequest
import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.network.ApiRequest
import com.lorrovex.hzn.network.apiRequest

/** 设备可选的全部考勤方案 */
data class AttdPlan6(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("key") val key: String,
)

/** 设置设备的考勤方案 */
data class AttdPlan7(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("key") val key: String,
    @SerializedName("plans") val plans: List<String?>,
)

/**
 * Action 6 sends only relkey and the device key.
 */
fun BodyRequest.attdPlan6(relkey: String, key: String): ApiRequest = apiRequest(6, AttdPlan6(relkey, key))

/**
 * Action 7 also sends the chosen plan keys as a list, which may hold nulls.
 */
fun BodyRequest.attdPlan7(relkey: String, key: String, plans: List<String?>): ApiRequest = apiRequest(7, AttdPlan7(relkey, key, plans))
