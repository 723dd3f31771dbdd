/*
 * Shows a message as a short Toast through the given Context.
 */
package com.example.skapplication.Utils;

import android.content.Context;
import android.widget.Toast;

/** 吐司提示 */
public class ToastUtils {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
