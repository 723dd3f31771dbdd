package com.lorrovex.hzn.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 对焦框：点击处显示并收缩，对焦结束后隐藏
 */
class FocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFC107.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        visibility = INVISIBLE
    }

    /** 以 (x, y) 为中心显示，坐标与父布局相同 */
    fun showAnim(x: Float, y: Float) {
        translationX = x - left - width / 2f
        translationY = y - top - height / 2f
        scaleX = 1.4f
        scaleY = 1.4f
        visibility = VISIBLE
        animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }

    fun hide() {
        animate().cancel()
        visibility = INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
