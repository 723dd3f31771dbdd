/*
 * Declares the old-style endpoints, each pairing an address with its ordered form field names from
 * OkHttpConstparas, and fills a request's form fields from values given in that same order.
 */
package com.lorrovex.hzn.network

import com.drake.net.request.BodyRequest
import com.lorrovex.hzn.utils.OkHttpConstparas

/**
 * 旧版接口：地址与表单字段名（同 OkHttpConstparas），返回 {"type":"0","message":..,"data":..}
 */
enum class V1Server(val address: String, val params: Array<String>) {
    GET_ENP_ATTD_DEVICE(OkHttpConstparas.GetEnpAttdDevice, OkHttpConstparas.GetEnpAttdDevice_Arr),
    REMOVE_ENP_ATTD_DEVICE(OkHttpConstparas.RemoveEnpAttdDevice, OkHttpConstparas.RemoveEnpAttdDevice_Arr)
}

/** 按位置填写旧版接口的表单字段 */
fun builderV1(request: BodyRequest, params: Array<String>, vararg values: String) {
    // Field i gets values[i]. There must be at least as many values as names, or indexing throws.
    // Any extra values are ignored.
    params.forEachIndexed { i, name -> request.param(name, values[i]) }
}
