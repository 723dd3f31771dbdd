/*
 * Tests the attendance-area screen in the three modes chosen by the "info" extra: drawing an area
 * by tapping the map, recording one from location fixes, and showing a saved area passed as
 * "data". Before each test the server is reset, a user signs in, and location permission is
 * granted, so attdAreas starts from the reset state and the first saved area sits at index 0. save
 * opens the name dialog, types a name, confirms, and idles the main looper. The server's answer
 * then decides whether the screen finishes.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.KaoQinAreaBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KaoQinQuYuInfoActivityTest {

    @Before
    public void signIn() throws Exception {
        // The reset gives each test a known attdAreas array, which the index 0 and size checks
        // depend on.
        TestServer.get().reset();
        SignIn.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static ActivityController<KaoQinQuYuInfoActivity> open(String flag, KaoQinAreaBean area) {
        // flag picks the mode; area is null except in show mode.
        return Robolectric.buildActivity(KaoQinQuYuInfoActivity.class, new Intent().putExtra("info", flag).putExtra("data", area)).setup();
    }

    private static void tap(MapView map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each tap is a down event and an up event at the same point, 50 ms apart.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Saves the drawn area under a name; the stand-in's answer is awaited. */
    private static void save(Activity a, String name) {
        a.findViewById(R.id.tv_save_up).performClick();
        // The tv_save_up click must have shown the naming dialog as the latest alert dialog, or
        // the lookup below fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editview)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonArray areas() {
        return TestServer.get().data().getAsJsonArray("attdAreas");
    }

    @Test
    public void anAreaDrawnByTapsIsSavedWithItsNameAndShownAgain() {
        try (ActivityController<KaoQinQuYuInfoActivity> c = open(KaoQinQuYuInfoActivity.FLAG_MAP, null)) {
            KaoQinQuYuInfoActivity a = c.get();
            MapView map = a.findViewById(R.id.bmapView);
            tap(map, 100, 100);
            tap(map, 200, 100);
            a.findViewById(R.id.tv_save_up).performClick();
            // Two points are too few: the save is refused with a toast before any naming dialog is
            // used.
            assertEquals("请绘制3个以上的点...", ShadowToast.getTextOfLatestToast());
            tap(map, 150, 200);
            save(a, "操场");
            waitUntil(a::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        }
        // The saved area carries relKey R0001 and stores its three tapped points as a JSON array
        // string in areaData.
        JsonObject saved = areas().get(0).getAsJsonObject();
        assertEquals("操场", saved.get("areaName").getAsString());
        assertEquals("R0001", saved.get("relKey").getAsString());
        assertEquals(3, com.google.gson.JsonParser.parseString(saved.get("areaData").getAsString()).getAsJsonArray().size());

        // The stored JSON is turned back into a bean and passed to show mode, which titles the
        // screen with the area's name.
        KaoQinAreaBean area = new Gson().fromJson(saved, KaoQinAreaBean.class);
        try (ActivityController<KaoQinQuYuInfoActivity> c = open(KaoQinQuYuInfoActivity.FLAG_SHOW, area)) {
            KaoQinQuYuInfoActivity a = c.get();
            assertEquals("操场", ((TextView) a.findViewById(R.id.base_title)).getText().toString());
        }
    }

    @Test
    public void anAreaWalkedIsRecordedFromLocationFixes() {
        try (ActivityController<KaoQinQuYuInfoActivity> c = open(KaoQinQuYuInfoActivity.FLAG_LOCATION, null)) {
            KaoQinQuYuInfoActivity a = c.get();
            TextView record = a.findViewById(R.id.tv_start_stop);
            record.performClick();
            // Once recording starts, the button text changes to the stop label.
            assertEquals("停止录制", record.getText().toString());
            LocationManager locations = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
            double[][] walk = {{39.9100, 116.4000}, {39.9100, 116.4010}, {39.9110, 116.4010}};
            for (double[] point : walk) {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(point[0]);
                fix.setLongitude(point[1]);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(fix);
                // After each fix, the main looper is idled 31 seconds of simulated time so
                // time-driven work runs before the next fix.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            }
            // a blank name is refused by the server, and the screen stays
            save(a, " ");
            // The server's refusal message appears as a toast, so the test waits for it.
            waitUntil(() -> "请输入区域名称".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(a.isFinishing());
            save(a, "宿舍区");
            waitUntil(a::isFinishing);
        }
        // Each fix is stored as lng and lat in walk order, and doubles print in their shortest
        // form, so 116.4000 appears as 116.4 and 39.9100 as 39.91.
        assertEquals("[{\"lng\":116.4,\"lat\":39.91},{\"lng\":116.401,\"lat\":39.91},{\"lng\":116.401,\"lat\":39.911}]",
                areas().get(0).getAsJsonObject().get("areaData").getAsString());
        // The refused blank-name save stored nothing, so exactly one area exists.
        assertTrue(areas().size() == 1);
    }

    @Test
    public void leavingWhileRecordingStopsTheLocationFixes() {
        // The controller is closed by hand here so the listener check can follow the close.
        ActivityController<KaoQinQuYuInfoActivity> c = open(KaoQinQuYuInfoActivity.FLAG_LOCATION, null);
        LocationManager locations = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
        c.get().findViewById(R.id.tv_start_stop).performClick();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Closing the controller destroys the activity, after which no location listener may
        // remain registered.
        c.close();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
