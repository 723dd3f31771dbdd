/*
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework), which the registry does not
 * serve: a dialog with a year and a month wheel (framework NumberPickers) within a range; the
 * pick is reported as a four-digit year and a two-digit month.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private int gravity = Gravity.BOTTOM, width;
    private int startYear = 2000, startMonth = 1, endYear = 2050, endMonth = 12, year, month = 1;
    private OnDatePickListener listener;

    /**
     * The mode argument is ignored. The dialog always shows only a year and a month wheel, whereas
     * the library's DatePicker also offers year-month-day and month-day modes.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        year = startYear;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        NumberPicker years = new NumberPicker(activity);
        NumberPicker months = new NumberPicker(activity);
        years.setMinValue(startYear);
        years.setMaxValue(endYear);
        years.setValue(Math.max(startYear, Math.min(endYear, year)));
        // The months of the range's first and last years are bounded too.
        NumberPicker.OnValueChangeListener bound = (picker, oldValue, newValue) -> {
            months.setMinValue(years.getValue() == startYear ? startMonth : 1);
            months.setMaxValue(years.getValue() == endYear ? endMonth : 12);
        };
        years.setOnValueChangedListener(bound);
        bound.onValueChange(years, 0, 0);
        months.setValue(month);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(years);
        wheels.addView(months);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener instanceof OnYearMonthPickListener) {
                        ((OnYearMonthPickListener) listener).onDatePicked(String.valueOf(years.getValue()),
                                String.format(Locale.ROOT, "%02d", months.getValue()));
                    }
                }).create();
        dialog.show();
        dialog.getWindow().setGravity(gravity);
        if (width > 0) dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
