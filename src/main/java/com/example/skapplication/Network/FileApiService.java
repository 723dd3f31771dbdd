/*
 * Declares the Retrofit endpoints of the file server as RxJava Observables: a streamed download
 * from any URL, folder or file downloads and uploads that post a request body, and two copy calls
 * that post to the same path. FileNetWorkManager builds instances from this interface and applies
 * FILE_URL and HTTP_TIME.
 */
package com.example.skapplication.Network;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileApiService {


    /**
     * Read once, when the interface is initialised, from the system property hzn.fileServer,
     * otherwise the fallback. It must end with a slash to be accepted as a Retrofit base URL.
     */
    String FILE_URL = System.getProperty("hzn.fileServer", "http://203.0.113.10:21000/");
    /**
     * Timeout in seconds for connecting and reading.
     */
    int HTTP_TIME = 300;

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> getNetworkDiskFile(@Url String fileUrl);

    /**
     * 公共空间文件下载
     */
    @Streaming
    @POST("/api/Upload/DirectoryDown")
    Observable<String> downLoadNetworkDiskPublicFolderOrFile(@Body RequestBody body);


    /**
     * 个人空间下载
     */
    @Streaming
    @POST("/api/Upload/Down")
    Observable<String> downLoadNetworkDiskFolderOrFile(@Body RequestBody body);


    /**
     * 公共空间上传
     */
    @POST("/api/Upload/Directory")
    Observable<Boolean> uploadNetworkDiskPublicFile(@Body RequestBody body);

    /**
     * 单个文件上传
     */
    @POST("/api/Upload")
    Observable<Boolean> uploadNetworkDiskFile(@Body RequestBody body);


    /**
     * 复制转存
     */
    @POST("/api/Upload/CopyFile")
    Observable<Boolean> copyNetworkDiskFile(@Body RequestBody body);

    /**
     * 移动转存
     */
    @POST("/api/Upload/CopyFile")
    Observable<Boolean> shearNetworkDiskFile(@Body RequestBody body);
}
