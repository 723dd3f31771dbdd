/*
 * A Retrofit converter factory that decodes each response body with one shared Gson instance. A
 * registered adapter turns any JSON element declared as a fastjson JSONObject into one by
 * rewriting the element as text and parsing it with fastjson. Thus ResponseBean.data keeps its
 * full untyped structure.
 */
package com.example.skapplication.Network.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 以 Gson 解析返回内容；fastjson 的 JSONObject 字段按原样保留
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> JSON.parseObject(json.toString()))
                .create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once, when Retrofit asks for a converter for a method's return type, then
        // reused for every body of that type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            // try-with-resources closes the body after parsing, including when fromJson throws.
            try (ResponseBody b = body) {
                return adapter.fromJson(b.charStream());
            }
        };
    }
}
