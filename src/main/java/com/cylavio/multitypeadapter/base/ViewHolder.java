/*
 * A plain RecyclerView holder around one item view; StickyAdapter keeps its header view in one.
 */
package com.cylavio.multitypeadapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的 ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
