/*
 * Stand-in for drake Net's TipUtils: a short toast from any thread, shown with the application's
 * context (the framework's current application, as drake Net holds it after its initialisation).
 */
package com.drake.net.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object TipUtils {
    @JvmStatic
    fun toast(message: CharSequence?) {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, message, Toast.LENGTH_SHORT).show() }
    }
}
