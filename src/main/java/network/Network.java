/*
 * Sends form or multipart POSTs to ApiConfig's base URL plus the request's url, and builds JSON
 * bodies for Retrofit calls. All three add an action field ahead of the request's pairs. send
 * enqueues each call on one shared OkHttpClient. Every outcome is turned into a code plus a JSON
 * string, whether a connection error, an HTTP error or an unreadable body, and deliver hands it to
 * the request's callback on the main thread. Failures use the same code and message shape, so
 * callers parse a single format.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovex.hzn.network.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 学校服务器接口：请求发往 服务器地址+url，带字段 action 与 keys/values，返回 {"code":0,"message":..,"data":..}
 */
public final class Network {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Network() {}

    /** 表单提交 */
    public static void post(NetworkRequest request, Lifecycle lifecycle) {
        FormBody.Builder form = new FormBody.Builder().add("action", String.valueOf(request.action));
        // keys and values are paired by index. values needs at least as many entries as keys, and
        // any extra values are not sent.
        for (int i = 0; i < request.keys.length; i++) form.add(request.keys[i], request.values[i]);
        send(request, form.build(), lifecycle);
    }

    /** 带文件的表单提交，文件按顺序放在 "file" 字段 */
    public static void file(NetworkRequest request, List<File> files, Lifecycle lifecycle) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("action", String.valueOf(request.action));
        for (int i = 0; i < request.keys.length; i++) form.addFormDataPart(request.keys[i], request.values[i]);
        // Every file goes under the field name "file" with its own name and a generic binary type,
        // in list order. An empty list sends only the fields.
        for (File f : files) form.addFormDataPart("file", f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream")));
        send(request, form.build(), lifecycle);
    }

    /** Retrofit 接口的请求体：{"action":action, names[i]:values[i] ...} */
    public static RequestBody setParam(String[] names, Object[] values, int action) {
        // fastjson keeps each value's own JSON type. A name that appears twice keeps the later
        // value.
        JSONObject json = new JSONObject();
        json.put("action", action);
        for (int i = 0; i < names.length; i++) json.put(names[i], values[i]);
        return RequestBody.create(json.toJSONString(), MediaType.get("application/json; charset=utf-8"));
    }

    private static void send(NetworkRequest request, RequestBody body, Lifecycle lifecycle) {
        // request.url is concatenated directly onto the base URL, so any separator between them
        // has to be in one of the two strings.
        Request http = new Request.Builder().url(ApiConfig.getBaseUrl() + request.url).post(body).build();
        CLIENT.newCall(http).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(request, lifecycle, -1, failure(-1, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; it runs before the status check, so
                // error responses are consumed too.
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(request, lifecycle, response.code(), failure(response.code(), "服务器异常(" + response.code() + ")"));
                    return;
                }
                try {
                    // A 2xx body must be a JSON object with a numeric code. The callback gets that
                    // code and the full unchanged text, so {"code":3,...} arrives as code 3.
                    deliver(request, lifecycle, JsonParser.parseString(text).getAsJsonObject().get("code").getAsInt(), text);
                } catch (RuntimeException e) {
                    // A non-object body, a missing code (a null lookup) or a non-numeric code all
                    // throw RuntimeExceptions here. Each becomes code -1 with a data-error
                    // message.
                    deliver(request, lifecycle, -1, failure(-1, "服务器返回数据异常"));
                }
            }
        });
    }

    /**
     * Builds {"code":c,"message":m}. For example, an HTTP 500 reaches the callback as code 500
     * with message "服务器异常(500)".
     */
    private static String failure(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json.toString();
    }

    /** A screen that is gone gets no answer. */
    private static void deliver(NetworkRequest request, Lifecycle lifecycle, int code, String data) {
        MAIN.post(() -> {
            // The state is checked when the posted task runs, not when the response arrives. A
            // screen destroyed in between is therefore also skipped.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) request.callBack.onResult(code, data);
        });
    }
}
