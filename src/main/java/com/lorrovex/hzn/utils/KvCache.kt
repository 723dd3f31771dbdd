/*
 * Keeps the home banner and notice lists as JSON strings in persisted properties, serializing them
 * with the app's shared Gson on save and parsing them back on load. Loads never throw: missing or
 * unreadable data yields an empty list.
 */
package com.lorrovex.hzn.utils

import com.drake.serialize.serialize.serial
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorrovex.hzn.bean.BannerModel
import com.lorrovex.hzn.network.ApiConfig
import com.lorrovex.hzn.network.bean.response.NoticeList

object KvCache {

    private const val EMPTY_LIST = "[]"
    /**
     * Stored under the given name, so renaming it orphans saved data. The "[]" default
     * makes a fresh install load an empty list.
     */
    private var KV_APP_BANNERS: String by serial(EMPTY_LIST, "x_app_banner")
    /**
     * Same scheme as the banner entry, under its own key.
     */
    private var KV_HOME_NOTICE: String by serial(EMPTY_LIST, "x_home_notice")
    /**
     * A getter, so each use reads ApiConfig.GLOBAL_GSON afresh rather than holding it here.
     */
    private val GSON: Gson get() = ApiConfig.GLOBAL_GSON

    @JvmOverloads
    fun saveBanner(data: List<BannerModel> = emptyList()) {
        // An empty list is stored as the "[]" default instead of being serialized, so it reads
        // back like a fresh install.
        KV_APP_BANNERS = if (data.isEmpty()) EMPTY_LIST else GSON.toJson(data)
    }

    /**
     * Any parse failure, such as malformed stored JSON, is swallowed and gives an empty list.
     */
    fun loadBanner(): List<BannerModel> =
        runCatching { GSON.fromJson<List<BannerModel>>(KV_APP_BANNERS, object : TypeToken<List<BannerModel>>() {}.type) }
            .getOrElse { emptyList() }

    @JvmOverloads
    fun saveHomeNotice(data: List<NoticeList.Notice> = emptyList()) {
        KV_HOME_NOTICE = if (data.isEmpty()) EMPTY_LIST else GSON.toJson(data)
    }

    fun loadHomeNotice(): List<NoticeList.Notice> =
        runCatching { GSON.fromJson<List<NoticeList.Notice>>(KV_HOME_NOTICE, object : TypeToken<List<NoticeList.Notice>>() {}.type) }
            .getOrElse { emptyList() }

    /**
     * Reads true until first set.
     */
    var KV_FACE_NEED_NONE_SHAKE: Boolean by serial(true, "x_face_need_none_shake")

}
