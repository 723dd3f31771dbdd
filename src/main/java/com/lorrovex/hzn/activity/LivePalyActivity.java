/*
 * Plays a live stream in a GSY video player and reports whether the viewer is watching. onCreate
 * binds the player, reads the user info and live key extras, and asks for the stream info. The
 * player is set up and started only when that response arrives. Resume and pause each post state
 * "1" or "0" for this live key. Back first leaves landscape, then releases callbacks and closes.
 */
package com.lorrovex.hzn.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.LivePlayInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import es.dmoral.toasty.Toasty;

import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePalyActivity extends BaseActivity {
    /**
     * Filled from the first LivePlayInfor returned by getdata, and empty until then.
     */
    String video_uri = "";

    private StandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    UserInfor userInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        bindView(getWindow().getDecorView());
        setHead_line(false);
        // Both requests read this user object, so the screen depends on the "userinfor" extra
        // being present.
        userInfor = getIntent().getParcelableExtra("userinfor");
        livekey = getIntent().getStringExtra("key");
        getdata();
    }

    private void init() {
        // This runs only after getdata succeeds, because the title and URL come from
        // livePlayInfor.
        videoPlayer.setUp(video_uri, true, livePlayInfor.getLiveTitle());

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);

        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是旋转屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());

        //设置底部进度条样式
        videoPlayer.setBottomProgressBarDrawable(null);

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());

        videoPlayer.startPlayLogic();
    }

    LivePlayInfor livePlayInfor;

    //获取视频播放链接
    private void getdata() {
        NetworkRequest request = new NetworkRequest();
        request.setAction(3);
        request.setUrl("Live");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Live_arr_a3);
        request.setValues(new String[]{userInfor.getTeaEnterpriseKey(), livekey});
        // Code 0 means the body holds a "data" array. Only its first entry is used, and an empty
        // array leaves the player unset with no message.
        request.setCallBack((code, data) -> {
            if (code == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<LivePlayInfor> plays = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LivePlayInfor>>() {
                    }.getType());
                    if (plays != null && plays.size() > 0) {
                        livePlayInfor = plays.get(0);
                        video_uri = livePlayInfor.getLivePlay();
                        init();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and shown, and the player stays unset.
                    e.printStackTrace();
                    Toasty.info(LivePalyActivity.this, "服务器返回数据异常").show();
                }
            } else {
                // For other codes, the message taken from the response body is shown.
                Toasty.info(LivePalyActivity.this, DataUtil.getJSsonMessage(data)).show();
            }
        });
        Network.post(request, getLifecycle());
    }

    String livekey = "";
    /**
     * "1" while the screen is in the foreground, "0" after onPause. setstate sends the current
     * value.
     */
    String state = "1";

    private void setstate() {
        NetworkRequest request = new NetworkRequest();
        request.setAction(11);
        request.setUrl("Live");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Live_arr_a11);
        // Sends teacher key, live key, state and teacher name, in the order of Live_arr_a11.
        request.setValues(new String[]{userInfor.getTeaKey(), livekey, state, userInfor.getTeaName()});
        // The result is ignored; a failed report is not retried.
        request.setCallBack((code, data) -> {
        });
        Network.post(request, getLifecycle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume runs right after onCreate, so state "1" is reported on launch, before the
        // stream info has arrived.
        videoPlayer.onVideoPause();
        state = "0";
        setstate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        state = "1";
        setstate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not only this one.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The fullscreen button is wired to resolveByClick, so this click rotates back to
            // portrait and uses up the back press.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Removing the callbacks stops player events from reaching this activity while it
        // finishes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    private void bindView(View view) {
        videoPlayer = view.findViewById(R.id.play);
    }
}
