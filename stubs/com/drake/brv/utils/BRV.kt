/*
 * Stand-in for drake BRV's set-up helpers: layout managers, a divider, the adapter's set-up and
 * the data-binding variable id that rows are bound with.
 */
package com.drake.brv.utils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

object BRV {
    /** The BR id of the variable each row's binding gets its model in (-1: none) */
    @JvmStatic
    var modelId: Int = -1
}

fun RecyclerView.linear(): RecyclerView = apply { layoutManager = LinearLayoutManager(context) }

fun RecyclerView.grid(spanCount: Int): RecyclerView = apply { layoutManager = GridLayoutManager(context, spanCount) }

fun RecyclerView.divider(drawable: Int): RecyclerView = apply {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(context, drawable)?.let { setDrawable(it) }
    })
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
