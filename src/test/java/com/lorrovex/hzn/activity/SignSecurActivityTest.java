/*
 * Robolectric tests of the sign-off screen for check C0001, opened after sign-in. The user adds
 * photos, signs on a pad in a dialog fragment and commits; the first record of the server's
 * "checks" then holds the signature and the images. signaturePad taps the commit button and waits
 * for the dialog tagged "HCSetFragmentDialog" before returning its view.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignSecurActivityTest {
    private SignSecurActivity screen;

    @Before
    public void open() throws Exception {
        SignIn.signIn();
        screen = Robolectric.buildActivity(SignSecurActivity.class, new Intent().putExtra("key", "C0001")).setup().get();
    }

    /**
     * The first entry of "checks" is the record both tests read before and after committing.
     */
    private JsonObject check() {
        return TestServer.get().data().getAsJsonArray("checks").get(0).getAsJsonObject();
    }

    /** Opens the signature dialog and gives its pad. */
    private View signaturePad() {
        screen.findViewById(R.id.add_security_commit).performClick();
        // The dialog fragment is added after the click, so the test waits until it can be found by
        // its tag.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("HCSetFragmentDialog") != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("HCSetFragmentDialog")).requireView();
    }

    @Test
    public void signsOffTheRecordWithThePhotosAndTheSignature() throws Exception {
        // Two images are made available and picked after the add-picture tap; the record must end
        // with exactly two dealImage entries.
        Pictures.images(2);
        screen.findViewById(R.id.add_security_addpic).performClick();
        Pictures.pick(screen, 2);
        View dialog = signaturePad();
        View pad = dialog.findViewById(R.id.sign_view);
        // Down, move and up with rising event times draw one stroke, so the pad is not empty when
        // committed.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, 60, 0));
        dialog.findViewById(R.id.commit).performClick();
        // The screen finishes with RESULT_OK only after the commit has gone through.
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(Pictures.size(check().get("reciverSign").getAsString()) > 0);
        assertEquals(2, check().getAsJsonArray("dealImage").size());
    }

    @Test
    public void refusesWithoutASignature() {
        // Read before the commit, so the test can show that an empty signature leaves the stored
        // one unchanged.
        String signed = check().get("reciverSign").getAsString();
        View dialog = signaturePad();
        dialog.findViewById(R.id.commit).performClick();
        assertEquals("签名图片不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(signed, check().get("reciverSign").getAsString());
    }
}
