/*
 * Gson bean whose JSON keys are fixed by @SerializedName, so renaming a property keeps its key;
 * auth holds items of the SecurityIntegral response type.
 */
package com.lorrovex.hzn.network.bean.request

import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.network.bean.response.SecurityIntegral

data class Security5(
    @SerializedName("relkey") val relkey:String,
    @SerializedName("key") val key:String,
    @SerializedName("type") val type:String,
    @SerializedName("title") val title:String,
    @SerializedName("number") val number:String,
    @SerializedName("auth") val auth: MutableList<SecurityIntegral.Item.Auth>,
    @SerializedName("enable") val enable:String
)
