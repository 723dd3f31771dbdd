/*
 * Holds the Gson request bodies for the campus safety work actions. Each field's SerializedName is
 * its JSON key, and every body starts with relkey. SecurityPut0 carries a new record together with
 * the organisations, dorm units and students it involves, as IdName lists. The other classes are
 * the bodies for lookups, by key, id, teacher or user type, and for time-range statistics.
 */
package com.lorrovex.hzn.network.bean.request

import com.google.gson.annotations.SerializedName
import com.lorrovex.hzn.network.bean.response.SchoolSecurityRecord

/** 新增校园安全工作记录 */
data class SecurityPut0(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("teacher") val teacher: String,
    @SerializedName("project") val project: String,
    @SerializedName("number") val number: String,
    @SerializedName("memo") val memo: String,
    @SerializedName("orgs") val orgs: List<SchoolSecurityRecord.IdName>,
    @SerializedName("aparts") val aparts: List<SchoolSecurityRecord.IdName>,
    @SerializedName("students") val students: List<SchoolSecurityRecord.IdName>
)

/**
 * A body with nothing but relkey.
 */
data class Security0(@SerializedName("relkey") val relkey: String)

/**
 * Looks up by id with a keyword filter; all three values are non-null, so a caller with no keyword
 * must still pass a string.
 */
data class Security1(@SerializedName("relkey") val relkey: String, @SerializedName("id") val id: String, @SerializedName("keyword") val keyword: String)

/**
 * Security2, 6, 8 and 9 have the same two fields and JSON keys, so the JSON they produce is
 * identical; only the Kotlin type differs.
 */
data class Security2(@SerializedName("relkey") val relkey: String, @SerializedName("key") val key: String)

data class Security3(@SerializedName("relkey") val relkey: String, @SerializedName("teacher") val teacher: String, @SerializedName("id") val id: String)

/**
 * Selects by user type together with relkey.
 */
data class Security4(@SerializedName("relkey") val relkey: String, @SerializedName("userType") val userType: String)

data class Security6(@SerializedName("relkey") val relkey: String, @SerializedName("key") val key: String)

data class Security8(@SerializedName("relkey") val relkey: String, @SerializedName("key") val key: String)

data class Security9(@SerializedName("relkey") val relkey: String, @SerializedName("key") val key: String)

/** 按时间段统计（exportType 导出方式） */
data class Security10(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("begin") val begin: String,
    @SerializedName("end") val end: String,
    @SerializedName("type") val type: String,
    @SerializedName("exportType") val exportType: String
)

/**
 * Same fields and JSON keys as Security10, so both serialize to the same JSON shape.
 */
data class Security11(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("begin") val begin: String,
    @SerializedName("end") val end: String,
    @SerializedName("type") val type: String,
    @SerializedName("exportType") val exportType: String
)

/**
 * Time range with extra filters by project, teacher and class id; every field is a non-null
 * String, so each filter needs some string value.
 */
data class Security12(
    @SerializedName("relkey") val relkey: String,
    @SerializedName("begin") val begin: String,
    @SerializedName("end") val end: String,
    @SerializedName("project") val project: String,
    @SerializedName("teacher") val teacher: String,
    @SerializedName("type") val type: String,
    @SerializedName("classId") val classId: String
)
