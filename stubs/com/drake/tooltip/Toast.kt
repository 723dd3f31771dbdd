/*
 * Stand-in for com.drake.tooltip (Tooltip), which the registry does not serve: toast() as a
 * framework Toast on the application's context, from any thread.
 */
package com.drake.tooltip

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** 吐司提示，可在任意线程调用 */
fun toast(msg: CharSequence?) {
    val show = Runnable { Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}
