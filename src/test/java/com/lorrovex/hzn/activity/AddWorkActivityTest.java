/*
 * Covers the work-log screen: each test enters a title, then images may be picked through the grid
 * with the Pictures helpers, and the log is published to the test server's workLogs array.
 * Publishing stores the log first and then uploads its images to a separate endpoint. The refusal
 * test swaps that endpoint out to check that a failed image upload leaves the screen open, and
 * that publishing again does not create a second log.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.genBean.FunctionInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.HznServer;

@RunWith(RobolectricTestRunner.class)
public class AddWorkActivityTest {
    private AddWorkActivity screen;
    /**
     * The tests compare this array's size before and after a publish.
     */
    private final JsonArray logs = TestServer.get().data().getAsJsonArray("workLogs");

    @Before
    public void open() throws Exception {
        Intent intent = new Intent().putExtra("userinfor", SignIn.signIn()).putExtra("func", new FunctionInfor("M12", "", ""));
        screen = Robolectric.buildActivity(AddWorkActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.add_work_title)).setText("周一值班");
    }

    @Test
    public void publishesTheLogThenItsImages() throws Exception {
        Pictures.images(2);
        // The first grid cell is tapped before two seeded images are picked for the screen.
        Pictures.tap(screen.findViewById(R.id.add_work_recy), 0);
        Pictures.pick(screen, 2);
        ((EditText) screen.findViewById(R.id.add_work_content)).setText("巡查三栋教学楼");
        int before = logs.size();
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        // Success is reported with result code 666, not RESULT_OK.
        assertEquals(666, shadowOf(screen).getResultCode());
        // The new log is read at index before, the position an appended record takes.
        JsonObject log = logs.get(before).getAsJsonObject();
        assertEquals("周一值班", log.get("Title").getAsString());
        assertEquals("巡查三栋教学楼", log.get("Content").getAsString());
        assertEquals(2, log.getAsJsonArray("images").size());
    }

    @Test
    public void refusesALogWithoutContent() {
        int before = logs.size();
        // Content was left empty, so the click is refused with a toast at once and no log is
        // stored.
        screen.findViewById(R.id.base_add_text).performClick();
        assertEquals("请填写完整内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, logs.size());
    }

    @Test
    public void aRefusedImageStopsTheUploadAndPublishingAgainResumesFromIt() throws Exception {
        Pictures.images(2);
        Pictures.tap(screen.findViewById(R.id.add_work_recy), 0);
        Pictures.pick(screen, 2);
        ((EditText) screen.findViewById(R.id.add_work_content)).setText("巡查操场");
        // Until restored in finally, the image endpoint answers code 1 with an image-too-large
        // message; route hands back the accepting endpoint it replaces.
        HznServer.Endpoint accept = TestServer.get().route("api/AddWorkLogImages", call -> HznServer.v1("1", "图片过大", null));
        try {
            screen.findViewById(R.id.base_add_text).performClick();
            waitUntil(() -> "图片过大".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.get().route("api/AddWorkLogImages", accept);
        }
        assertFalse(screen.isFinishing());
        // Counted after the refused attempt, which has already stored the log itself.
        int before = logs.size();
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(before, logs.size());
        // Both images end up on the log that the first attempt stored, at index before - 1.
        assertEquals(2, logs.get(before - 1).getAsJsonObject().getAsJsonArray("images").size());
    }
}
