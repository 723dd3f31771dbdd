package com.lorrovex.hzn.ui.extension

import com.drake.net.request.BodyRequest
import com.lorrovex.hzn.network.ApiResponse

/**
 * K2JNetwork 的请求回调（Java 可实现）
 */
interface K2JCallback {
    /** 填写请求 */
    fun builder(request: BodyRequest)

    /** 服务器返回了数据 */
    fun onSuccess(result: ApiResponse<*>)

    /** 服务器没有给出数据，message 为提示 */
    fun onLoadEnd(message: String?)
}

/**
 * K2JCallback 的空实现，按需重写；T 为返回数据的类型
 */
open class K2JCallbackImpl<T> : K2JCallback {
    override fun builder(request: BodyRequest) {}

    override fun onSuccess(result: ApiResponse<*>) {}

    override fun onLoadEnd(message: String?) {}
}

/** K2JNetwork 解析返回内容的类型 */
typealias K2JDataEntity<T> = ApiResponse<T>
