package com.lorrovex.hzn.network

import com.google.gson.Gson

/**
 * 接口配置
 */
object ApiConfig {

    /** 全局 Gson */
    val GLOBAL_GSON: Gson = Gson()

    /** 服务器地址（设置 hzn.server） */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("hzn.server", "http://127.0.0.1:8765/")

    /** 人员照片地址 */
    @JvmStatic
    fun getJoinImageAddress(id: String): String = "${baseUrl}DataImages/$id.jpg"
}
