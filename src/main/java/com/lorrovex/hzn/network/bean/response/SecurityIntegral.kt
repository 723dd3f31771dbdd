/*
 * Holds a safety point item in plain mutable fields with defaults. Because Item has a no-argument
 * constructor, Gson can create it and keep these defaults for any key missing from the JSON.
 */
package com.lorrovex.hzn.network.bean.response

import com.google.gson.annotations.SerializedName

/**
 * 安全积分
 */
class SecurityIntegral {

    /**
     * 积分项目：名称、分值、项目类别、可记分的人员类别、是否启用（enableId "1" 启用）
     */
    class Item {
        /**
         * key defaults to an empty string, and the other text fields default to null.
         */
        @SerializedName("key")
        var key: String = ""
        @SerializedName("title")
        var title: String? = null
        @SerializedName("number")
        var number: String? = null
        @SerializedName("typeId")
        var typeId: String? = null
        @SerializedName("typeText")
        var typeText: String? = null
        @SerializedName("enableId")
        var enableId: String? = null
        /**
         * Starts as an empty list, so itemAuthText is empty when no categories arrive.
         */
        @SerializedName("auth")
        var auth: MutableList<Auth> = mutableListOf()

        /** 人员类别的名称 */
        val itemAuthText: List<String>
            get() = auth.map { it.name }

        /** 人员类别 */
        data class Auth(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )
    }
}
