/*
 * Base adapter for a collapsible tree shown as a flat list. treeList holds only the nodes
 * currently visible, in display order. openChilds splices a node's children in right after it, and
 * closeChilds removes them along with any open descendants. Subclasses supply the row count and
 * fill each row, and binding picks ItemViewHasChild or ItemViewNoChild depending on whether the
 * node has children. Every row uses one layout, and the given ids are looked up once per holder.
 */
package com.lorrovex.hzn.adapter.TreeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 树形列表适配器：treeList 为显示中的节点，展开时下级插在节点之后、收起时移除；每行用同一个布局，
 * ids 中的控件放在 ViewHolder.views 里
 */
public abstract class CommonTreeAdapter extends RecyclerView.Adapter<CommonTreeAdapter.ViewHolder> {
    /**
     * Shared with the caller and modified in place by openChilds and closeChilds.
     */
    private final List<TreeNode> treeList;
    private final int layoutId;
    private final int[] ids;
    private final int viewType;
    private final boolean leafAsChild;

    /**
     * @param viewType    行的类型
     * @param leafAsChild 为 true 时没有下级的行也由 ItemViewHasChild 填写
     */
    public CommonTreeAdapter(List<TreeNode> treeList, int layoutId, int[] ids, int viewType, boolean leafAsChild) {
        this.treeList = treeList;
        this.layoutId = layoutId;
        this.ids = ids;
        this.viewType = viewType;
        this.leafAsChild = leafAsChild;
    }

    /**
     * Binding reads treeList at every position below this count, so the count must not exceed the
     * size of treeList.
     */
    protected abstract int getCount(List<TreeNode> nodes);

    protected abstract void ItemViewHasChild(ViewHolder holder, int position, int level, boolean isOpenStatus);

    protected abstract void ItemViewNoChild(ViewHolder holder, int position, int level);

    /** 在 position 之后插入 node 的下级 */
    public void openChilds(TreeNode node, int position) {
        // Children are inserted at position + 1 in their stored order; opening the node at 2 with
        // three children puts them at 3, 4 and 5. Neither this method nor closeChilds sets the
        // node's own open flag or notifies the adapter, so callers must do both.
        treeList.addAll(position + 1, node.getChilds());
    }

    /** 移除 node 显示中的各级下级（展开的一并收起） */
    public void closeChilds(TreeNode node) {
        // Closing goes depth first: grandchildren are removed before their parent and their open
        // flags are reset. A later open therefore shows only the direct children.
        for (TreeNode child : node.getChilds()) {
            if (child.isOpenStatus()) {
                closeChilds(child);
                child.setOpenStatus(false);
            }
            // List.remove uses equals, which TreeNode does not override, so the first entry that
            // is this very node object is removed. A child that is not in the list is left alone.
            treeList.remove(child);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report the same type, so a single pool of holders serves the whole tree.
        return viewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), ids);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeNode node = treeList.get(position);
        // With leafAsChild true, every row goes through ItemViewHasChild. Otherwise only nodes
        // with at least one child do.
        if (leafAsChild || node.getChilds().size() > 0) {
            ItemViewHasChild(holder, position, node.getLevel(), node.isOpenStatus());
        } else {
            ItemViewNoChild(holder, position, node.getLevel());
        }
    }

    @Override
    public int getItemCount() {
        return getCount(treeList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** 与 ids 一一对应的控件 */
        public final View[] views;

        ViewHolder(View itemView, int[] ids) {
            super(itemView);
            views = new View[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // findViewById returns null for an id that is not in the layout, so views can hold
                // null entries.
                views[i] = itemView.findViewById(ids[i]);
            }
        }
    }
}
