/*
 * Tests the leave-closing screen against the shared test server, which is reset and signed into
 * before each test so three open leaves are listed. One test closes a leave with a reason and one
 * tries an empty reason; both check the shown list and the server's stored record. The third grows
 * the data to 25 leaves, checks that the screen loads them in two pages, then narrows them by
 * name, class and date. Helpers read the activity's list field and the server's raw JSON.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.settle;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.StudentDeleteInfor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.HznServer;

@RunWith(RobolectricTestRunner.class)
public class StudentDeleteApplyActivityTest {
    /**
     * One server object serves every test; reset() in open() restores its seeded data, so changes
     * one test makes do not reach the next.
     */
    private final HznServer server = TestServer.get();
    private StudentDeleteApplyActivity a;

    @Before
    public void open() throws Exception {
        server.reset();
        SignIn.signIn();
        a = Robolectric.buildActivity(StudentDeleteApplyActivity.class).setup().get();
        // Loading runs off the main thread, so setup waits until all three seeded leaves reach the
        // activity's list.
        waitUntil(() -> a.list.size() == 3);
    }

    /**
     * Row names in list order, so assertions check both which leaves are shown and their order.
     */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (StudentDeleteInfor leave : a.list) out.add(leave.getName());
        return out;
    }

    /**
     * Reads the server's stored record at index i of "leaves"; index 1 is the leave the first two
     * tests try to close.
     */
    private JsonObject leave(int i) {
        return server.data().getAsJsonArray("leaves").get(i).getAsJsonObject();
    }

    /** Taps 销假 on a student's row and answers the reason dialog. */
    private void close(String name, String reason) {
        ((View) find(a.getWindow().getDecorView(), name).getParent()).findViewById(R.id.apply_delete).performClick();
        // The row tap opens the reason dialog, so the most recent AlertDialog is that dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.long_editview)).setText(reason);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted to the main looper before the caller starts
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closesALeaveWithAReason() {
        close("王小红", "已返校");
        // Closing removes the row, so the list drops from 3 to 2.
        waitUntil(() -> a.list.size() == 2);
        assertEquals(List.of("李小明", "陈小刚"), names());
        assertEquals("已销假 已返校", leave(1).get("state").getAsString() + " " + leave(1).get("closeReason").getAsString());
    }

    @Test
    public void anEmptyReasonRefuses() {
        close("王小红", "");
        // No list change is expected, so the test waits a fixed time and then checks that all
        // three rows remain and the server record is still open.
        settle(300);
        assertEquals(3, a.list.size());
        assertEquals("请假中", leave(1).get("state").getAsString());
    }

    @Test
    public void filtersByClassDateAndNameAndLoadsThePagesInTurn() throws Exception {
        // The 22 copies are added while holding the server's monitor, so anything that syncs on
        // the same object sees them as one change.
        synchronized (server) {
            for (int i = 0; i < 22; i++) {
                // Each copy of record 2 gets a unique key and a name without 小, so the name filter
                // below drops every copy.
                JsonObject more = leave(2).deepCopy();
                more.addProperty("key", "M" + i);
                more.addProperty("name", "学生" + i);
                server.data().getAsJsonArray("leaves").add(more);
            }
        }
        ((EditText) a.findViewById(R.id.student_edit)).setText("");
        waitUntil(() -> a.list.size() == 20);
        RecyclerView recy = a.findViewById(R.id.recy);
        recy.scrollBy(0, 100_000);
        // Calls the activity's scroll listener with the idle state directly, as the code that asks
        // for the next page.
        a.onscrolllistener.onScrollStateChanged(recy, RecyclerView.SCROLL_STATE_IDLE);
        // The second page adds the last 5, giving 25.
        waitUntil(() -> a.list.size() == 25);

        ((EditText) a.findViewById(R.id.student_edit)).setText("小");
        // Only the three seeded names contain 小, so the list goes back to 3.
        waitUntil(() -> a.list.size() == 3);
        a.findViewById(R.id.student_org).performClick();
        ChoiceOrgUtisActivityTest.pick(a, ChoiceOrgUtisActivity.class, "一年级一班");
        waitUntil(() -> a.list.size() == 2);
        a.findViewById(R.id.student_date).performClick();
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(date).getView()).updateDate(2024, 4, 6);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> a.list.size() == 1);
        assertEquals(List.of("李小明"), names());
        a.findViewById(R.id.student_org).performClick();
        // Choosing 全部 clears the class filter while the date and name filters stay, so 2 leaves
        // return and the class label becomes empty.
        ChoiceOrgUtisActivityTest.pick(a, ChoiceOrgUtisActivity.class, "全部");
        waitUntil(() -> a.list.size() == 2);
        assertEquals(List.of("李小明", "陈小刚"), names());
        assertEquals("", ((TextView) a.findViewById(R.id.student_org)).getText().toString());
    }
}
