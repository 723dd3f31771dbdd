/*
 * Draws one synthetic stroke on PackSignView's inner signature view, then checks three things: the
 * pad stops reporting empty, getFile gives a non-empty PNG named sign_ plus digits, and a click on
 * the clean image empties the pad again.
 */
package com.lorrovex.hzn.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackSignViewTest {

    @Test
    public void savesTheSignatureAsAPngAndTellsAnEmptyPad() {
        PackSignView sign = new PackSignView(RuntimeEnvironment.getApplication());
        assertTrue(sign.isEmpty());
        long t = SystemClock.uptimeMillis();
        // The three events share down time t and come 0, 50 and 90 ms after it, so the view takes
        // them as one stroke from (10,10) to (90,40).
        sign.getSignView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.getSignView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 90, 40, 0));
        sign.getSignView().dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 90, 40, 0));
        assertFalse(sign.isEmpty());
        File file = sign.getFile();
        assertTrue(file.getName().matches("sign_\\d+\\.png"));
        assertTrue(file.length() > 0);

        sign.getCleanImage().performClick();
        assertTrue(sign.isEmpty());
    }
}
