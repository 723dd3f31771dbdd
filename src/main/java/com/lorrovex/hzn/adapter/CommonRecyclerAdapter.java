/*
 * Base adapter for single-layout lists. It inflates layoutId for each row, looks up the views
 * named in ids once per holder, and leaves all binding to initItemView. The list is private and
 * used only for the row count, so a subclass needs its own reference to read items.
 */
package com.lorrovex.hzn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用列表适配器：每行用同一个布局，ids 中的控件找好放在 ViewHolder.views 里，子类在 initItemView 中填内容
 */
public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder> {
    private final List<?> list;
    private final int layoutId;
    /**
     * Order matters: in each holder, views[i] is the view for ids[i].
     */
    private final int[] ids;

    public CommonRecyclerAdapter(List<?> list, int layoutId, int[] ids) {
        this.list = list;
        this.layoutId = layoutId;
        this.ids = ids;
    }

    /**
     * Called on every bind, including for recycled holders, so it should set every view it uses.
     */
    protected abstract void initItemView(ViewHolder holder, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving it to RecyclerView to
        // add the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), ids);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** 与 ids 一一对应的控件 */
        public final View[] views;

        ViewHolder(View itemView, int[] ids) {
            super(itemView);
            views = new View[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // An id that is missing from the layout leaves null at that index.
                views[i] = itemView.findViewById(ids[i]);
            }
        }
    }
}
