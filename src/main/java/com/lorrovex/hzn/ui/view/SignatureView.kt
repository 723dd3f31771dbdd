package com.lorrovex.hzn.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 手写签名板
 */
class SignatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val path = Path()
    private var empty = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                empty = false
            }
            else -> return true
        }
        parent?.requestDisallowInterceptTouchEvent(true)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /** 清除签名 */
    fun clear() {
        path.reset()
        empty = true
        invalidate()
    }

    fun isEmpty(): Boolean = empty

    /** 白底的签名图 */
    fun getSignatureBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawPath(path, paint)
        }
        return bitmap
    }

    /**
     * 透明底的签名图，未签名时为 null
     * @param trimBlankSpace 为 true 时裁去签名四周的空白
     */
    @JvmOverloads
    fun getTransparentSignatureBitmap(trimBlankSpace: Boolean = false): Bitmap? {
        if (isEmpty()) return null
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        if (trimBlankSpace) {
            path.computeBounds(bounds, true)
            bounds.inset(-paint.strokeWidth, -paint.strokeWidth)
        }
        val bitmap = Bitmap.createBitmap(bounds.width().toInt().coerceAtLeast(1), bounds.height().toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            translate(-bounds.left, -bounds.top)
            drawPath(path, paint)
        }
        return bitmap
    }
}
