/*
 * Plays the video whose address arrives as the "uri" string extra, using the videoplay layout with
 * the platform's play, pause and seek control bar attached, and starts playback as soon as the
 * screen is created.
 */
package com.lorrovex.hzn.liuyan;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.view.ViewCompat;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.BaseActivity;

public class VideoPlayActivity extends BaseActivity {
    VideoView videoView;
    String uri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplay);
        // Read once and parsed into a Uri further down; nothing else in the activity uses it.
        uri = getIntent().getStringExtra("uri");

        setHead_line(false);

        videoView = findViewById(R.id.videoplay);
        ViewCompat.setTransitionName(videoView,"123");
        //1.准备好一个控制器
        MediaController mediaController = new MediaController(this);
        //2.设置VideoView与mediaController建立关联
        videoView.setMediaController(mediaController);

        videoView.setVideoURI(Uri.parse(uri));
        //开始播放并让VideoView获取焦点
        videoView.start();
        // Focus lets the attached controller receive key events.
        videoView.requestFocus();

    }
}
