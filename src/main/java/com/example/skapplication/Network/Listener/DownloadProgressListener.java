/*
 * Progress callback that DownloadInterceptor calls after each read of a response body.
 */
package com.example.skapplication.Network.Listener;

/**
 * 下载进度：filePath 为下载保存的文件，read 为已读字节，total 为总字节（未知时 -1）
 */
public interface DownloadProgressListener {
    void onProgress(String filePath, long read, long total, boolean done);
}
