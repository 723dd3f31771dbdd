/*
 * Stand-in for cn.finalteam.okhttpfinal (OkHttpFinal), which the registry does not serve:
 * the download callback. Every method is called on the main thread.
 */
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {
    public void onStart() {}

    /** @param progress 0..100; @param networkSpeed bytes per second */
    public void onProgress(int progress, long networkSpeed) {}

    public void onFailure() {}

    public void onDone() {}
}
