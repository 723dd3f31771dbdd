/*
 * Adds two binding attributes that show or hide views: one leaves space, one removes it.
 */
package com.lorrovex.hzn.ui.extension

import android.view.View
import androidx.databinding.BindingAdapter

/** 为 true 时不可见（仍占位） */
@BindingAdapter("invisible")
fun setInvisible(view: View, invisible: Boolean?) {
    // Null counts as false, so the view shows.
    view.visibility = if (invisible == true) View.INVISIBLE else View.VISIBLE
}

/** 为 false 时隐藏 */
@BindingAdapter("visibility")
fun setVisibility(view: View, visible: Boolean) {
    // false gives GONE, which also frees the view's space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
