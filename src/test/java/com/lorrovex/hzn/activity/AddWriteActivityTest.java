/*
 * Tests the screen that adds entries to the test server's whiteList. open fills the name and plate
 * fields, pick chooses an entry from the bottom sheet that a line opens, and date sets a date
 * through the latest alert dialog. A permanent entry and one with a date range are both stored
 * with their codes. A range whose end comes before its start is rejected, and the screen stays
 * open.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.settle;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddWriteActivityTest {
    /**
     * Fixed when the test instance is created; last() reads the newest element of it.
     */
    private final JsonArray stored = TestServer.get().data().getAsJsonArray("whiteList");

    private static AddWriteActivity open(String name, String plate) throws Exception {
        AddWriteActivity a = Robolectric.buildActivity(AddWriteActivity.class, new Intent().putExtra("user", SignIn.signIn())).setup().get();
        ((EditText) a.findViewById(R.id.add_write_name_content)).setText(name);
        ((EditText) a.findViewById(R.id.add_write_carnumber_content)).setText(plate);
        return a;
    }

    /** Picks an entry of the bottom sheet that a line opens. */
    private static void pick(AddWriteActivity a, int line, String entry) {
        a.findViewById(line).performClick();
        // The sheet is taken as the latest dialog, and its entry is found by its text in the
        // dialog's decor view.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
    }

    /** Picks a date with the confirm button, which must be the positive one. */
    private static void date(AddWriteActivity a, int line, int year, int month, int day) {
        a.findViewById(line).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        // Checking the label first makes sure the positive button really is the confirm button
        // before it is clicked.
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's confirm work run before the next step reads the
        // form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject last() {
        // The last element is taken as the entry just added, which holds while the server appends.
        return stored.get(stored.size() - 1).getAsJsonObject();
    }

    @Test
    public void addsAPermanentEntryAndOneWithDates() throws Exception {
        AddWriteActivity a = open("王强", "浙a12345");
        a.findViewById(R.id.add_write_commit).performClick();
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The lower-case plate is stored upper-cased, and an entry with no type or stop-type
        // chosen stores Type 0 and StopType 0.
        assertEquals("浙A12345 王强 0 0", String.join(" ", last().get("CarNumber").getAsString(), last().get("Name").getAsString(),
                last().get("Type").getAsString(), last().get("StopType").getAsString()));

        a = open("刘师傅", "浙B00001");
        // Choosing the other type and the date-range stop type leads to Type 2 and StopType 1 in
        // the stored entry, with both dates in year-month-day form.
        pick(a, R.id.add_write_type, "其他");
        pick(a, R.id.add_write_stoptype, "日期区间");
        date(a, R.id.add_write_starttime, 2025, 1, 1);
        date(a, R.id.add_write_endtime, 2025, 6, 30);
        a.findViewById(R.id.add_write_commit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("浙B00001 2 1 2025-01-01 2025-06-30", String.join(" ", last().get("CarNumber").getAsString(),
                last().get("Type").getAsString(), last().get("StopType").getAsString(), last().get("StartTime").getAsString(),
                last().get("EndTime").getAsString()));
    }

    @Test
    public void anEndBeforeTheStartIsNotStored() throws Exception {
        int before = stored.size();
        AddWriteActivity a = open("刘师傅", "浙B00002");
        pick(a, R.id.add_write_stoptype, "日期区间");
        date(a, R.id.add_write_starttime, 2025, 6, 30);
        date(a, R.id.add_write_endtime, 2025, 1, 1);
        a.findViewById(R.id.add_write_commit).performClick();
        // There is no finish to wait for, so settle(500) gives pending work time to run before the
        // negative checks.
        settle(500);
        assertFalse(a.isFinishing());
        assertEquals(before, TestServer.get().data().getAsJsonArray("whiteList").size());
    }
}
