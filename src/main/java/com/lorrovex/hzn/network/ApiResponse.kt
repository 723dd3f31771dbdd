/*
 * Describes the server reply; any nonzero code means no data, and throwLoadEnd then throws
 * CustomNetworkException with the server's message.
 */
package com.lorrovex.hzn.network

/**
 * 接口返回：code 为 0 时成功
 */
class ApiResponse<T>(val code: Int, val message: String, val data: T)

/**
 * 列表数据
 */
class DataList<T>(val list: List<T>)

/** 服务器没有给出数据（code 不为 0） */
fun ApiResponse<*>.isLoadEnd(): Boolean = code != 0

/** 取出数据；没有数据时以服务器的提示抛出 */
fun <T> ApiResponse<T>.throwLoadEnd(): T {
    if (isLoadEnd()) throw CustomNetworkException(message)
    return data
}
