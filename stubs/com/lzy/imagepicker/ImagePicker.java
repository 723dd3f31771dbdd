/*
 * Stand-in for com.lzy.imagepicker (ImagePicker), which the registry does not serve: the shared
 * picker settings and the names of the extras and result codes its screens (ui/) use. There is no
 * cropping: every caller turns it off.
 */
package com.lzy.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    /** 选图页返回的已选图片 ArrayList<ImageItem> */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** 预览页起始位置 */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** 交给预览页及其返回的图片 ArrayList<ImageItem> */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** 预览的图片来自 EXTRA_IMAGE_ITEMS */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    /** 选图完成 */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** 从预览（可删除）页返回 */
    public static final int RESULT_CODE_BACK = 1005;

    private static final ImagePicker INSTANCE = new ImagePicker();

    /** Until a screen sets its own loader, images load through Glide directly. */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(path).into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(path).into(imageView);
        }

        @Override
        public void clearMemoryCache() {}
    };
    private boolean showCamera;
    private int selectLimit = 9;

    private ImagePicker() {}

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** 选图网格首格为拍照 */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {}

    /** Shapes only the crop, which this stand-in does not do. */
    public void setSaveRectangle(boolean saveRectangle) {}
}
