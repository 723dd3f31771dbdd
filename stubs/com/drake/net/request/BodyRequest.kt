/*
 * Stand-in for drake Net's BodyRequest: a request with form fields or a JSON body, sent to the
 * app's server (the setting hzn.server) unless its path is a whole URL.
 */
package com.drake.net.request

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class BodyRequest(val path: String, var method: String) {
    private val form = FormBody.Builder()
    private var json: String? = null

    fun param(name: String, value: String) {
        form.add(name, value)
    }

    fun json(body: String) {
        json = body
    }

    /** Sends the request; a String is the body as it is, any other type is parsed from JSON. */
    fun <T> execute(type: Type): T {
        val url = if (path.startsWith("http")) path else System.getProperty("hzn.server", "http://127.0.0.1:8765/") + path
        val body = json?.toRequestBody("application/json; charset=utf-8".toMediaType()) ?: form.build()
        client.newCall(Request.Builder().url(url).method(method, body).build()).execute().use {
            val text = it.body!!.string()
            if (!it.isSuccessful) throw IOException("服务器异常(${it.code})")
            @Suppress("UNCHECKED_CAST")
            return if (type == String::class.java) text as T else Gson().fromJson(text, type)
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
