/*
 * Checks DateUtils' date and time helpers under Robolectric. The picker dialogs hand the chosen
 * value back as text through a callback, comparisons return 1, 0 or -1, differences count calendar
 * days and minutes, and chat times label recent days. The pickers run in a real activity; their
 * dialogs are found through ShadowDialog and confirmed with their positive button.
 */
package com.example.skapplication.Utils;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void thePickersHandBackTheChosenDateAndTime() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // Months are zero-based as in Calendar, so 3 opens April; the dialog is then moved to
        // month 1, which is 29 February of the leap year 2024, and the callback receives
        // 2024-02-29.
        DateUtils.datePicker(activity, 2024, 3, 5, chosen::add);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 1, 29);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's callback is delivered through the main looper, so the looper is idled before
        // the next picker opens and before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The time picker is confirmed unchanged, so 9 and 5 come back zero-padded with seconds,
        // as 09:05:00.
        DateUtils.timePicker(activity, 9, 5, true, chosen::add);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("2024-02-29", "09:05:00"), chosen);
    }

    @Test
    public void comparisonsTellWhetherTheSecondIsLaterAndRefuseWhatDoesNotParse() {
        // compareDate answers 1 when the second date is later, 0 when they are equal and -1 when
        // it is earlier; text that does not parse, such as "" or "May", also gives -1.
        assertEquals(1, DateUtils.compareDate("2024-05-01", "2024-05-02"));
        assertEquals(0, DateUtils.compareDate("2024-05-01", "2024-05-01"));
        assertEquals(-1, DateUtils.compareDate("2024-05-02", "2024-05-01"));
        assertEquals(-1, DateUtils.compareDate("", "2024-05-01"));
        assertEquals(-1, DateUtils.compareDate("May", "2024-05-01"));
        assertEquals(1, DateUtils.compareTime("2024-05-01 08:00:00", "2024-05-01 08:00:01"));
        // compareTime needs a full date-time: date-only text gives -1 even though the second day
        // is later.
        assertEquals(-1, DateUtils.compareTime("2024-05-01", "2024-05-02"));
    }

    @Test
    public void differencesCountCalendarDaysHoursAndMinutes() throws Exception {
        // 27 February to 1 March 2024 passes 28, 29 and 1, so 3 in a leap year.
        assertEquals(3, DateUtils.daysBetween("2024-02-27", "2024-03-01"));
        SimpleDateFormat f = new SimpleDateFormat(DateUtils.FORMAT_DATE_TIME);
        long newYear = f.parse("2024-01-02 00:10").getTime();
        // These instants are 24 hours 20 minutes apart but two calendar dates apart, and
        // getOffsetDay answers 2, so it counts dates rather than whole days.
        assertEquals(2, DateUtils.getOffsetDay(newYear, f.parse("2023-12-31 23:50").getTime()));
        // 23:50 on 1 January to 00:10 on 2 January is 20 minutes across midnight.
        assertEquals(20, DateUtils.getOffsetMinutes(newYear, f.parse("2024-01-01 23:50").getTime()));
    }

    @Test
    public void chatTimesNameOnlyTheLastThreeCalendarDays() {
        Calendar c = Calendar.getInstance();
        String hm = DateUtils.dateToString(c.getTime(), DateUtils.FORMAT_TIME);
        // Today's and yesterday's times get a word label in front of the FORMAT_TIME text.
        assertEquals("今天 " + hm, DateUtils.getChatTime(false, c.getTimeInMillis()));
        c.add(Calendar.DATE, -1);
        assertEquals("昨天 " + hm, DateUtils.getChatTime(false, c.getTimeInMillis()));
        c.add(Calendar.DATE, 1);
        // Moving back a day and forward again restores today before a month is subtracted, so this
        // time is far outside the labelled days and shows in FORMAT_MONTH_DAY_TIME.
        c.add(Calendar.MONTH, -1);
        assertEquals(DateUtils.dateToString(c.getTime(), DateUtils.FORMAT_MONTH_DAY_TIME), DateUtils.getChatTime(false, c.getTimeInMillis()));
    }
}
