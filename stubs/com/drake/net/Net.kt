/*
 * Stand-in for drake Net (com.github.liangjingkanji:Net), which the registry does not serve:
 * Post/Put over OkHttp in a coroutine, answering the body parsed into the asked type.
 */
package com.drake.net

import com.drake.net.request.BodyRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

inline fun <reified T> CoroutineScope.Post(path: String, noinline block: BodyRequest.() -> Unit): Deferred<T> {
    val type = object : TypeToken<T>() {}.type
    return async(Dispatchers.IO) { BodyRequest(path, "POST").apply(block).execute(type) }
}

inline fun <reified T> CoroutineScope.Put(path: String, noinline block: BodyRequest.() -> Unit): Deferred<T> {
    val type = object : TypeToken<T>() {}.type
    return async(Dispatchers.IO) { BodyRequest(path, "PUT").apply(block).execute(type) }
}
