/*
 * Tests the attendance screens: the school-wide record list with paging and a date range, the
 * device picker, and one device's record list. Each test resets the shared server and signs in,
 * then starts the screen with the same function extra. The rows helper waits for an adapter count
 * and lets the main looper settle. pickDate and find drive the date dialogs. The last test points
 * the server address at a closed port for one page load, then restores it and checks that the
 * failed page is asked for again.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.NewStudentKaoqinInforTwo;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentKaoqinTest {
    private UserInfor user;
    /**
     * The function every screen here receives as its "func" extra.
     */
    private final FunctionInfor func = new FunctionInfor("M_XSKQ", "XSKQ", "G");

    @Before
    public void signIn() throws Exception {
        TestServer.get().reset();
        user = SignIn.signIn();
    }

    /**
     * Waits until the adapter holds count items, then idles the main looper for a second so the
     * rows are bound and laid out before the caller touches child views.
     */
    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView recy = a.findViewById(id);
        waitUntil(() -> recy.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return recy;
    }

    /** Picks a day in the date dialog that a tap on the view opened. */
    private static void pickDate(Activity a, int view, int year, int month, int day) {
        a.findViewById(view).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView()).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the first DatePicker under v, or null when the tree has
     * none.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void studentRecordsByPageAndDateRangeOpenTheirDetailsAndImages() {
        // Gives every seeded record one image URL on the test server, so the image tap below has a
        // path to preview.
        synchronized (TestServer.get()) {
            for (JsonElement e : TestServer.get().data().getAsJsonArray("studentRecords")) {
                JsonArray images = new JsonArray();
                images.add(TestServer.get().url() + "files/hzn.apk");
                e.getAsJsonObject().add("images", images);
            }
        }
        try (ActivityController<StudentAllKaoqing> c = Robolectric.buildActivity(StudentAllKaoqing.class,
                new Intent().putExtra("func", func)).setup()) {
            StudentAllKaoqing a = c.get();
            // The first page holds 20 records; scrolling to the last one makes the list request
            // the next page, which brings the total to 22.
            RecyclerView recy = rows(a, R.id.student_all_kaoqin_recy, 20);
            recy.smoothScrollToPosition(19);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            rows(a, R.id.student_all_kaoqin_recy, 22);

            // Setting the start date to 2024-05-10 leaves 4 records; setting the end date to the
            // same day narrows them to 2.
            pickDate(a, R.id.student_kaoqin_startt2, 2024, 5, 10);
            rows(a, R.id.student_all_kaoqin_recy, 4);
            pickDate(a, R.id.student_kaoqin_end2, 2024, 5, 10);
            rows(a, R.id.student_all_kaoqin_recy, 2);
            assertEquals("2024-05-10", ((TextView) a.findViewById(R.id.student_kaoqin_end2)).getText().toString());

            recy.getChildAt(0).performClick();
            // A row tap starts the details screen with the record as the serializable "infor"
            // extra.
            Intent details = shadowOf(a).getNextStartedActivity();
            assertEquals("2024-05-10 16:45:00", ((NewStudentKaoqinInforTwo) details.getSerializableExtra("infor")).getTime());
            recy.getChildAt(0).findViewById(R.id.kaoqin_item_image).performClick();
            // The image tap starts ImagePreviewActivity with the record's one image as an
            // ImageItem list.
            Intent preview = shadowOf(a).getNextStartedActivity();
            assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(1, ((ArrayList<?>) preview.getSerializableExtra("extra_image_items")).size());
            assertTrue(((ImageItem) ((ArrayList<?>) preview.getSerializableExtra("extra_image_items")).get(0)).path.endsWith("hzn.apk"));

            // the details switch hides every row's device and image
            a.findViewById(R.id.student_all_kaoqin_rb).performClick();
            // The switch change is applied only after the main looper runs the work it posted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, recy.getChildAt(0).findViewById(R.id.kaoqin_item_details).getVisibility());
        }
    }

    @Test
    public void aPickedDeviceOpensItsRecordsOrIsHandedBack() {
        Intent intent = new Intent().putExtra("func", func).putExtra("userinfor", user);
        try (ActivityController<StudentKaoqinShebeiActivity> c = Robolectric.buildActivity(StudentKaoqinShebeiActivity.class, intent).setup()) {
            StudentKaoqinShebeiActivity a = c.get();
            RecyclerView recy = rows(a, R.id.studentkaoqin_shebei_recy, 3);
            a.findViewById(R.id.base_add_text).performClick();
            // Confirming with no device picked shows a toast and starts nothing.
            assertEquals("请选择一个设备", ShadowToast.getTextOfLatestToast());
            // The third row is device D03, whose id is passed to the record list as "divice".
            recy.getChildAt(2).performClick();
            a.findViewById(R.id.base_add_text).performClick();
            Intent list = shadowOf(a).getNextStartedActivity();
            assertEquals(StudentKaoinShebeiListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("D03", list.getStringExtra("divice"));
        }
        // With isone set to false, the same screen becomes a picker: confirming finishes with
        // RESULT_OK and hands back the chosen device's name.
        intent.putExtra("isone", false);
        try (ActivityController<StudentKaoqinShebeiActivity> c = Robolectric.buildActivity(StudentKaoqinShebeiActivity.class, intent).setup()) {
            StudentKaoqinShebeiActivity a = c.get();
            rows(a, R.id.studentkaoqin_shebei_recy, 3).getChildAt(0).performClick();
            a.findViewById(R.id.base_add_text).performClick();
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals("东校门闸机", shadowOf(a).getResultIntent().getStringExtra("divicename"));
        }
    }

    @Test
    public void oneDevicesRecordsFollowTheDeviceSwitchedTo() {
        Intent intent = new Intent().putExtra("func", func).putExtra("userinfor", user).putExtra("divice", "D03").putExtra("divicename", "北校门闸机");
        try (ActivityController<StudentKaoinShebeiListActivity> c = Robolectric.buildActivity(StudentKaoinShebeiListActivity.class, intent).setup()) {
            StudentKaoinShebeiListActivity a = c.get();
            // Starts on device D03, which has 7 records; each row shows the device name passed in.
            RecyclerView recy = rows(a, R.id.student_kaoqin_shebei_list_recy, 7);
            assertEquals("北校门闸机", ((TextView) recy.getChildAt(0).findViewById(R.id.kaoqin_item_device)).getText().toString());
            a.findViewById(R.id.student_kaoqin_shebei_list_choiceshebei).performClick();
            Intent picker = shadowOf(a).getNextStartedActivity();
            // The switch opens the device screen in picker mode, which asserts that isone is
            // false.
            assertEquals(false, picker.getBooleanExtra("isone", true));
            // Delivering the picker's result for D01 reloads the list with that device's 15
            // records and updates the device label.
            shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("divice", "D01").putExtra("divicename", "东校门闸机"));
            rows(a, R.id.student_kaoqin_shebei_list_recy, 15);
            assertEquals("东校门闸机", ((TextView) a.findViewById(R.id.student_kaoqin_shebei_list_shebei)).getText().toString());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLaterPageThatFailedIsAskedForAgain() throws Exception {
        // An empty "divice" extra; the same intent also starts the school-wide screen.
        Intent intent = new Intent().putExtra("func", func).putExtra("userinfor", user).putExtra("divice", "");
        String server = System.getProperty("hzn.server"), dead;
        // Binding port 0 gets a free port from the OS; closing the socket at the end of the block
        // leaves nothing listening there, so requests to dead fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        // a device's records and the school's page alike
        for (Object[] screen : new Object[][]{{StudentKaoinShebeiListActivity.class, R.id.student_kaoqin_shebei_list_recy},
                {StudentAllKaoqing.class, R.id.student_all_kaoqin_recy}}) {
            // Clears earlier toasts so the wait below cannot match the first screen's failure
            // toast.
            ShadowToast.reset();
            try (ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) screen[0], intent).setup()) {
                RecyclerView recy = rows(c.get(), (int) screen[1], 20);
                // Switched only after the first page has loaded, so only the next page's request
                // goes to the dead port.
                System.setProperty("hzn.server", dead);
                recy.smoothScrollToPosition(19);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
                System.setProperty("hzn.server", server);
                // Scrolls back to the top and then to the end again, so the list asks again for
                // the page that failed; 22 rows show it was loaded.
                recy.scrollToPosition(0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                recy.smoothScrollToPosition(19);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                rows(c.get(), (int) screen[1], 22);
            } finally {
                // Restores the address even when an assertion fails, so later tests reach the real
                // server.
                System.setProperty("hzn.server", server);
            }
        }
    }
}
