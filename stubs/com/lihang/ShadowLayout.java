/*
 * Stand-in for com.lihang ShadowLayout, which the registry does not serve: a FrameLayout around a
 * card's content, without the shadow drawing.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
