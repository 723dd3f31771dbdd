package com.lorrovex.hzn.ui.view

import android.view.View
import android.view.ViewTreeObserver

/**
 * 布局后高度超过 maxHeight 时把 view 的高度固定为 maxHeight
 */
class MaxHeightViewGlobalLayoutListener(private val view: View, private val maxHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.height > maxHeight) {
            view.layoutParams = view.layoutParams.apply { height = maxHeight }
        }
    }
}
