/*
 * Wraps a BottomSheetDialog showing the given view with a background color, full width and a fixed
 * pixel height. The peek height is set to that same height, so the sheet opens to show the whole
 * view. show and dismiss pass straight to the dialog.
 */
package com.example.skapplication.Weight;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹出框
 */
public class CommonBottomSheet {
    private final BottomSheetDialog dialog;

    /**
     * @param backgroundColor 背景色，如 "#ffffff"
     * @param height          高度（px）
     * @param cancelable      返回键、点外部可否关闭
     * @param view            内容
     */
    public CommonBottomSheet(Context context, String backgroundColor, int height, boolean cancelable, View view) {
        dialog = new BottomSheetDialog(context);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, before the
        // dialog is set up.
        view.setBackgroundColor(Color.parseColor(backgroundColor));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        dialog.setCancelable(cancelable);
        // With the peek height equal to the content height, the collapsed state already shows all
        // of it.
        dialog.getBehavior().setPeekHeight(height);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
