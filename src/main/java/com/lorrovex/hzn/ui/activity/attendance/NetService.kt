/*
 * Wraps the attendance settings endpoint as suspend calls on one shared instance. Each call builds
 * an apiRequest body and awaits the typed response.
 */
package com.lorrovex.hzn.ui.activity.attendance

import com.drake.net.Post
import com.lorrovex.hzn.network.ApiResponse
import com.lorrovex.hzn.network.DataList
import com.lorrovex.hzn.network.apiRequest
import com.lorrovex.hzn.network.bean.response.AttendanceDevice
import kotlinx.coroutines.coroutineScope

/**
 * 考勤设置的接口
 */
class NetService private constructor() {

    companion object {
        /**
         * Created when the companion is first used; the private constructor keeps this the only
         * instance.
         */
        private val instance = NetService()

        fun getInstance() = instance
    }

    /** 学校的考勤设备及各自的考勤方案 */
    suspend fun attdDevicePlan(relKey: String) = coroutineScope {
        // Posts to "AttdPlan" as action 5 with only relkey in the body. await returns the parsed
        // response or rethrows the request's error to the caller.
        Post<ApiResponse<DataList<AttendanceDevice>>>("AttdPlan") { apiRequest(5, mapOf("relkey" to relKey)) }.await()
    }
}
