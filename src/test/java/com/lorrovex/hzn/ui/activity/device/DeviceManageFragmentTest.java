/*
 * Hosts DeviceManageFragment in a plain AppCompatActivity whose intent carries an empty
 * FunctionInfor under "func", then walks the grouped device list. The test sees two collapsed
 * group headers, expands the first, opens one device's detail screen, expands the second, and
 * deletes a device through a confirm popup. Deletion is checked on the server's stored data via
 * deviceIds(), while texts(rv) checks what the list shows. The order of steps matters, because the
 * child positions used for clicks depend on which groups are expanded at that moment.
 */
package com.lorrovex.hzn.ui.activity.device;

import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lorrovex.hzn.Popups;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.activity.SheBeiXiangQingActivity;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageFragmentTest {

    /** The fragment in the activity that hosts it, handed the module as "func". */
    private static RecyclerView open(ActivityController<AppCompatActivity> c) {
        // commitNow attaches the fragment synchronously, so rv_main can be found right after; the
        // helper returns only once the two group rows are laid out.
        c.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceManageFragment.newInstance()).commitNow();
        RecyclerView rv = c.get().findViewById(R.id.rv_main);
        waitUntil(() -> rv.getChildCount() == 2);
        return rv;
    }

    /**
     * Collects every attdDeviceID from the server's stored data, in stored order, freshly on each
     * call.
     */
    private static List<String> deviceIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : TestServer.get().data().getAsJsonArray("attdDevices")) ids.add(e.getAsJsonObject().get("attdDeviceID").getAsString());
        return ids;
    }

    @Test
    public void groupsDevicesOpensOneAndDeletesOneAfterConfirming() throws Exception {
        TestServer.get().reset();
        SignIn.signIn();
        Intent intent = new Intent().putExtra("func", new FunctionInfor());
        try (ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class, intent).setup()) {
            RecyclerView rv = open(c);
            // Each collapsed group renders three texts: its name, its online/offline tally and the
            // expand label, giving six texts for two groups.
            assertEquals(List.of("校门闸机", "在线 1 / 离线 1", "展开", "宿舍门禁", "在线 0 / 离线 1", "展开"), texts(rv));

            rv.getChildAt(0).performClick();
            // Expanding group 0 inserts its two devices, so the children are header, two devices
            // and the second header: 4 in all.
            waitUntil(() -> rv.getChildCount() == 4);
            assertTrue(texts(rv).containsAll(List.of("东校门闸机", "在线", "北校门闸机", "离线", "收起")));
            // Child 1 is the first device of the expanded group; the click starts the detail
            // screen with that device's data as a parcel under "infor".
            rv.getChildAt(1).performClick();
            Intent details = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(SheBeiXiangQingActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("D01", details.<GetEnpAttdDevice.Data>getParcelableExtra("infor").getAttdDeviceID());

            // the second group opened too: it is the one kept open over a reload
            rv.getChildAt(3).performClick();
            // With both groups open the children are: header, two devices, second header and its
            // one device, giving 5.
            waitUntil(() -> rv.getChildCount() == 5);
            // a long press asks first; cancelling keeps the device
            rv.getChildAt(2).performLongClick();
            Popups.click(R.id.tv_ask_cancel);
            assertTrue(deviceIds().contains("D03"));
            rv.getChildAt(2).performLongClick();
            Popups.click(R.id.tv_ask_confirm);
            // The list refreshes only after the server call, so the test waits for both the stored
            // deletion and the reloaded tally.
            waitUntil(() -> !deviceIds().contains("D03") && texts(rv).contains("在线 1 / 离线 0"));
            // After the reload the first group shows collapsed again while the second stays open,
            // so the list holds eight texts ending with its remaining device.
            assertEquals(List.of("校门闸机", "在线 1 / 离线 0", "展开", "宿舍门禁", "在线 0 / 离线 1", "收起", "宿舍楼门禁", "离线"), texts(rv));
        }
    }
}
