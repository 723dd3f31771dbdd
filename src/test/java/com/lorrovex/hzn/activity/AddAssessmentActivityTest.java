/*
 * Fills in and submits AddAssessmentActivity's form as a user would, opened with a category whose
 * code is TJ, and checks what the in-process server stored. Fields are reached through their
 * visible labels: the label's parent is the row that is tapped and that holds the value or edit
 * view. Choices come from a dialog, and dates and times from AlertDialogs whose picker is set and
 * then confirmed. The looper is idled after each confirm so the row shows the choice before the
 * next step.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.CodeInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAssessmentActivityTest {
    /**
     * The server's live array; comparing its size before and after commit shows whether a record
     * was added.
     */
    private final JsonArray stored = TestServer.get().data().getAsJsonArray("assessments");

    private static AddAssessmentActivity open() throws Exception {
        SignIn.signIn();
        CodeInfor category = new CodeInfor();
        category.setCodeAllName("体检");
        category.setCodeCustom("TJ");
        AddAssessmentActivity a = Robolectric.buildActivity(AddAssessmentActivity.class, new Intent().putExtra("infor", category)).setup().get();
        // Waits for the first field's label to show, since the rows are not there right after
        // setup.
        waitUntil(() -> find(a.getWindow().getDecorView(), "视力 *") != null);
        return a;
    }

    /** The line of a field, found by its label. */
    private static View line(Activity a, String label) {
        // The label's parent is the row whose click opens the field's dialog and which contains
        // its value and edit views.
        return (View) find(a.getWindow().getDecorView(), label).getParent();
    }

    private static void tap(Activity a, String label) {
        line(a, label).performClick();
    }

    private static void choose(Activity a, String label, String entry) {
        tap(a, label);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void date(Activity a, String label) {
        tap(a, label);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(2024, 4, 6);
        confirm(dialog);
    }

    @Test
    public void fillsDatesChoicesAndTextAndSaves() throws Exception {
        AddAssessmentActivity a = open();
        int before = stored.size();
        choose(a, "视力 *", "近视");
        date(a, "体检日期 *");
        // After its date is confirmed this field opens a time dialog, which the next lines set to
        // 9:30.
        date(a, "复查时间");
        TimePicker clock = (TimePicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        clock.setHour(9);
        clock.setMinute(30);
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) line(a, "备注").findViewById(R.id.health_field_edit)).setText("戴眼镜");
        assertEquals("近视", ((TextView) line(a, "视力 *").findViewById(R.id.health_field_value)).getText().toString());
        a.findViewById(R.id.commit).performClick();
        waitUntil(() -> stored.size() > before);
        // Values are keyed by the category code plus a two-digit field number, TJ01 to TJ04; the
        // chosen entry is stored as "2" rather than its text, and the review field joins date and
        // time as 2024-05-06 09:30.
        assertEquals("{\"TJ01\":\"2\",\"TJ02\":\"2024-05-06\",\"TJ03\":\"2024-05-06 09:30\",\"TJ04\":\"戴眼镜\"}",
                stored.get(stored.size() - 1).getAsJsonObject().get("values").toString());
        waitUntil(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the activity has set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aRequiredEmptyFieldRefusesAndTheChoicesStay() throws Exception {
        AddAssessmentActivity a = open();
        int before = stored.size();
        choose(a, "视力 *", "正常");
        a.findViewById(R.id.commit).performClick();
        // Commit is refused with a message naming the first empty required field, and nothing
        // reaches the server, so the stored size stays unchanged.
        assertEquals("体检日期为必填，数据不能为空", ShadowToast.getTextOfLatestToast());
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(a, "视力 *");
        // Tapping again builds a new choice sheet rather than reusing the old one, and the new
        // sheet still offers the entry that was not chosen.
        assertNotSame(sheet, sheet = ShadowDialog.getLatestDialog());
        assertNotNull(find(sheet.getWindow().getDecorView(), "近视"));
        assertEquals(before, stored.size());
    }
}
