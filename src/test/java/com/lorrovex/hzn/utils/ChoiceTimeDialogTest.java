package com.lorrovex.hzn.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTimeDialogTest {

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void datesAndTimesComeBackInTheFormsTheScreensJoin() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        ChoiceTimeDialog.getInstance().GetDate2(activity, new ChoiceTimeDialog.GetTime() {
            @Override
            public void gettime(String time) {
                picked.add(time);
            }
        }, "选择开始时间", "确定选择", "取消");
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(date).getView()).updateDate(2024, 2, 5);
        confirm(date);

        ChoiceTimeDialog.getInstance().gettime(activity, picked::add, "选择结束时间", "确定", "取消");
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker clock = (TimePicker) shadowOf(time).getView();
        clock.setHour(8);
        clock.setMinute(5);
        confirm(time);

        ChoiceTimeDialog.getInstance().GetDate2(activity, picked::add, "选择", "确定", "取消");
        AlertDialog dropped = ShadowAlertDialog.getLatestAlertDialog();
        dropped.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2024-03-05", "08:05"), picked);
    }
}
