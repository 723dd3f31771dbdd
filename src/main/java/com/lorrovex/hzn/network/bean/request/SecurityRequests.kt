/*
 * Each extension on BodyRequest packs its arguments into a matching bean and passes it with a
 * numeric code to apiRequest, or to apiRequestPut for security0Put. The ApiRequest from that
 * helper is returned unchanged. Codes 0 to 12 each map to one function, except 0, which two
 * functions share.
 */
package com.lorrovex.hzn.network.bean.request

import com.drake.net.request.BodyRequest
import com.lorrovex.hzn.network.ApiRequest
import com.lorrovex.hzn.network.apiRequest
import com.lorrovex.hzn.network.apiRequestPut
import com.lorrovex.hzn.network.bean.response.SchoolSecurityRecord
import com.lorrovex.hzn.network.bean.response.SecurityIntegral

/**
 * Shares code 0 with security0 but goes through apiRequestPut with a SecurityPut0 body, so the two
 * requests differ by helper and bean, not by code.
 */
fun BodyRequest.security0Put(
    relkey: String,
    teacher: String,
    project: String,
    number: String,
    memo: String,
    orgs: MutableList<SchoolSecurityRecord.IdName>,
    aparts: MutableList<SchoolSecurityRecord.IdName>,
    students: MutableList<SchoolSecurityRecord.IdName>
): ApiRequest = apiRequestPut(
    0,
    SecurityPut0(relkey, teacher,project, number, memo, orgs, aparts, students)
)

fun BodyRequest.security0(relkey: String): ApiRequest = apiRequest(
    0,
    Security0(relkey)
)

fun BodyRequest.security1(relkey: String,id:String,keyword:String): ApiRequest = apiRequest(
    1,
    Security1(relkey,id,keyword)
)

fun BodyRequest.security2(relkey: String,key:String): ApiRequest = apiRequest(
    2,
    Security2(relkey,key)
)

fun BodyRequest.security3(relkey: String,teacher:String,id:String): ApiRequest = apiRequest(
    3,
    Security3(relkey,teacher,id)
)

fun BodyRequest.security4(relkey: String,userType:String): ApiRequest = apiRequest(
    4,
    Security4(relkey,userType)
)

fun BodyRequest.security5(relkey: String,key:String,type:String,title:String,number:String,auth: MutableList<SecurityIntegral.Item.Auth>,enable:String): ApiRequest = apiRequest(
    5,
    Security5(relkey,key,type,title,number,auth,enable)
)

fun BodyRequest.security6(relkey: String,key:String): ApiRequest = apiRequest(
    6,
    Security6(relkey,key)
)

/**
 * size is sent as 20 unless the caller passes another value; index has no default and must always
 * be given.
 */
fun BodyRequest.security7(relkey: String,teacher:String,classId:String,project: String,type:String,begin:String,end:String,index:Int,size: Int = 20): ApiRequest = apiRequest(
    7,
    Security7(relkey,teacher,classId,project,type,begin,end,index,size)
)

fun BodyRequest.security8(relkey: String,key:String): ApiRequest = apiRequest(
    8,
    Security8(relkey,key)
)

fun BodyRequest.security9(relkey: String,key:String): ApiRequest = apiRequest(
    9,
    Security9(relkey,key)
)

/**
 * security10 and security11 take the same five parameters in the same order; only the code (10 or
 * 11) and the bean type differ.
 */
fun BodyRequest.security10(relkey: String,begin:String,end:String,type:String,exportType:String): ApiRequest = apiRequest(
    10,
    Security10(relkey,begin,end,type, exportType)
)

fun BodyRequest.security11(relkey: String,begin:String,end:String,type:String, exportType:String): ApiRequest = apiRequest(
    11,
    Security11(relkey,begin,end,type, exportType)
)

/**
 * Parameter order differs from security7: begin and end come before project, teacher, type and
 * classId, so positional callers must follow this order.
 */
fun BodyRequest.security12(relkey: String,begin:String,end:String,project: String,teacher:String,type:String,classId:String): ApiRequest = apiRequest(
    12,
    Security12(relkey,begin,end,project, teacher, type, classId)
)
