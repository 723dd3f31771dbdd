/*
 * Each function wraps its attendance arguments in a body bean and passes it with a fixed numeric
 * code to apiRequest or apiRequestPut.
 */
package com.lorrovex.hzn.network.bean.request

import com.drake.net.request.BodyRequest
import com.lorrovex.hzn.network.ApiRequest
import com.lorrovex.hzn.network.apiRequest
import com.lorrovex.hzn.network.apiRequestPut
import com.lorrovex.hzn.network.bean.response.AttendancePushConfig

/**
 * Uses apiRequestPut with code 0, where attendance3 and attendance4 use apiRequest.
 */
fun BodyRequest.attendance0Put(relkey: String, content: String, lat: String, lgt: String, plan: String, pst: String, type: String): ApiRequest =
    apiRequestPut(
        0, Attendance0Put(relkey, content, lat, lgt, plan, pst, type)
    )
fun BodyRequest.attendance3(relkey: String): ApiRequest = apiRequest(
    3, Attendance3(relkey)
)

/**
 * The body is the AttendancePushConfig response bean, so changes to its fields also change this
 * request.
 */
fun BodyRequest.attendance4(
    relkey: String,
    orgs: List<String>,
    state: String,
    times: List<AttendancePushConfig.Time>,
    users: List<AttendancePushConfig.User>,
    gateTime: List<AttendancePushConfig.Time>
): ApiRequest = apiRequest(
    4, AttendancePushConfig(relkey, orgs, state, times, users, gateTime)
)
