/*
 * Robolectric tests of the live playback screen, opened with a signed-in user and a live key in
 * its intent. open builds and resumes the activity, video reaches the VideoView inside the GSY
 * player, and viewing reads the viewer state the test server keeps for that key and teacher. The
 * stream URI and the viewer state change after setup() returns, so the tests poll them with
 * waitUntil rather than asserting at once.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.Screens;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.genBean.UserInfor;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LivePalyActivityTest {

    /**
     * The extras "userinfor" and "key" are what the screen reads; setup() runs create, start and
     * resume, so the player is on screen when this returns.
     */
    private static ActivityController<LivePalyActivity> open(UserInfor user, String key) {
        Intent intent = new Intent().putExtra("userinfor", user).putExtra("key", key);
        return Robolectric.buildActivity(LivePalyActivity.class, intent).setup();
    }

    private static ShadowVideoView video(LivePalyActivity a) {
        StandardGSYVideoPlayer player = a.findViewById(R.id.play);
        // The cast treats the player's first child as its VideoView; its shadow records the URI
        // and play state the tests assert on.
        return shadowOf((VideoView) player.getChildAt(0));
    }

    /** The state the stand-in holds for a viewer of a live key, or null. */
    private static String viewing(String key, String teaKey) {
        // Skips every live entry of another key, then returns the state of the first viewer whose
        // teaKey matches; null means either no live entry for the key or no such viewer, and the
        // L404 test relies on that.
        for (JsonElement live : TestServer.get().data().getAsJsonArray("lives")) {
            if (!live.getAsJsonObject().get("key").getAsString().equals(key)) continue;
            for (JsonElement v : live.getAsJsonObject().getAsJsonArray("viewers")) {
                if (v.getAsJsonObject().get("teaKey").getAsString().equals(teaKey)) return v.getAsJsonObject().get("state").getAsString();
            }
        }
        return null;
    }

    @Test
    public void playsTheStreamOfTheKeyAndReportsViewingOnAndOff() throws Exception {
        UserInfor user = SignIn.signIn();
        try (ActivityController<LivePalyActivity> c = open(user, "L002")) {
            LivePalyActivity a = c.get();
            waitUntil(() -> "rtmp://live.example.com/sch001/L002".equals(video(a).getVideoURIString()));
            assertEquals(ShadowVideoView.START, video(a).getCurrentVideoState());
            assertTrue(Screens.texts(a.findViewById(R.id.play)).contains("校门口 实时画面"));
            // "1" is the state the server holds while the teacher is watching; after pause it must
            // turn to "0".
            waitUntil(() -> "1".equals(viewing("L002", user.getTeaKey())));
            // Pausing the activity both pauses the video and reports the viewer as gone.
            c.pause();
            assertEquals(ShadowVideoView.PAUSE, video(a).getCurrentVideoState());
            waitUntil(() -> "0".equals(viewing("L002", user.getTeaKey())));
        }
    }

    @Test
    public void aKeyWithoutAStreamPlaysNothing() throws Exception {
        UserInfor user = SignIn.signIn();
        try (ActivityController<LivePalyActivity> c = open(user, "L404")) {
            // Nothing completes for an unknown key, so the test waits a fixed 500 ms instead of
            // polling for a change.
            Screens.settle(500);
            assertNull(video(c.get()).getVideoURIString());
            assertNull(viewing("L404", user.getTeaKey()));
        }
    }

    @Test
    public void backLeavesFullScreenBeforeTheScreen() throws Exception {
        try (ActivityController<LivePalyActivity> c = open(SignIn.signIn(), "L001")) {
            LivePalyActivity a = c.get();
            StandardGSYVideoPlayer player = a.findViewById(R.id.play);
            waitUntil(() -> video(a).getVideoURIString() != null);
            // Full screen requests landscape; the first back only restores portrait and keeps the
            // screen open, and only the player's own back button then finishes it.
            player.getFullscreenButton().performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
            a.onBackPressed();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
            assertFalse(a.isFinishing());
            player.getBackButton().performClick();
            assertTrue(a.isFinishing());
        }
    }
}
