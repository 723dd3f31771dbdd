package com.lorrovex.hzn.ui.extension

import android.view.View

/** 点击事件：block 以被点击的 View 为接收者 */
fun View.onClick(block: View.() -> Unit) = setOnClickListener { it.block() }
