/*
 * Posts form data to the backend and hands the reply back to the caller as the whole text plus its
 * type, message and data fields. OkhttpPost queues the request on OkHttp's own thread. Each
 * outcome is reduced to the text of one JSON object before result splits it and delivers it: a
 * network failure, a non-2xx status, a body that is not an object, or a good reply. Failures are
 * built by failure in the same type/message shape, so callers test type the same way in every
 * case. The callback runs on the main thread through handler when isMain is true, otherwise on
 * OkHttp's thread, and is dropped if the Activity given as context is destroyed by then.
 */
package com.lorrovex.hzn.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovex.hzn.network.ApiConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧版接口（表单提交）：请求发往 服务器地址+url，返回 {"type":"0","message":..,"data":..}
 */
public class OkHttpNetWork {
    private static OkHttpNetWork okHttpNetWork;
    /**
     * One client serves every request made through the shared instance, so its connection pool and
     * threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 返回结果：str 为完整内容，type 为 "0" 时成功，message 为提示（新增时为新记录的 key），data 为 data 字段的文本
     */
    public interface ReturnStr {
        void setStr(String str, String type, String message, String data);
    }

    /**
     * Creates the instance on the first call; synchronized so two threads cannot each create one.
     */
    public static synchronized OkHttpNetWork getOkhttpNetWork() {
        if (okHttpNetWork == null) okHttpNetWork = new OkHttpNetWork();
        return okHttpNetWork;
    }

    /** isMain 为 true 时在主线程回调；页面已关闭则不回调 */
    public void OkhttpPost(String url, FormBody body, ReturnStr returnStr, Context context, boolean isMain) {
        // The path is appended to the base address as given, with no separator added.
        Request request = new Request.Builder().url(ApiConfig.getBaseUrl() + url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Type "-1" marks a failure that has no HTTP status.
                result(returnStr, context, isMain, failure("-1", "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    // For example, a 500 reply gives type "500" and message 服务器异常(500), and its
                    // body is not passed on.
                    result(returnStr, context, isMain, failure("" + response.code(), "服务器异常(" + response.code() + ")"));
                    return;
                }
                try {
                    // Only a JSON object passes here. Text such as "[1]", or malformed text,
                    // throws and is replaced, so the parse in result cannot fail on it.
                    JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    text = failure("-1", "服务器返回数据异常");
                }
                result(returnStr, context, isMain, text);
            }
        });
    }

    private static String failure(String type, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("message", message);
        return json.toString();
    }

    private void result(ReturnStr returnStr, Context context, boolean isMain, String str) {
        JsonObject json = JsonParser.parseString(str).getAsJsonObject();
        String type = text(json.get("type"));
        String message = text(json.get("message"));
        String data = text(json.get("data"));
        Runnable run = () -> {
            // This is checked when the callback is about to run, which with isMain is after the
            // post reaches the main thread. A context that is not an Activity, null included,
            // never blocks the callback.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            returnStr.setStr(str, type, message, data);
        };
        if (isMain) handler.post(run);
        else run.run();
    }

    /** A string as it is, an array or object as its JSON text, absent as "". */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        // For example, {"type":0,"data":{"a":1}} gives type "0" and data as the text {"a":1}.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
