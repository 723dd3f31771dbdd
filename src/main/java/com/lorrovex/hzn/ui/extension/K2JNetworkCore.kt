/*
 * Sends a PUT or POST to the given path, lets the callback's builder configure the request, and
 * parses the string body with the shared Gson into an ApiResponse of the given type. It then calls
 * onLoadEnd with the message when isLoadEnd holds, otherwise onSuccess. call runs core in the
 * activity's scope, and core can also be awaited directly.
 */
package com.lorrovex.hzn.ui.extension

import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Post
import com.drake.net.Put
import com.drake.net.utils.scope
import com.lorrovex.hzn.network.ApiConfig
import com.lorrovex.hzn.network.ApiResponse
import com.lorrovex.hzn.network.isLoadEnd
import java.lang.reflect.Type
import kotlinx.coroutines.coroutineScope

object K2JNetwork {

    /** 在 activity 的生命周期内请求 function */
    fun call(activity: AppCompatActivity, methodPut: Boolean, function: String, type: Type, call: K2JCallback) {
        activity.scope { core(methodPut, function, type, call) }
    }

    suspend fun core(
        methodPut: Boolean,
        function: String,
        type: Type,
        call: K2JCallback
    ) {
        coroutineScope {
            val execute = if (methodPut) {
                Put<String>(function) { call.builder(this) }.await()
            } else {
                Post<String>(function) { call.builder(this) }.await()
            }
            // A null parse result throws here, so neither callback runs.
            val result = ApiConfig.GLOBAL_GSON.fromJson<ApiResponse<*>>(execute, type)!!
            if (result.isLoadEnd()) {
                call.onLoadEnd(result.message)
            } else {
                call.onSuccess(result)
            }
        }
    }
}
