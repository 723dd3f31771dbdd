package com.example.skapplication.Network;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Network.base.BaseObserver;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import network.Network;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.HznServer;

/** The Retrofit clients of the skapplication module against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientsTest {
    private final HznServer server = TestServer.get();
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

    @Test
    public void setParamBodiesReachTheServerAsJsonAndAnswersComeBackOnTheMainThread() {
        server.route("ElectronSchoolCard/99", call -> HznServer.answer(0, "ok", call.json));
        JSONArray numbers = new JSONArray();
        numbers.add(new JSONObject().fluentPut("number", "110"));
        AtomicReference<Object[]> out = new AtomicReference<>();
        NetWorkManager.getRequest().getElectronSchoolCardFamilyNumber(Network.setParam(new String[]{"relkey", "sosNumberList"}, new Object[]{"R1", numbers}, 99))
                .compose(RxUtils.rxSchedulerHelper(activity, true))
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        out.set(new Object[]{bean, Looper.myLooper() == Looper.getMainLooper()});
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        out.set(new Object[]{e});
                    }
                });
        waitUntil(() -> out.get() != null);
        ResponseBean bean = (ResponseBean) out.get()[0];
        assertEquals(true, out.get()[1]);
        assertEquals(0, bean.getCode());
        assertEquals("ok", bean.getMessage());
        assertEquals(99, bean.getData().getIntValue("action"));
        assertEquals("R1", bean.getData().getString("relkey"));
        assertEquals("110", bean.getData().getJSONArray("sosNumberList").getJSONObject(0).getString("number"));

        AtomicReference<Object[]> failed = new AtomicReference<>();
        NetWorkManager.getRequest().unbindElectronSchoolCard(Network.setParam(new String[]{"relkey"}, new Object[]{"R1"}, 98))
                .compose(RxUtils.rxSchedulerHelper(activity, false))
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        failed.set(new Object[]{bean});
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        failed.set(new Object[]{e.getMessage(), isNetWorkError});
                    }
                });
        waitUntil(() -> failed.get() != null);
        assertArrayEquals(new Object[]{"HTTP 404 Not Found", false}, failed.get());
    }

    @Test
    public void theDownloadInterceptorReportsProgressUpToTheWholeFile() throws Exception {
        List<long[]> progress = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        FileNetWorkManager manager = new FileNetWorkManager((filePath, read, total, done) -> {
            paths.add(filePath);
            progress.add(new long[]{read, total, done ? 1 : 0});
        }, "/sdcard/hzn.apk");
        byte[] bytes = manager.getRequest().getNetworkDiskFile(server.url() + "files/hzn.apk").map(ResponseBody::bytes).blockingFirst();
        long[] last = progress.get(progress.size() - 1);
        assertArrayEquals(new long[]{bytes.length, bytes.length, 1}, last);
        assertEquals("/sdcard/hzn.apk", paths.get(0));
    }
}
