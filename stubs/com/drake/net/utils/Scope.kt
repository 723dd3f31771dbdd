/*
 * Stand-in for drake Net's scopes: coroutines on the main thread bound to a lifecycle; a failure
 * is shown to the user as a toast of its message, scopeDialog shows a loading dialog meanwhile.
 */
package com.drake.net.utils

import android.app.Activity
import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleOwner.scope(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        TipUtils.toast(e.message)
    }
}

fun FragmentActivity.scopeDialog(block: suspend CoroutineScope.() -> Unit): Job = scopeDialog(this, block)

fun Fragment.scopeDialog(block: suspend CoroutineScope.() -> Unit): Job = scopeDialog(requireActivity(), block)

@Suppress("DEPRECATION")
private fun LifecycleOwner.scopeDialog(activity: Activity, block: suspend CoroutineScope.() -> Unit): Job {
    val dialog = ProgressDialog(activity).apply {
        setMessage("加载中...")
        show()
    }
    return scope(block).apply { invokeOnCompletion { dialog.dismiss() } }
}
