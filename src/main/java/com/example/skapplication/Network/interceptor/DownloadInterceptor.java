/*
 * OkHttp interceptor that reports download progress. It lets the request proceed, then wraps the
 * response body's source in a counting ForwardingSource. It returns a copy of the response whose
 * body serves that source while keeping the original content type and length. Progress is reported
 * only as the caller actually reads the body, not when the response arrives.
 */
package com.example.skapplication.Network.interceptor;

import com.example.skapplication.Network.Listener.DownloadProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度：返回内容被读取时向 listener 报告进度
 */
public class DownloadInterceptor implements Interceptor {
    private final DownloadProgressListener listener;
    private final String filePath;

    public DownloadInterceptor(DownloadProgressListener listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Every read by the consumer goes through the read override below before reaching the
        // original source.
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            // Running byte total for this one response body.
            long read;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                // At end of stream n is -1 and is not added, so read stays at the true total.
                if (n > 0) read += n;
                // Reports on every read, with done true only on the end-of-stream read; total is
                // -1 when the length is unknown. For a 1000-byte body read as 400 then 600:
                // (400,1000,false), (1000,1000,false), (1000,1000,true).
                listener.onProgress(filePath, read, body.contentLength(), n == -1);
                return n;
            }
        });
        // Type and length are passed through from the original body; only the source is replaced.
        return response.newBuilder().body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        }).build();
    }
}
