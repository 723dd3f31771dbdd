/*
 * Stand-in for com.lzy.imagepicker (ImagePicker), which the registry does not serve: how the
 * picker's screens load an image into a view (the app's GlideLoder implements it).
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** 选图网格中的缩略图 */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** 预览页中的大图 */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /** 选图页关闭时释放缓存 */
    void clearMemoryCache();
}
