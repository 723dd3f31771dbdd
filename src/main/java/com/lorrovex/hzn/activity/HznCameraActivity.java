/*
 * Opens the back camera with CameraX, binds a preview and an image-capture use case to this
 * activity's lifecycle, and saves one photo into the cache directory. The shutter is wired only
 * after binding succeeds, so capture is set before it is used. On success the file path is
 * returned under "file"; on failure the button is re-enabled for another try.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.lorrovex.hzn.R;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * 拍照：后置相机预览，点拍照把照片存入缓存目录，交回 RESULT_OK 和 "file"（照片路径）
 */
public class HznCameraActivity extends BaseActivity {
    /** 拍照的请求码 */
    public static final int REQUECODE = 301;
    /**
     * Assigned inside the provider listener, not in onCreate.
     */
    private ImageCapture capture;
    private View take;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzn_camera);
        setTitle("拍照");
        PreviewView previewView = findViewById(R.id.hzn_camera_preview);
        take = findViewById(R.id.hzn_camera_take);
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor once the camera provider is ready.
        future.addListener(() -> {
            try {
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                capture = new ImageCapture.Builder().build();
                // Binding to this activity lets CameraX open and close the camera with its
                // lifecycle; a failure here, such as no back camera, lands in the catch.
                future.get().bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture);
                // Wired only after binding, so a tap cannot reach takePicture while capture is
                // null.
                take.setOnClickListener(v -> takePicture());
            } catch (Exception e) {
                Toasty.error(this, "打开相机失败").show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void takePicture() {
        // Stays disabled until the save ends, so a second capture cannot start meanwhile.
        take.setEnabled(false);
        // A millisecond timestamp keeps names distinct between shots; the cache directory may be
        // cleared by the system, so callers should use the file promptly.
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        capture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                        // Callbacks run on the main executor, so the result and finish happen on
                        // the UI thread.
                        setResult(RESULT_OK, new Intent().putExtra("file", file.getPath()));
                        finish();
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException e) {
                        Toasty.error(HznCameraActivity.this, "拍照失败").show();
                        // Re-enabled only on error; on success the screen closes.
                        take.setEnabled(true);
                    }
                });
    }
}
