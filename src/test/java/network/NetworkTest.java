/*
 * Posts through both form clients when no real answer can come, and checks the code and message
 * each callback gets. A route the test server lacks gives the HTTP status. A port nobody listens
 * on, chosen through the hzn.server system property, gives a connection failure. The finally block
 * restores the property to the test server's URL for later tests.
 */
package network;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonParser;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The form clients (network.Network and OkHttpNetWork) when the server cannot answer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final String server = TestServer.get().url();
    private final Lifecycle lifecycle = Robolectric.buildActivity(ComponentActivity.class).setup().get().getLifecycle();

    /** One answer of Network: code and the message of its body. */
    private Object[] post(String url, int action, String[] keys, String[] values) {
        AtomicReference<Object[]> out = new AtomicReference<>();
        NetworkRequest request = new NetworkRequest();
        request.setAction(action);
        request.setUrl(url);
        request.setKeys(keys);
        request.setValues(values);
        // The callback's data must be JSON with a message field, or parsing throws and the result
        // is never set for waitUntil to see.
        request.setCallBack((code, data) -> out.set(new Object[]{code, JsonParser.parseString(data).getAsJsonObject().get("message").getAsString()}));
        Network.post(request, lifecycle);
        waitUntil(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void missingRoutesAndADeadServerGiveANonZeroCodeAndAMessageInBothClients() throws Exception {
        // An unknown route gives code 404 and a message with the status in brackets.
        assertEquals(List.of(404, "服务器异常(404)"), List.of(post("Nowhere", 3, NetworkConstant.Notice_a14, new String[]{"R1"})));
        String dead;
        // Port 0 takes a free port, and closing the socket at once leaves nothing listening there.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        System.setProperty("hzn.server", dead);
        try {
            assertEquals(List.of(-1, "网络连接失败，请稍后重试"),
                    List.of(post("Order", 5, NetworkConstant.Order_arr_a5, new String[]{"R1", "", "S01", "0", "1", "1", "m", "d"})));
            AtomicReference<String[]> okhttp = new AtomicReference<>();
            OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetEnpAttdDevice,
                    new FormBody.Builder().add(OkHttpConstparas.GetEnpAttdDevice_Arr[0], "E1").build(),
                    (raw, type, message, data) -> okhttp.set(new String[]{type, message}), null, true);
            waitUntil(() -> okhttp.get() != null);
            // For OkHttpNetWork the test only needs a type other than "0" and the same message
            // Network gave.
            assertNotEquals("0", okhttp.get()[0]);
            assertEquals("网络连接失败，请稍后重试", okhttp.get()[1]);
        } finally {
            System.setProperty("hzn.server", server);
        }
    }
}
