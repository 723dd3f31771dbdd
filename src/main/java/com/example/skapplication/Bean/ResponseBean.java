/*
 * Common response envelope. Gson matches code, data and message by field name, and
 * GsonConverterFactory's adapter turns data into a fastjson JSONObject. A missing "code" leaves
 * the int at 0.
 */
package com.example.skapplication.Bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回：code 为 0 时成功
 */
public class ResponseBean {
    private int code;
    private JSONObject data;
    private String message;

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
