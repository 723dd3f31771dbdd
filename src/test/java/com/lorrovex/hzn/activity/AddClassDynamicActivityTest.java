/*
 * Drives the class-post screen under Robolectric against the shared test server. open builds the
 * screen with a signed-in user, a module key and a class code, then picks pictures and types the
 * text. Each test then presses publish and checks what the server recorded. The second test swaps
 * the image-upload route for one that refuses, and restores it in a finally block, before pressing
 * publish again.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.HznServer;

@RunWith(RobolectricTestRunner.class)
public class AddClassDynamicActivityTest {

    /** The screen of class C0301 with its text typed and the first pictures of the folder picked. */
    private static AddClassDynamicActivity open(int pictures, String text) throws Exception {
        // The extras carry the signed-in user, a function whose first field comes back as
        // ModuleKey, and the class code that comes back as ClassCode.
        Intent intent = new Intent().putExtra("userinfor", SignIn.signIn())
                .putExtra("func", new FunctionInfor("M07", "", "")).putExtra("code", "C0301");
        AddClassDynamicActivity screen = Robolectric.buildActivity(AddClassDynamicActivity.class, intent).setup().get();
        // The pictures are prepared before the grid's first cell is tapped, and pick then answers
        // the picker that this tap opens.
        Pictures.images(pictures);
        Pictures.tap(screen.findViewById(R.id.add_dynamic_recyclerview), 0);
        Pictures.pick(screen, pictures);
        ((EditText) screen.findViewById(R.id.add_dynamic_editview)).setText(text);
        return screen;
    }

    @Test
    public void postsTheTextThenUploadsEachImageUnderTheNewKey() throws Exception {
        AddClassDynamicActivity screen = open(3, "三年一班春游");
        // This is the server's live array, so an entry added by the click is read at index before.
        JsonArray posts = TestServer.get().data().getAsJsonArray("classDynamics");
        int before = posts.size();
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        // 103 is the result code the screen sets when publishing succeeds.
        assertEquals(103, shadowOf(screen).getResultCode());
        JsonObject posted = posts.get(before).getAsJsonObject();
        assertEquals("三年一班春游", posted.get("Content").getAsString());
        assertEquals("C0301", posted.get("ClassCode").getAsString());
        assertEquals("M07", posted.get("ModuleKey").getAsString());
        assertEquals(3, posted.getAsJsonArray("images").size());
        // The third stored image must be a non-empty file, which shows that bytes were uploaded
        // and not only names.
        assertTrue(Pictures.size(posted.getAsJsonArray("images").get(2).getAsString()) > 0);
    }

    @Test
    public void aRefusedImageStopsTheUploadAndPublishingAgainResumesFromIt() throws Exception {
        AddClassDynamicActivity screen = open(2, "秋游");
        JsonArray posts = TestServer.get().data().getAsJsonArray("classDynamics");
        // route returns the endpoint it replaces; keeping it in accept lets the finally block put
        // it back even if the wait fails.
        HznServer.Endpoint accept = TestServer.get().route("api/AddClassDynamicSource", call -> HznServer.v1("1", "图片过大", null));
        try {
            screen.findViewById(R.id.base_add_text).performClick();
            waitUntil(() -> "图片过大".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.get().route("api/AddClassDynamicSource", accept);
        }
        // After the refusal the screen stays open, so publish can be pressed again.
        assertFalse(screen.isFinishing());
        int before = posts.size();
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        // The count is unchanged: the second press reuses the post made by the first press, and
        // that post ends with both images.
        assertEquals(before, posts.size());
        assertEquals(2, posts.get(before - 1).getAsJsonObject().getAsJsonArray("images").size());
    }
}
