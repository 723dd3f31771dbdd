/*
 * Builds a Retrofit client for FileApiService on an OkHttp client with long timeouts and
 * header-level logging. When a progress listener is supplied, it also adds a download interceptor
 * that receives the listener and a file path. init() builds the Retrofit instance, and
 * getRequest() creates the service from it on the first call and caches it.
 */
package com.example.skapplication.Network;

import com.example.skapplication.Network.Listener.DownloadProgressListener;
import com.example.skapplication.Network.converter.GsonConverterFactory;
import com.example.skapplication.Network.interceptor.DownloadInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class FileNetWorkManager {

    private DownloadProgressListener downloadProgressListener=null;

    private volatile FileApiService request = null;
    private Retrofit retrofit;
    private String filePath;


    public FileNetWorkManager() {
        init();
    }

    /**
     * The listener and path must be assigned before init(), because init only adds the download
     * interceptor when the listener is non-null.
     */
    public FileNetWorkManager(DownloadProgressListener downloadProgressListener,String filePath) {
        this.downloadProgressListener = downloadProgressListener;
        this.filePath = filePath;
        init();
    }



    public FileNetWorkManager init() {

        // Connect and read use HTTP_TIME (300 s), while writes use a separate 3000-second literal.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(FileApiService.HTTP_TIME, TimeUnit.SECONDS)
                .readTimeout(FileApiService.HTTP_TIME, TimeUnit.SECONDS)
                .writeTimeout(3000, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(message -> {

                }).setLevel(HttpLoggingInterceptor.Level.HEADERS));

        if (downloadProgressListener!=null) {
            okHttpClientBuilder.addInterceptor(new DownloadInterceptor(downloadProgressListener,filePath));
        }

        OkHttpClient okHttpClient = okHttpClientBuilder.build();


        // ScalarsConverterFactory is registered first, so String and Boolean results, such as
        // those of the upload and download calls, are read as plain text; other types fall through
        // to the Gson factory.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(FileApiService.FILE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        return this;
    }


    /**
     * The service comes from whichever Retrofit instance init() built before the first call; once
     * it is cached, a later init() call does not replace it.
     */
    public FileApiService getRequest() {
        if (request == null) {
            synchronized (FileApiService.class) {
                request = retrofit.create(FileApiService.class);
            }
        }
        return request;
    }

}
