/*
 * Drives the plan-change screen against a freshly reset, signed-in test server. It waits for three
 * device rows, opens the second row's change popup, ticks the second and third of the three plans
 * and confirms. It then checks three things: the server's stored record for D02 now lists exactly
 * P02 and P03 in click order, the list reloads showing the new plan name, and scrolling past the
 * end of the single page adds no models beyond three.
 */
package com.lorrovex.hzn.ui.activity.attendance;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Popups;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.Screens;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AttendanceSettingPlanChangeActivityTest {

    /**
     * Searches the server's attdDevices array by attdDeviceID and returns null when nothing
     * matches; it re-reads the server data on each call, so polling it inside waitUntil sees saves
     * made by the screen.
     */
    private static JsonObject device(String id) {
        for (com.google.gson.JsonElement e : TestServer.get().data().getAsJsonArray("attdDevices")) {
            if (e.getAsJsonObject().get("attdDeviceID").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void changesADevicesPlansAndShowsThemReloadedOnce() throws Exception {
        TestServer.get().reset();
        SignIn.signIn();
        try (ActivityController<AttendanceSettingPlanChangeActivity> c =
                     Robolectric.buildActivity(AttendanceSettingPlanChangeActivity.class).setup()) {
            RecyclerView rv = c.get().findViewById(R.id.rv_main);
            // Both counts must reach 3, because the adapter can hold models before the
            // RecyclerView has laid out child views, and getChildAt below needs laid-out rows.
            waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
            // the second device (宿舍楼门禁) has no plan yet: pick two of the school's plans for it
            rv.getChildAt(1).findViewById(R.id.v_change).performClick();
            waitUntil(() -> Popups.find(R.id.v_confirm) != null);
            RecyclerView plans = Popups.find(R.id.rv_plan);
            waitUntil(() -> plans.getChildCount() == 3);
            plans.getChildAt(1).performClick();
            plans.getChildAt(2).performClick();
            Popups.click(R.id.v_confirm);
            // The save is asynchronous, so the test waits on the server record rather than the UI;
            // comparing the serialized array afterwards checks the order of the ids as well as
            // their presence.
            waitUntil(() -> device("D02").getAsJsonArray("plans").size() == 2);
            assertEquals("[\"P02\",\"P03\"]", device("D02").getAsJsonArray("plans").toString());
            waitUntil(() -> Screens.texts(rv).contains("教职工考勤"));
            // scrolled to its end, the one-page list asks for no more
            rv.scrollBy(0, 10_000);
            Screens.settle(500);
            // getModelCount counts data models rather than laid-out views, so any second page
            // appended by the scroll would show as a count above 3.
            assertEquals(3, ((BindingAdapter) rv.getAdapter()).getModelCount());
        }
    }
}
