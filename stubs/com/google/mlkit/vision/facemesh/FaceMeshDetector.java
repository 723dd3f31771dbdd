/*
 * Plain stand-in for ML Kit's FaceMeshDetector (see FaceMeshDetection). In a YUV frame the face is
 * taken to be the pixels whose brightness differs by more than 40 from the average of the frame's
 * border; the answer is one face boxed around them, or none.
 */
package com.google.mlkit.vision.facemesh;

import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class FaceMeshDetector implements Closeable {
    private static final int CONTRAST = 40;

    FaceMeshDetector() {}

    public Task<List<FaceMesh>> process(InputImage image) {
        List<FaceMesh> faces = new ArrayList<>();
        Image media = image.getMediaImage();
        if (media == null) return Tasks.forException(new IllegalArgumentException("the stand-in reads camera frames only"));
        Image.Plane plane = media.getPlanes()[0];
        ByteBuffer y = plane.getBuffer();
        int w = media.getWidth(), h = media.getHeight(), row = plane.getRowStride(), step = plane.getPixelStride();
        long border = 0;
        for (int x = 0; x < w; x++) border += luma(y, x * step, 0) + luma(y, x * step, (h - 1) * row);
        for (int i = 0; i < h; i++) border += luma(y, 0, i * row) + luma(y, (w - 1) * step, i * row);
        int background = (int) (border / (2L * (w + h)));
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < h; i++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(luma(y, x * step, i * row) - background) > CONTRAST) {
                    left = Math.min(left, x);
                    right = Math.max(right, x + 1);
                    top = Math.min(top, i);
                    bottom = Math.max(bottom, i + 1);
                }
            }
        }
        if (right > left) faces.add(new FaceMesh(new Rect(left, top, right, bottom)));
        return Tasks.forResult(faces);
    }

    private static int luma(ByteBuffer y, int x, int rowStart) {
        return y.get(rowStart + x) & 0xFF;
    }

    @Override
    public void close() {
    }
}
