package network;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.HznServer;

/** The form clients (network.Network and OkHttpNetWork) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final HznServer server = TestServer.get();
    private final Lifecycle lifecycle = Robolectric.buildActivity(ComponentActivity.class).setup().get().getLifecycle();

    /** One answer of Network: code, body and whether it came on the main thread. */
    private Object[] post(String url, int action, String[] keys, String[] values, File... files) {
        AtomicReference<Object[]> out = new AtomicReference<>();
        NetworkRequest request = new NetworkRequest();
        request.setAction(action);
        request.setUrl(url);
        request.setKeys(keys);
        request.setValues(values);
        request.setCallBack((code, data) -> out.set(new Object[]{code, data, Looper.myLooper() == Looper.getMainLooper()}));
        if (files.length == 0) Network.post(request, lifecycle);
        else Network.file(request, Arrays.asList(files), lifecycle);
        waitUntil(() -> out.get() != null);
        return out.get();
    }

    private static String message(Object body) {
        return JsonParser.parseString((String) body).getAsJsonObject().get("message").getAsString();
    }

    @Test
    public void aPackageReachesOrder5UnderItsKeysAndTheAnswerComesOnTheMainThread() {
        Object[] added = post("Order", 5, NetworkConstant.Order_arr_a5, new String[]{"R1", "", "S01", "2", "120", "99", "年度套餐", "2025-09-01"});
        assertEquals(0, added[0]);
        assertEquals(true, added[2]);
        JsonObject stored = JsonParser.parseString((String) added[1]).getAsJsonObject().getAsJsonObject("data");
        JsonArray all = server.data().getAsJsonArray("orderTypes");
        assertEquals(stored, all.get(all.size() - 1));
        assertEquals("S01 2 120 99 年度套餐 2025-09-01 12", String.join(" ", stored.get("enterpriseNO").getAsString(), stored.get("type").getAsString(),
                stored.get("oldMoney").getAsString(), stored.get("money").getAsString(), stored.get("memo").getAsString(),
                stored.get("allow_update_time").getAsString(), stored.get("month").getAsString()));

        String key = stored.get("key").getAsString();
        assertEquals(0, post("Order", 5, NetworkConstant.Order_arr_a5, new String[]{"R1", key, "S01", "0", "20", "15", "月度套餐", "2025-10-01"})[0]);
        assertEquals(all.size(), server.data().getAsJsonArray("orderTypes").size());
        assertEquals("15", all.get(all.size() - 1).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void filesGoAsPartsNamedFileInTheirOrder() throws Exception {
        server.route("Probe/1", call -> HznServer.answer(0, call.params.get("folder"), call.files));
        File a = File.createTempFile("first", ".jpg"), b = File.createTempFile("second", ".jpg");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{2, 2});
        Object[] answer = post("Probe", 1, NetworkConstant.File_a0, new String[]{"NoticeImages"}, a, b);
        assertEquals(0, answer[0]);
        assertEquals("NoticeImages", message(answer[1]));
        JsonArray files = JsonParser.parseString((String) answer[1]).getAsJsonObject().getAsJsonArray("data");
        assertEquals(a.getName() + " " + b.getName(), files.get(0).getAsJsonObject().get("fileName").getAsString() + " "
                + files.get(1).getAsJsonObject().get("fileName").getAsString());
        assertEquals("file", files.get(1).getAsJsonObject().get("field").getAsString());
    }

    @Test
    public void refusalsMissingRoutesAndADeadServerGiveANonZeroCodeAndAMessageInBothClients() throws Exception {
        Object[] refused = post("Order", 5, NetworkConstant.Order_arr_a5, new String[]{"R1", "", "S01", "0", "", "", "", ""});
        assertEquals(1, refused[0]);
        assertEquals("请填写完整数据", message(refused[1]));
        Object[] missing = post("Nowhere", 3, NetworkConstant.Notice_a14, new String[]{"R1"});
        assertEquals(404, missing[0]);
        assertEquals("服务器异常(404)", message(missing[1]));
        String dead;
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        System.setProperty("hzn.server", dead);
        try {
            Object[] down = post("Order", 5, NetworkConstant.Order_arr_a5, new String[]{"R1", "", "S01", "0", "1", "1", "m", "d"});
            assertEquals(-1, down[0]);
            assertEquals("网络连接失败，请稍后重试", message(down[1]));
            Object[] okhttpDown = okhttpPost(OkHttpConstparas.GetEnpAttdDevice, OkHttpConstparas.GetEnpAttdDevice_Arr, new String[]{"E1"}, true);
            assertNotEquals("0", okhttpDown[1]);
            assertEquals("网络连接失败，请稍后重试", okhttpDown[2]);
        } finally {
            System.setProperty("hzn.server", server.url());
        }
    }

    /** One answer of OkHttpNetWork: raw, type, message, data and the thread. */
    private static Object[] okhttpPost(String url, String[] fields, String[] values, boolean main) {
        AtomicReference<Object[]> out = new AtomicReference<>();
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i++) body.add(fields[i], values[i]);
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(url, body.build(),
                (raw, type, message, data) -> out.set(new Object[]{raw, type, message, data, Looper.myLooper() == Looper.getMainLooper()}), null, main);
        waitUntil(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void anOkHttpAddAnswersItsNewKeyAsMessageAndItsDataAsText() {
        Object[] added = okhttpPost(OkHttpConstparas.AddWhiteList, OkHttpConstparas.AddWhiteList_Arr,
                new String[]{"R1", "浙A12345", "王老师", "0", "1", "2025-09-01", "2025-12-31"}, true);
        assertEquals("0", added[1]);
        assertEquals(true, added[4]);
        JsonArray list = server.data().getAsJsonArray("whiteList");
        JsonObject stored = list.get(list.size() - 1).getAsJsonObject();
        assertEquals(stored.get("key").getAsString(), added[2]);
        assertEquals(stored, JsonParser.parseString((String) added[3]));
        assertEquals("0", JsonParser.parseString((String) added[0]).getAsJsonObject().get("type").getAsString());
        assertEquals("浙A12345 王老师 2025-12-31", stored.get("CarNumber").getAsString() + " " + stored.get("Name").getAsString() + " " + stored.get("EndTime").getAsString());

        Object[] refused = okhttpPost(OkHttpConstparas.AddWhiteList, OkHttpConstparas.AddWhiteList_Arr,
                new String[]{"R1", "浙A12345", "王老师", "0", "1", "", ""}, false);
        assertEquals("1", refused[1]);
        assertEquals("停放日期不正确", refused[2]);
        assertEquals(false, refused[4]);
    }
}
