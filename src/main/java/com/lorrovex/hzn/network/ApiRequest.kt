package com.lorrovex.hzn.network

import com.drake.net.request.BodyRequest

/**
 * 一次接口请求：功能号 action 与请求体 data，发出的 JSON 为 data 的字段加上 action
 */
class ApiRequest(val action: Int, val data: Any)

fun BodyRequest.apiRequest(action: Int, data: Any): ApiRequest {
    val body = ApiConfig.GLOBAL_GSON.toJsonTree(data).asJsonObject
    body.addProperty("action", action)
    json(body.toString())
    return ApiRequest(action, data)
}

/** 以 PUT 发出的请求（新增） */
fun BodyRequest.apiRequestPut(action: Int, data: Any): ApiRequest {
    method = "PUT"
    return apiRequest(action, data)
}
