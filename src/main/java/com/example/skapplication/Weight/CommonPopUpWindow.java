/*
 * Shows a list of items in a focusable PopupWindow below an anchor view. Each row's text comes
 * from ArrayAdapter, which uses the item's toString. A click passes the popup, the item and its
 * index to the listener, which decides whether to dismiss it. When a Window was given, the page is
 * dimmed while the popup is open.
 */
package com.example.skapplication.Weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择列表，显示各项的文字；给了页面的 Window 时弹出期间页面变暗
 */
public class CommonPopUpWindow<T> {

    public interface Listener<T> {
        void onItemClick(PopupWindow popupWindow, T item, int position);
    }

    private final Context context;
    private final Window window;
    /**
     * Read at click time, not when the popup opens, so it can be set or replaced while the popup
     * is showing.
     */
    private Listener<T> listener;

    public CommonPopUpWindow(Context context) {
        this(context, null);
    }

    public CommonPopUpWindow(Context context, Window window) {
        this.context = context;
        this.window = window;
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    /** 在 anchor 下方弹出 list，宽 width（px） */
    public void startSimplePopUpWindow(View anchor, List<T> list, int width) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list));
        // The final true makes the popup focusable, so it takes key input while shown.
        PopupWindow popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // position indexes the same list the adapter displays, so the item always matches
                // the tapped row.
                listener.onItemClick(popupWindow, list.get(position), position);
            }
        });
        if (window != null) {
            // Dims to 0.6 while open; the dismiss listener sets alpha back to 1 on every
            // dismissal, whatever it was before.
            setAlpha(0.6f);
            popupWindow.setOnDismissListener(() -> setAlpha(1f));
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Called only when window is non-null, from the branch above.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
