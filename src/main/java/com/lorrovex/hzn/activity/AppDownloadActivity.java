/*
 * Downloads an installer package from the URL in the "uri" extra into the app's cache directory,
 * showing percent progress, then opens the package installer on it. On failure the status text
 * becomes a retry button. Back presses are refused while this screen is open.
 */
package com.lorrovex.hzn.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.lorrovex.hzn.R;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * 软件下载界面
 **/
public class AppDownloadActivity extends Activity {

    TextView text;
    ProgressBar progressBar;

    File saveFile;
    String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_download_layout);

        text = findViewById(R.id.text_text);
        progressBar = findViewById(R.id.progress);

        uri = getIntent().getStringExtra("uri");

        // The file name is fixed, so each download writes to the same file.
        saveFile = new File(getCacheDir(), "hyx.apk");//缓存目录下的安装包文件

        startDownload();//开始下载

    }

    /**
     * 描述：开始下载
     */
    public void startDownload() {
        HttpRequest.download(uri, saveFile, new FileDownloadCallback() {
            @Override
            public void onStart() {
                super.onStart();
                text.setText("开始下载中，请稍候");
                // Clears the retry listener left by an earlier failure, so taps during a download
                // do not start a second one.
                text.setOnClickListener(null);
            }

            @Override
            public void onProgress(int progress, long networkSpeed) {
                super.onProgress(progress, networkSpeed);
                text.setText(progress + "%");
                progressBar.setProgress(progress);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                text.setText("下载失败,点击重新下载");
                // A retry reuses the same URL and target file.
                text.setOnClickListener((view) -> {
                    startDownload();
                });
            }

            @Override
            public void onDone() {
                super.onDone();
                text.setText("下载完成  文件保存在根目录hyx.apk");
                openFile(saveFile);
            }
        });
    }




    /**
     * 描述：打开apk
     */
    private void openFile(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.lorrovex.hzngov.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back button never closes this screen.
        Toasty.info(AppDownloadActivity.this, "正在更新软件，暂时不能返回").show();
    }

}
