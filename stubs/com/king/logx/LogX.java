/*
 * Stand-in for com.king.logx (LogX), camera-scan's logger, which the registry does not serve:
 * its static calls as framework Log lines under the tag "LogX".
 */
package com.king.logx;

import android.util.Log;

public final class LogX {
    private static final String TAG = "LogX";

    private LogX() {}

    public static void d(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, String.format(message, args), t);
    }
}
