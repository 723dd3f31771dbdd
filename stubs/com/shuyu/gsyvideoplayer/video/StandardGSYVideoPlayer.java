/*
 * Plain stand-in for GSYVideoPlayer's StandardGSYVideoPlayer, which the registry does not serve: a
 * framework VideoView under a bar with a back button and the title, and a full-screen button. It
 * plays the address given to setUp once startPlayLogic is called.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView, backButton, fullscreenButton;
    private View thumbImageView;
    private String url;
    private boolean started;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        backButton = button(context, "返回");
        titleView = button(context, "");
        titleView.setVisibility(GONE);
        backButton.setVisibility(GONE);
        bar.addView(backButton);
        bar.addView(titleView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullscreenButton = button(context, "全屏");
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        GSYVideoManager.add(this);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title);
        return true;
    }

    /** The cover, shown until the video starts. */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) removeView(thumbImageView);
        thumbImageView = view;
        addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** The stand-in has no bottom progress bar. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
    }

    /** The stand-in has no swipe gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** The stand-in raises no player events. */
    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    public void startPlayLogic() {
        if (url == null) return;
        if (thumbImageView != null) thumbImageView.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        started = true;
    }

    public void onVideoPause() {
        if (started) videoView.pause();
    }

    public void onVideoResume() {
        if (started) videoView.start();
    }

    /** Stops playback for good (GSYVideoManager.releaseAllVideos). */
    public void release() {
        if (started) videoView.stopPlayback();
        started = false;
    }
}
