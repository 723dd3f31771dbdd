/*
 * A RecyclerView meant to sit inside a scroll container: on every dispatched touch event it first
 * asks its parent not to intercept, so an enclosing scroller leaves the whole gesture to this
 * list.
 */
package com.lorrovex.hzn.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 嵌套在ScrollView里的RecyclerView
 */

class NestedScrollRecyclerView : RecyclerView {




    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs: AttributeSet? = null) : super(context, attrs)


    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(e)
    }
}
