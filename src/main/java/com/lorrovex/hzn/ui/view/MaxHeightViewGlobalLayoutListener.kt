package com.lorrovex.hzn.ui.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * 布局后高度超过 maxHeight 时把 view 的高度固定为 maxHeight，内容不足 maxHeight 时恢复自适应
 */
class MaxHeightViewGlobalLayoutListener(private val view: View, private val maxHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.height > maxHeight) {
            view.layoutParams = view.layoutParams.apply { height = maxHeight }
        } else if (view.layoutParams.height == maxHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
            if (view.measuredHeight < maxHeight) view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }
}
