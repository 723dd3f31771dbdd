package com.lorrovex.hzn.activity;

/**
 * 图片预览：与图片选择器的预览相同（"extra_image_items" 图片，"selected_image_position" 起始位置）
 */
public class ImagePreviewActivity extends com.lzy.imagepicker.ui.ImagePreviewActivity {
}
