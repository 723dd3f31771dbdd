/*
 * Stand-in for me.shaohui.bottomdialog (BottomDialog), which the registry does not serve: a
 * DialogFragment that shows one layout along the bottom of the screen at a given height and hands
 * the inflated view to a ViewListener, set up by a builder chain.
 */
package me.shaohui.bottomdialog;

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

public class BottomDialog extends DialogFragment {

    /** 布局创建后交给调用方绑定控件 */
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager manager;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int layoutRes;
    private ViewListener viewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.manager = manager;
        return dialog;
    }

    public BottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog show() {
        show(manager, "BottomDialog");
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layoutRes, container, false);
        if (viewListener != null) viewListener.bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
