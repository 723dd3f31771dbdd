/*
 * Formats server time strings and computes local-midnight timestamps.
 */
package com.lorrovex.hzn.ui.extension

import java.util.Calendar.DAY_OF_YEAR
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * 处理服务器返回的时间字符串
 */
fun String?.handlerServerTime(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    return kotlin.runCatching {
        // Cuts from the first dot onward and turns each T into a space.
        if (this.contains(".")) {
            this.split(".")[0]
        } else {
            this
        }.replace("T", " ")
    }.getOrElse { this }
}

/**
 * 当日零点 - TODO 因时区不同切换时可能不同
 */
fun Long.currentTodayZeroTimestamp(): Long {
    // Adding the raw offset makes the remainder modulo one day the local time since midnight,
    // which is then subtracted.
    return this - (this + TimeZone.getDefault().rawOffset) % 86400000L
}

/**
 * 当年零点 - TODO 因时区不同切换时可能不同
 */
fun currentYearZeroTimestamp(): Long {
    val calendar = GregorianCalendar()
    val currentTimestamp = calendar.timeInMillis.currentTodayZeroTimestamp()
    // 跳过前几天
    val skipDay = (calendar[DAY_OF_YEAR] - 1) * 86400 * 1000L
    return currentTimestamp - skipDay
}
