/*
 * Stand-in for drake Net's PageRefreshLayout.scope: a coroutine bound to the layout's lifecycle
 * that loads a page; a failure ends the refresh and is shown as a toast of its message.
 */
package com.drake.net.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun PageRefreshLayout.scope(block: suspend CoroutineScope.() -> Unit): Job {
    val owner = findViewTreeLifecycleOwner() ?: context as LifecycleOwner
    return owner.lifecycleScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            finish()
            TipUtils.toast(e.message)
        }
    }
}
