/*
 * Holds one request's method flag, path, response type and callback, so that invoking it in a
 * coroutine scope runs K2JNetwork.core.
 */
package com.lorrovex.hzn.ui.extension

import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope

/**
 * 请求逻辑
 */
private class K2JNetworkMixRequest2(
    private val methodPut: Boolean,
    private val path: String,
    private val type: Type,
    private val call: K2JCallback
) {

    suspend operator fun CoroutineScope.invoke() {
        K2JNetwork.core(methodPut, path, type, call)
    }

}
