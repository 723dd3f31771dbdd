/*
 * Stand-in for cn.finalteam.okhttpfinal (OkHttpFinal), which the registry does not serve:
 * a file download over OkHttp that reports its progress on the main thread.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpRequest() {}

    public static void download(String url, File target, FileDownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            main.post(callback::onFailure);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    long done = 0;
                    long start = SystemClock.elapsedRealtime();
                    int lastProgress = -1;
                    File parent = target.getParentFile();
                    if (parent != null) parent.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                                long speed = done * 1000 / elapsed;
                                main.post(() -> callback.onProgress(progress, speed));
                            }
                        }
                    }
                    if (lastProgress != 100) main.post(() -> callback.onProgress(100, 0));
                    main.post(callback::onDone);
                } catch (IOException e) {
                    target.delete();
                    main.post(callback::onFailure);
                }
            }
        });
    }
}
