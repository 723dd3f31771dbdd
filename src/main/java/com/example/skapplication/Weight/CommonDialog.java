/*
 * Builds a title-less Dialog from a layout and shows it from within the constructor. initContent
 * is called before show() and before the width is applied. Because this happens inside the
 * superclass constructor, a subclass's own field initializers have not run yet when its
 * initContent executes.
 */
package com.example.skapplication.Weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 以布局显示的对话框，创建即显示；子类在 initContent 中绑定控件
 */
public abstract class CommonDialog {

    /**
     * @param layoutId 对话框布局
     * @param width    对话框宽度（px）
     */
    public CommonDialog(Context context, int layoutId, int width) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        initContent(dialog, view);
        dialog.show();
        // Width in px, height wrapping the content, set on the window after show().
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract void initContent(Dialog dialog, View view);
}
