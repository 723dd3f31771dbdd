/*
 * Lazily builds one Retrofit ApiService and returns the same one on every later call. The base URL
 * comes from the system property hzn.server, falling back to a local address. Responses are parsed
 * by this program's GsonConverterFactory, and calls come back as RxJava3 Observables.
 */
package com.example.skapplication.Network;

import com.example.skapplication.Network.converter.GsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 学校服务器的 Retrofit 接口，地址取自设置 hzn.server
 */
public class NetWorkManager {
    /**
     * volatile lets a thread that sees a non-null value also see the fully built service.
     */
    private static volatile ApiService request;

    public static ApiService getRequest() {
        // Double-checked locking: the first check skips the lock once the service exists; the
        // second stops two threads that both saw null from building it twice.
        if (request == null) {
            synchronized (NetWorkManager.class) {
                if (request == null) {
                    request = new Retrofit.Builder()
                            .baseUrl(System.getProperty("hzn.server", "http://127.0.0.1:8765/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                            .build()
                            .create(ApiService.class);
                }
            }
        }
        return request;
    }
}
