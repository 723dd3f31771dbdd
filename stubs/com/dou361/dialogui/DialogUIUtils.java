/*
 * Stand-in for com.dou361.dialogui (DialogUI), which the registry does not serve: the loading
 * dialog and the custom-view dialog that the app shows, as framework Dialogs.
 */
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DialogUIUtils {
    private DialogUIUtils() {}

    /** The dialogs here take their context from each call, so there is nothing to set up. */
    public static void init(Context context) {}

    /** 加载中对话框：转圈和文字，vertical 为上下排列，whiteBackground 为白底深色字 */
    public static Builder showLoading(Context context, CharSequence msg, boolean vertical,
                                      boolean cancelable, boolean outsideTouchable, boolean whiteBackground) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(whiteBackground ? Color.WHITE : Color.parseColor("#CC000000"));
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(whiteBackground ? Color.DKGRAY : Color.WHITE);
        text.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        content.addView(text);
        return new Builder(context, content, Gravity.CENTER, cancelable, outsideTouchable);
    }

    /** 以自定义布局显示的对话框，gravity 为窗口位置 */
    public static Builder showCustomAlert(Context context, View view, int gravity,
                                          boolean cancelable, boolean outsideTouchable) {
        return new Builder(context, view, gravity, cancelable, outsideTouchable);
    }

    /** 构建好的对话框，show() 显示并返回它 */
    public static final class Builder {
        private final Dialog dialog;

        private Builder(Context context, View view, int gravity, boolean cancelable, boolean outsideTouchable) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(outsideTouchable);
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            if (gravity == Gravity.BOTTOM) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }
}
