package com.lorrovex.hzn.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 日期、时间选择对话框
 */
public class ChoiceTimeDialog {

    /** 选中的日期或时间 */
    public interface DateTimeInterface {
        void CallBack(String str);
    }

    /** 选中的日期（旧写法），与 DateTimeInterface 共用 GetDate2 */
    public interface GetTime extends DateTimeInterface {
        void gettime(String time);

        @Override
        default void CallBack(String str) {
            gettime(str);
        }
    }

    /** 点了确定，交出日期控件自行读取 */
    public interface DateDialogListener {
        void setDateDialogListener(DatePicker datePicker, DialogInterface dialog, int which);
    }

    private static ChoiceTimeDialog instance;

    public static ChoiceTimeDialog getInstance() {
        if (instance == null) {
            instance = new ChoiceTimeDialog();
        }
        return instance;
    }

    /** 选日期，回调 "yyyy-MM-dd" */
    public void GetDate2(Context context, DateTimeInterface callBack, String title, String ok, String cancel) {
        GetDate(context, (datePicker, dialog, which) -> callBack.CallBack(String.format(Locale.CHINA, "%d-%02d-%02d",
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth())), title, ok, cancel);
    }

    public void GetDate(Context context, DateDialogListener listener, String title, String ok, String cancel) {
        DatePicker datePicker = new DatePicker(context);
        new AlertDialog.Builder(context).setTitle(title).setView(datePicker)
                .setPositiveButton(ok, (dialog, which) -> listener.setDateDialogListener(datePicker, dialog, which))
                .setNegativeButton(cancel, null)
                .show();
    }

    /** 选时间，回调 "HH:mm" */
    public void gettime(Context context, DateTimeInterface callBack, String title, String ok, String cancel) {
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        new AlertDialog.Builder(context).setTitle(title).setView(timePicker)
                .setPositiveButton(ok, (dialog, which) -> callBack.CallBack(String.format(Locale.CHINA, "%02d:%02d",
                        timePicker.getHour(), timePicker.getMinute())))
                .setNegativeButton(cancel, null)
                .show();
    }
}
