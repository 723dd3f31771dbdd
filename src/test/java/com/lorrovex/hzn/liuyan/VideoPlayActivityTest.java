/*
 * Opens the video screen with the URI of a file stored on the test server and checks the state
 * that Robolectric's VideoView shadow records.
 */
package com.lorrovex.hzn.liuyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsTheVideoItIsHanded() throws Exception {
        // The file is 64 zero bytes; only its URI is compared, so the content does not matter.
        String uri = TestServer.get().store("class.mp4", new byte[64]);
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, new Intent().putExtra("uri", uri)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.base_head).getVisibility());
        VideoView video = a.findViewById(R.id.videoplay);
        assertEquals(uri, shadowOf(video).getVideoURIString());
        // START shows that playback was already requested during setup, without any click.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("123", video.getTransitionName());
        assertTrue(video.hasFocus());
    }
}
