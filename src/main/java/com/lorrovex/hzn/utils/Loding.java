package com.lorrovex.hzn.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示框：new Loding().init(context).show("正在上传…") 显示，返回的 Tool 改文字、关闭
 */
public class Loding {
    private Context context;

    public Loding init(Context context) {
        this.context = context;
        return this;
    }

    public Tool show(String text) {
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        textView.setText(text);
        box.addView(textView);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.show();
        return new Tool(dialog, textView);
    }

    /** 显示中的提示框 */
    public static class Tool {
        private final Dialog dialog;
        private final TextView textView;

        Tool(Dialog dialog, TextView textView) {
            this.dialog = dialog;
            this.textView = textView;
        }

        public void setText(String text) {
            textView.setText(text);
        }

        public void dismiss() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
