/*
 * Builds Glide options from any set of bound attributes and loads url into the ImageView. A
 * Drawable placeholder or error image wins over its resource id. Crop, corner and circle
 * transforms, size and cache settings apply only when their attribute is set.
 */
package com.lorrovex.hzn.ui.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 加载图片：url 为地址或资源；占位图、出错图；圆角、居中裁剪或圆形；尺寸；缓存
 */
@BindingAdapter(
    value = ["imageUrl", "placeholderDrawable", "placeholder", "errorDrawable", "error", "corner", "centerCrop",
        "circle", "width", "height", "skipMemory", "diskCache"],
    requireAll = false
)
/**
 * With requireAll false, an unbound Int or Boolean comes in as 0 or false, and an unbound nullable
 * one comes in as null.
 */
fun setImageUrl(
    view: ImageView, url: Any?, placeholderDrawable: Drawable?, placeholder: Int, errorDrawable: Drawable?, error: Int?,
    corner: Int?, centerCrop: Boolean?, circle: Boolean, width: Int?, height: Int?, skipMemory: Boolean?, diskCache: Boolean?,
) {
    var options = if (placeholderDrawable != null) RequestOptions().placeholder(placeholderDrawable) else RequestOptions().placeholder(placeholder)
    // When neither error attribute is set, the error image falls back to the placeholder.
    options = if (errorDrawable != null) options.error(errorDrawable) else options.error(error ?: placeholder)
    if (centerCrop == true) options = options.centerCrop()
    if (corner != null) options = options.transform(RoundedCorners(corner))
    if (circle) options = options.circleCrop()
    // Size is fixed only when both width and height are given.
    if (width != null && height != null) options = options.override(width, height)
    if (skipMemory == true) options = options.skipMemoryCache(true)
    // Only an explicit false turns off disk caching; null keeps Glide's default.
    if (diskCache == false) options = options.diskCacheStrategy(DiskCacheStrategy.NONE)
    // Glide.with(view) ties the load to the view's lifecycle.
    Glide.with(view).load(url).apply(options).into(view)
}
