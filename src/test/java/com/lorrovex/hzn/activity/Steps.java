package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of meetings, notices, evaluations and whereabouts do as a user. */
final class Steps {
    private Steps() {}

    /** The newest record of data().<array> of the stand-in. */
    static JsonObject last(String array) {
        JsonArray rows = TestServer.get().data().getAsJsonArray(array);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The named fields of a record, joined by spaces. */
    static String fields(JsonObject record, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(record.get(name).getAsString());
        return out.toString();
    }

    /** Taps the entry of the sheet or dialog shown last, once it shows. */
    static void entry(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the date dialog shown last on month/day of 2024, then a time dialog at hour:00 if hour >= 0. */
    static void date(int month, int day, int hour) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(2024, month - 1, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (hour < 0) return;
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        ((TimePicker) shadowOf(time).getView()).setHour(hour);
        ((TimePicker) shadowOf(time).getView()).setMinute(0);
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that screen started last, as Android would. */
    static <A extends Activity> A next(Activity screen, Class<A> type) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (!type.getName().equals(started.getComponent().getClassName())) throw new AssertionError(started);
        return Robolectric.buildActivity(type, Pictures.across(started)).setup().get();
    }

    /** Hands what a started screen returned back to the screen that started it. */
    static void back(Activity screen, Activity started) {
        shadowOf(screen).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), Pictures.across(shadowOf(started).getResultIntent()));
    }
}
