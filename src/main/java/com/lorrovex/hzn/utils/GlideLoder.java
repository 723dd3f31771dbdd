/*
 * Lets the image picker display images through GlideUtil: thumbnail and preview requests both go
 * to LoadPic, ignoring the requested width and height, and clearing the memory cache does nothing.
 */
package com.lorrovex.hzn.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class GlideLoder implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtil.GetInstans().LoadPic(path,activity,imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtil.GetInstans().LoadPic(path,activity,imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
