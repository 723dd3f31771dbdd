/*
 * A LinearLayoutManager that adds nothing: it only passes the context on, so it keeps that class's
 * default vertical orientation.
 */
package com.lorrovex.hzn.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** 纵向列表的 LayoutManager */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
