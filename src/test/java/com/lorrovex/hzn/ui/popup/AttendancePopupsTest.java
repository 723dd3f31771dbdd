/*
 * Tests two popups hosted in a plain AppCompatActivity. BottomAttendanceSettingPushConfigTimePopup
 * is shown three times. The first shows an existing push time whose picked time is dropped by
 * cancelling, and the second changes time and type and confirms. The third is a new entry with no
 * item, which refuses to confirm without a time and deletes after a prompt. The callbacks are
 * Kotlin function types, so each Java lambda returns Unit.INSTANCE, and one-element arrays carry
 * results out of them. SelectMiniPopup is checked to report the index of the tapped row.
 */
package com.lorrovex.hzn.ui.popup;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.Popups;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.network.bean.response.AttendancePushConfig;

import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendancePopupsTest {

    @Test
    public void aPushTimeIsEditedOrDeletedAfterAsking() {
        try (ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            // One-element arrays are used because Java lambdas can only capture effectively final
            // locals but may write into array slots.
            AttendancePushConfig.Time[] confirmed = new AttendancePushConfig.Time[1];
            boolean[] deleted = new boolean[1];
            // An existing item with type "1"; the radio check below shows that type "1" opens with
            // rb_dorm_not_arrive checked.
            AttendancePushConfig.Time time = new AttendancePushConfig.Time("07:30:00", "1", "推送未归寝");
            // a time picked and then cancelled leaves the item as it was
            new BottomAttendanceSettingPushConfigTimePopup(c.get(), true).show(time, () -> Unit.INSTANCE, t -> Unit.INSTANCE);
            Popups.click(R.id.tv_time);
            TimePickerDialog cancelled = (TimePickerDialog) ShadowDialog.getLatestDialog();
            cancelled.updateTime(9, 0);
            cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Cancelling the popup after picking 9:00 must leave the item unchanged, as the
            // assertion on 07:30:00 shows.
            Popups.click(R.id.tv_cancel);
            waitUntil(() -> Popups.find(R.id.tv_time) == null);
            assertEquals("07:30:00", time.getTime());

            new BottomAttendanceSettingPushConfigTimePopup(c.get(), true).show(time,
                    () -> { deleted[0] = true; return Unit.INSTANCE; }, t -> { confirmed[0] = t; return Unit.INSTANCE; });
            waitUntil(() -> Popups.find(R.id.tv_time) != null);
            assertTrue(((RadioButton) Popups.find(R.id.rb_dorm_not_arrive)).isChecked());

            Popups.click(R.id.tv_time);
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(8, 15);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker's 8 and 15 show in tv_time as "08:15:00", the same HH:mm:ss form the item
            // stores.
            assertEquals("08:15:00", ((TextView) Popups.find(R.id.tv_time)).getText().toString());
            Popups.click(R.id.rb_dorm_not_leave);
            Popups.click(R.id.tv_confirm);
            assertEquals("08:15:00", confirmed[0].getTime());
            // Switching to rb_dorm_not_leave gives type "0" with its own text, and getItemModify
            // reports the item as edited.
            assertEquals("0", confirmed[0].getType());
            assertEquals("推送未离寝", confirmed[0].getTypeText());
            assertTrue(confirmed[0].getItemModify());

            // a new entry needs a time first
            confirmed[0] = null;
            // A null item makes this a new entry with no preset time.
            new BottomAttendanceSettingPushConfigTimePopup(c.get(), false).show(null,
                    () -> { deleted[0] = true; return Unit.INSTANCE; }, t -> { confirmed[0] = t; return Unit.INSTANCE; });
            Popups.click(R.id.tv_confirm);
            assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
            // With no time chosen, confirm only shows a toast and never calls the confirm
            // callback.
            assertNull(confirmed[0]);
            Popups.click(R.id.iv_delete);
            // Deleting asks first; confirming calls the delete callback and dismisses the popup,
            // which the wait checks together.
            Popups.click(R.id.tv_ask_confirm);
            waitUntil(() -> deleted[0] && Popups.find(R.id.tv_time) == null);
        }
    }

    @Test
    public void aMiniListReportsTheTappedEntry() {
        try (ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            int[] tapped = {-1};
            // Shows the sheet at 10, 20 with two labels; the callback receives the zero-based
            // index of the tapped label.
            new SelectMiniPopup(c.get()).show(10f, 20f, List.of("编辑", "删除"), i -> { tapped[0] = i; return Unit.INSTANCE; });
            waitUntil(() -> Popups.find(R.id.rv_sheet) != null && ((RecyclerView) Popups.find(R.id.rv_sheet)).getChildCount() == 2);
            RecyclerView rows = Popups.find(R.id.rv_sheet);
            // Each row is itself a TextView holding its label.
            assertEquals("删除", ((TextView) rows.getChildAt(1)).getText().toString());
            rows.getChildAt(1).performClick();
            assertEquals(1, tapped[0]);
        }
    }
}
