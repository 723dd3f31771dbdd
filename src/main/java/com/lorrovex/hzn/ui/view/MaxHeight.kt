/*
 * Registers the returned listener on the view's tree observer, so the same listener and view can
 * later be passed to removeMaxHeight; a null receiver or view makes removal a no-op.
 */
package com.lorrovex.hzn.ui.view

import android.view.View

/**
 * 动态设置view最大高度
 */

fun View.maxHeight(maxHeight : Int): MaxHeightViewGlobalLayoutListener {
    return MaxHeightViewGlobalLayoutListener(this,maxHeight).apply {
        viewTreeObserver?.addOnGlobalLayoutListener(this)
    }
}

fun MaxHeightViewGlobalLayoutListener?.removeMaxHeight(view: View?){
    if(this == null || view == null){
        return
    }
    view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
}
