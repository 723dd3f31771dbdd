/*
 * An AppCompatImageView with just the code and XML-inflation constructors and no added behaviour.
 */
package com.lorrovex.hzn.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** 列表中的图片 */
public class HCImageView extends AppCompatImageView {
    public HCImageView(Context context) {
        super(context);
    }

    public HCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
