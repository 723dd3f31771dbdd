/*
 * Wraps a K2JCallbackImpl so that a function-list response for the given user refreshes the local
 * tables before the wrapped callback sees it. builder fills in the body first and then lets the
 * wrapped callback adjust the request, and onLoadEnd only forwards.
 */
package com.lorrovex.hzn.gen

import androidx.appcompat.app.AppCompatActivity
import com.drake.net.request.BodyRequest
import com.lorrovex.hzn.genBean.FunctionGroup
import com.lorrovex.hzn.genBean.UserInfor
import com.lorrovex.hzn.network.ApiResponse
import com.lorrovex.hzn.network.apiRequest
import com.lorrovex.hzn.network.bean.response.FunctionList
import com.lorrovex.hzn.ui.extension.K2JCallback
import com.lorrovex.hzn.ui.extension.K2JCallbackImpl
import es.dmoral.toasty.Toasty

/**
 * 同步功能模块：请求用户的功能列表，存入数据库后交给 call
 */
class SyncFunctionsCallback(
    private val activity: AppCompatActivity,
    private val call: K2JCallbackImpl<FunctionList>,
    private val infor: UserInfor
) : K2JCallback {

    override fun builder(request: BodyRequest) {
        request.apiRequest(0, mapOf("relkey" to infor.relKey, "userKey" to infor.userKey))
        call.builder(request)
    }

    override fun onSuccess(result: ApiResponse<*>) {
        // data must be a FunctionList, or the cast throws before anything is saved or forwarded.
        val groups = (result.data as FunctionList).list
        // A function in several groups comes once per group; find() needs one row per flag
        val saved = DBFunctions.save(groups.flatMap { it.managers }.distinctBy { it.moduleFlag }) &&
            DBFunctions.saveFunctionGroups(groups.map { FunctionGroup(it.groupDescribe, it.groupIcon, it.groupKey, it.groupName) })
        // && skips saving the groups when saving the functions returns false; a false result only
        // shows a toast, and the result is still passed on below.
        if (!saved) Toasty.error(activity, "功能模块同步异常").show()
        call.onSuccess(result)
    }

    override fun onLoadEnd(message: String?) {
        call.onLoadEnd(message)
    }
}
