package com.lorrovex.hzn.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

/**
 * 常用工具
 */
public class DataUtil {

    /** 服务器返回内容中的 message；不是 JSON 时原样返回 */
    public static String getJSsonMessage(String json) {
        try {
            return new JSONObject(json).optString("message");
        } catch (Exception e) {
            return json;
        }
    }

    /** 当前网络："WIFI"、"MOBILE"（其他连接），无网络时为 "NONE" */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
