/*
 * Offers a time picker on an Activity. The picker starts from the given moment or from now, and
 * the chosen hour and minute are set on that date. The callback gets the formatted text and the
 * millisecond value.
 */
package com.lorrovex.hzn.ui.extension

import android.app.Activity
import android.app.TimePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 时间选择的方式
 */
enum class DateTimePickMode {
    /** 时分 */
    TIME_MODE
}

/**
 * 选择时间：millis 为初始时刻（小于 0 为当前），选定后按 format 格式化交给 callback（文字，毫秒值）
 */
fun Activity.showDateTimePicker(
    title: String,
    millis: Long,
    format: String,
    mode: DateTimePickMode,
    cancelable: Boolean,
    callback: (String, Long) -> Unit,
) {
    val calendar = Calendar.getInstance()
    // 0 is a valid moment; only a negative value falls back to now.
    if (millis >= 0) calendar.timeInMillis = millis
    when (mode) {
        DateTimePickMode.TIME_MODE -> TimePickerDialog(this, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            // Seconds go to 0, so picking 08:30 with format "HH:mm:ss" gives "08:30:00".
            calendar.set(Calendar.SECOND, 0)
            callback(SimpleDateFormat(format, Locale.getDefault()).format(calendar.time), calendar.timeInMillis)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).apply {
            setTitle(title)
            // With cancelable false, back and outside taps do not close the dialog.
            setCancelable(cancelable)
        }.show()
    }
}
