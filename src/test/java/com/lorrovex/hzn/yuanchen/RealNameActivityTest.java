/*
 * Runs the real-name screen against TestServer. fill signs in, opens the screen, types the name
 * and supplies the three photos; each test then types an ID number and taps submit. The server's
 * realNames array grows by one per accepted submission, so a test compares its size before and
 * after to see whether anything was sent.
 */
package com.lorrovex.hzn.yuanchen;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
    private RealNameActivity screen;
    /**
     * This is the server's own array, read live, so entries added by a submission show up in it.
     */
    private final JsonArray realNames = TestServer.get().data().getAsJsonArray("realNames");

    /** Signed in, the name typed and the three photos taken: both sides of the card from the picker, the portrait from the camera. */
    @Before
    public void fill() throws Exception {
        SignIn.signIn();
        screen = Robolectric.buildActivity(RealNameActivity.class, new Intent().putExtra("message", "")).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("张明");
        Pictures.images(2);
        screen.findViewById(R.id.v_identity_id01).performClick();
        Pictures.pick(screen, 1);
        screen.findViewById(R.id.v_identity_id02).performClick();
        Pictures.pick(screen, 1);
        screen.findViewById(R.id.v_identity_id03).performClick();
        // The third view starts an activity for a result with TAKE set, and the test answers it by
        // hand with one ImageItem.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(camera.intent.getBooleanExtra("TAKE", false));
        ImageItem photo = new ImageItem();
        // The path lies in the public Pictures folder; the submit test later expects the third
        // image sent to have content.
        photo.path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pic1.png").getPath();
        ArrayList<ImageItem> taken = new ArrayList<>();
        taken.add(photo);
        shadowOf(screen).receiveResult(camera.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, taken));
    }

    @Test
    public void submitsTheNameTheCheckedNumberAndThreePhotos() throws Exception {
        ((EditText) screen.findViewById(R.id.et_id)).setText("11010519491231002x");
        int before = realNames.size();
        screen.findViewById(R.id.tv_submit).performClick();
        waitUntil(screen::isFinishing);
        JsonObject sent = realNames.get(before).getAsJsonObject();
        // U0001 is the user key expected after SignIn.signIn.
        assertEquals("U0001", sent.get("UserKey").getAsString());
        assertEquals("张明", sent.get("Name").getAsString());
        assertEquals("11010519491231002X", sent.get("IDNumber").getAsString());
        assertEquals(3, sent.getAsJsonArray("images").size());
        assertTrue(Pictures.size(sent.getAsJsonArray("images").get(2).getAsString()) > 0);
    }

    @Test
    public void refusesABadIdNumberWithIDCardsMessage() {
        ((EditText) screen.findViewById(R.id.et_id)).setText("110105194912310021");
        int before = realNames.size();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("身份证校验码错误，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before, realNames.size());
    }
}
