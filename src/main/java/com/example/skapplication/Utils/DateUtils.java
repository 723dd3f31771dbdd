/*
 * Static date and time helpers built on SimpleDateFormat and Calendar in the device's default time
 * zone and locale. They cover picker dialogs that hand a formatted string to a SetTimeListener,
 * comparisons and day counts between formatted strings, chat-style relative labels, and current
 * week and month boundaries. Each method that parses or formats creates its own SimpleDateFormat,
 * so no formatter is shared between calls. Parse failures are caught and turned into -1 or null.
 * Default parsing is lenient, so out-of-range fields such as month 13 roll over instead of
 * failing.
 */
package com.example.skapplication.Utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.example.skapplication.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    /**
     * 日期格式:年月日
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * 日期格式:年月日 时分秒
     */
    public static final String FORMAT_DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";
    /**
     * 日期格式:年月日 时分
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * 时间格式: 时分
     */
    public static final String FORMAT_TIME = "HH:mm";
    /**
     * 日期格式:月日 时分
     */
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    /**
     * 日期格式:月-日
     */
    public static final String FORMAT_MONTH_DAY = "MM-dd";

    /**
     * month is 1-based but DatePickerDialog expects 0-based, hence month-1 here and selectedMonth++
     * in the callback. Picker month 2, day 5 yields "yyyy-03-05".
     */
    public static void datePicker(Context context, int year, int month, int day, DateUtils.SetTimeListener timeListener) {
        DatePickerDialog datePicker = new DatePickerDialog(context, R.style.DateTimePickerDialog, (view, selectedYear, selectedMonth, dayOfMonth) -> {
            // 用户选择了确定按钮，获取日期
            selectedMonth++;
            // Only month and day are zero-padded, so the string matches FORMAT_DATE for four-digit
            // years.
            String time = selectedYear + "" + "-" + valuetoS(selectedMonth) + "-" + valuetoS(dayOfMonth);
            timeListener.setTime(time);
        }, year, month-1, day);

        // 显示对话框
        datePicker.show();
        // The window size is set after show() in raw pixels, so the dialog has the same pixel size
        // on every screen density.
        Window dialogWindow = datePicker.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = 900;   //宽度
        lp.height = 1600;    //高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * 时间格式
     *
     * @param context  上下文
     * @param hourNum  小时
     * @param minute   分
     * @param is24Hour 是否24小时制
     * @param listener 接口
     */
    public static void timePicker(Context context, int hourNum, int minute, boolean is24Hour, DateUtils.SetTimeListener listener) {
        // 创建一个 TimePickerDialog 对话框
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.DateTimePickerDialog,
                (view, hourOfDay, selectedMinute) -> {
                    // hourOfDay arrives as 0–23 even in 12-hour mode, and seconds are fixed at
                    // zero, so 9:05 PM gives "21:05:00".
                    String time = valuetoS(hourOfDay) + ":" + valuetoS(selectedMinute)+":00";
                    listener.setTime(time);
                }, hourNum, minute, is24Hour);

        // 显示对话框
        timePickerDialog.show();
        Window dialogWindow = timePickerDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = 900;   //宽度
        lp.height = 1600;    //高度
        dialogWindow.setAttributes(lp);
    }


    /**
     * @param one 开始时间
     * @param two 结束时间
     * @return 日期比较
     */
    public static int compareDate(String one, String two) {
        // Empty input returns -1, the same value returned when two precedes one or when parsing
        // fails; null input throws NullPointerException here.
        if (one.isEmpty() || two.isEmpty()) return -1;
        long time1;
        long time2;

        try {
            // parse reads only the leading yyyy-MM-dd and ignores trailing text, so a date-time
            // string compares as its date.
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE);

            Date date1 = sdf.parse(one);
            Date date2 = sdf.parse(two);

            // The variables are crossed: time1 holds two and time2 holds one. The result is 1 when
            // two is later than one, 0 when they are equal and -1 otherwise.
            time1 = date2.getTime();
            time2 = date1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        if (time1 > time2) {
            return 1;
        }
        if (time1 == time2) {
            return 0;
        }
        return -1;
    }

    /**
     * 比较时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 比较结果
     */
    public static int compareTime(String startTime, String endTime) {
        if (startTime.isEmpty() || endTime.isEmpty()) return -1;
        long time1;
        long time2;

        try {
            // Both strings need a full date and seconds; a bare clock time such as "10:00:00"
            // fails to parse and yields -1.
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE_TIME_SECOND);

            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);

            // As in compareDate, 1 means endTime is later than startTime.
            time1 = date2.getTime();
            time2 = date1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        if (time1 > time2) {
            return 1;
        }
        if (time1 == time2) {
            return 0;
        }
        return -1;
    }

    /**
     * 计算天数
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 相差天数
     */
    public static int daysBetween(String startTime, String endTime) {
        try {
            SimpleDateFormat simpleFormat = new SimpleDateFormat(FORMAT_DATE);
            Date startDate = simpleFormat.parse(startTime);
            Date endDate = simpleFormat.parse(endTime);
            // Both strings parse to local midnight, so dates three calendar days apart give 3, and
            // any time part after the date is ignored.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            long start = calendar.getTimeInMillis();
            calendar.setTime(endDate);
            long end = calendar.getTimeInMillis();
            // Milliseconds over 86,400,000 are rounded, so a span crossing a 23-hour
            // daylight-saving day still counts whole days. The result is negative when end precedes
            // start, so -1 is both a real result and the parse-failure value.
            String daysBetween = String.valueOf(Math.round((end - start) / (1000d * 60 * 60 * 24)));
            return Integer.parseInt(daysBetween);

        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * 获取今天的日期
     *
     * @param format 格式
     * @return 今天
     */
    public static String getFormatToday(String format) {
        // Formats the current moment. An invalid pattern makes the SimpleDateFormat constructor
        // throw IllegalArgumentException, which is not caught.
        Date dt = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(dt);
    }


    /**
     * 字符串转时间
     *
     * @param dateString 需要转化的字符串
     * @param pattern    时间格式
     * @return date 类型时间
     */
    public static Date stringToDate(String dateString, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Returns null on parse failure, so callers must null-check the result; trailing text
            // after a match is ignored.
            return format.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * date 转 时间格式
     *
     * @param date    需要转化的date
     * @param pattern 时间格式
     * @return date 类型时间
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 获取年月日时分
     *
     * @param isNeedYear 是否要日期
     * @param time       毫秒
     * @return 时间
     */
    public static String getChatTime(boolean isNeedYear, long time) {
        // Calendar days between now and the time are counted, across month and year ends; future
        // times give negatives and fall to the full format.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date currentTime = new Date(System.currentTimeMillis());
        Date createTime = new Date(time);
        int currentDay = Integer.parseInt(sdf.format(currentTime));
        int createDay = Integer.parseInt(sdf.format(createTime));
        // now is the left argument, so a past time gives a positive calendar-day offset. A time at
        // 23:50 yesterday read at 00:10 today has offset 1 and shows "昨天 23:50" (yesterday).
        int day = getOffsetDay(currentTime.getTime(), time);
        // Cases 0, 1 and 2 prefix the clock time with today, yesterday and the day before
        // yesterday; any other offset falls to getTime.
        switch (day) {
            case 0:
                return "今天 " + getHourAndMin(time);
            case 1:
                return "昨天 " + getHourAndMin(time);
            case 2:
                return "前天 " + getHourAndMin(time);
            default:
                return getTime(isNeedYear, time);
        }
    }

    /**
     * 获取年月日时分
     *
     * @param isNeedYear 是否要年
     * @param time       毫秒
     * @return 时间
     */
    private static String getTime(boolean isNeedYear, long time) {
        // isNeedYear true gives "yyyy-MM-dd HH:mm"; false drops the year and gives "MM-dd HH:mm".
        String stringFormat = !isNeedYear ? FORMAT_MONTH_DAY_TIME : DateUtils.FORMAT_DATE_TIME;

        SimpleDateFormat sdf = new SimpleDateFormat(stringFormat);
        return sdf.format(new Date(time));
    }

    /**
     * 获取时分
     *
     * @param time 毫秒
     * @return 时分
     */
    private static String getHourAndMin(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.FORMAT_TIME);
        return sdf.format(new Date(time));
    }


    /**
     * 获取传入时间是周几
     *
     * @param tempDate 时间
     * @return 周几
     */
    public static String getWeekOfDate(Date tempDate) {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(tempDate);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at Sunday.
        int weekOffset = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekOffset < 0) {
            weekOffset = 0;
        }
        return weekOfDays[weekOffset];
    }


    /**
     * 对比时间差天数
     *
     * @param left  大
     * @param right 小
     * @return 天数差
     */
    public static int getOffsetDay(long left, long right) {
        // Counts calendar-day boundaries from DAY_OF_YEAR, not 24-hour periods, so 23:59 and 00:01
        // the next day differ by 1.
        Calendar calLeft = Calendar.getInstance();
        calLeft.setTimeInMillis(left);
        Calendar calRight = Calendar.getInstance();
        calRight.setTimeInMillis(right);
        int yearLeft = calLeft.get(Calendar.YEAR);
        int yearRight = calRight.get(Calendar.YEAR);
        int dayLeftYear = calLeft.get(Calendar.DAY_OF_YEAR);
        int dayRightYear = calRight.get(Calendar.DAY_OF_YEAR);
        int offset = yearLeft - yearRight;
        // Left in a later year: add the length of right's year. Left on day 1 and right on day 365
        // of a 365-day year gives 1 + 365 - 365 = 1.
        if (offset > 0) {
            dayLeftYear += calRight.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (offset < 0) {
            // Left in an earlier year: subtract the length of left's year. Left on day 365 of a
            // 365-day year and right on day 1 of the next year gives 365 - 365 - 1 = -1.
            dayLeftYear -= calLeft.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return dayLeftYear - dayRightYear;
    }

    /**
     * 对比时间差小时
     *
     * @return 小时差
     */
    public static int getOffsetHour(long left, long right) {
        Calendar calLeft = Calendar.getInstance();
        calLeft.setTimeInMillis(left);
        Calendar calRight = Calendar.getInstance();
        calRight.setTimeInMillis(right);
        int hourLeft = calLeft.get(Calendar.HOUR_OF_DAY);
        int hourRight = calRight.get(Calendar.HOUR_OF_DAY);
        // Hour-of-day difference plus 24 per calendar day, ignoring minutes: 01:00 today against
        // 23:00 yesterday gives 1 - 23 + 24 = 2.
        int ddf = hourLeft - hourRight;
        ddf += getOffsetDay(left, right) * 24;
        return ddf;
    }

    /**
     * 对比时间差分
     */
    public static int getOffsetMinutes(long left, long right) {
        Calendar calLeft = Calendar.getInstance();
        calLeft.setTimeInMillis(left);
        Calendar calRight = Calendar.getInstance();
        calRight.setTimeInMillis(right);
        int miniuteLeft = calLeft.get(Calendar.MINUTE);
        int minuteRight = calRight.get(Calendar.MINUTE);
        // Minute difference plus 60 per hour from getOffsetHour: 00:05 against 23:55 the previous
        // day gives 5 - 55 + 1 * 60 = 10.
        int ddf = miniuteLeft - minuteRight;
        ddf += getOffsetHour(left, right) * 60;
        return ddf;
    }


    /**
     * 获取本周某一天的日期
     *
     * @param strF       日期格式
     * @param dayOfWeek: 日:1、周一:2、周二:3、周三:4、周四:5、周五:6、周六:7
     * @return: 返回日期
     */
    private static String getDayOfWeek(String strF, int dayOfWeek) {
        try {
            Calendar calInstance = new GregorianCalendar();
            SimpleDateFormat sdfInstance = new SimpleDateFormat(strF);

            int weekDay = calInstance.get(Calendar.DAY_OF_WEEK);
            if (weekDay == dayOfWeek) {
                return sdfInstance.format(calInstance.getTime());
            }

            int offset = 0;
            // Sunday is treated as the end of the week, with offset 8 - weekDay, so on a Wednesday
            // (4) it moves 4 days ahead. Other days subtract directly, so Monday (2) asked on a
            // Wednesday moves back 2 days.
            if (dayOfWeek == 1) {
                offset = 7 - Math.abs(dayOfWeek - weekDay);
            } else {
                offset = dayOfWeek - weekDay;
            }

            calInstance.add(Calendar.DATE, offset);
            return sdfInstance.format(calInstance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当月第一天
     *
     * @param strF：DateFormat
     * @return: FirstDayOfMonth
     */
    public static String getFirstDayOfMonth(String strF) {
        try {
            Calendar calInstance = new GregorianCalendar();
            SimpleDateFormat sdfInstance = new SimpleDateFormat(strF);
            // Only the day of month changes; the current time of day is kept and shows if the
            // pattern includes it.
            calInstance.set(Calendar.DATE, 1);

            return sdfInstance.format(calInstance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当月最后一天
     *
     * @param strF :DateFormat
     */
    public static String getLastDayOfMonth(String strF) {
        try {
            Calendar calInstance = new GregorianCalendar();
            SimpleDateFormat sdfInstance = new SimpleDateFormat(strF);
            calInstance.set(Calendar.DATE, 1);
            // roll changes the date without carrying into the month, so rolling day 1 back by one
            // wraps to the month's last day, for example 30 in a 30-day month.
            calInstance.roll(Calendar.DATE, -1);
            return sdfInstance.format(calInstance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds at most one leading zero: 7 gives "07", 10 and above pass unchanged, and a negative
     * such as -5 gives "0-5".
     */
    public static String valuetoS(int value) {
        if (value >= 10) {
            return String.valueOf(value);
        } else {
            return "0" + String.valueOf(value);
        }
    }


    /**
     * Receives the picker result: "yyyy-MM-dd" from datePicker and "HH:mm:00" from timePicker.
     */
    public interface SetTimeListener {
        void setTime(String time);
    }
}
