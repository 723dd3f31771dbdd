package com.lorrovex.hzn.network.bean.response

import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.genBean.FunctionInfor

/**
 * 用户可用的功能模块，按分组给出
 */
data class FunctionList(@SerializedName("list") val list: List<Group>) {

    /** 功能分组：managers 为组内的功能 */
    data class Group(
        @SerializedName("groupDescribe") val groupDescribe: String,
        @SerializedName("groupIcon") val groupIcon: String,
        @SerializedName("groupKey") val groupKey: String,
        @SerializedName("groupName") val groupName: String,
        @SerializedName("managers") val managers: List<FunctionInfor>
    )
}
