package com.lorrovex.hzn.ui.extension

import com.google.gson.Gson

/** 复制对象用：toJson 后 fromJson 得到新的对象 */
val cloneGson: Gson = Gson()
