/*
 * Stand-in for com.hcutils.hclibrary's HCSetFragmentDialog, which the registry does not serve: a
 * DialogFragment that shows one layout at a given gravity and size, set up by a builder chain.
 */
package com.hcutils.hclibrary.FragmentDialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class HCSetFragmentDialog extends DialogFragment {

    /** 布局创建后交给调用方查找和绑定控件 */
    public interface Getview {
        void getview(View view);
    }

    private FragmentManager manager;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int layout;
    private Getview getview;

    public static HCSetFragmentDialog Getinstace(FragmentManager manager) {
        HCSetFragmentDialog dialog = new HCSetFragmentDialog();
        dialog.manager = manager;
        return dialog;
    }

    public HCSetFragmentDialog setgravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public HCSetFragmentDialog setwith(int width) {
        this.width = width;
        return this;
    }

    public HCSetFragmentDialog setheight(int height) {
        this.height = height;
        return this;
    }

    public HCSetFragmentDialog setlayout(int layout) {
        this.layout = layout;
        return this;
    }

    public HCSetFragmentDialog getview(Getview getview) {
        this.getview = getview;
        return this;
    }

    /** 显示对话框（已显示时不重复添加），返回自身；立即提交，返回时布局的控件已创建 */
    public HCSetFragmentDialog show() {
        if (!isAdded()) showNow(manager, "HCSetFragmentDialog");
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layout, container, false);
        if (getview != null) getview.getview(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
    }
}
