package com.lorrovex.hzn;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import java.util.List;

/** What the tests do with popup windows (BasePopup's), which the screens that open them do not hand out. */
public final class Popups {
    private Popups() {}

    /** The shown view with this id in the newest window that holds one, or null. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), id);
            if (v != null) return (V) v;
        }
        return null;
    }

    // A popup's window root (BasePopup's proxy) does not look into its children by id, so they are walked.
    private static View find(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the view with this id to show, and taps it. */
    public static void click(int id) {
        Screens.waitUntil(() -> find(id) != null);
        find(id).performClick();
    }
}
