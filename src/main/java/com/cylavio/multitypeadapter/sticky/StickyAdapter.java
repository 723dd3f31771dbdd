/*
 * Wraps another adapter and passes item count, view types, creation and binding straight to it, so
 * the list shows that adapter's rows. Once attached, an item decoration draws a separate header
 * view over the list. The header belongs to the group of the top visible row. One header holder is
 * cached together with the position it was bound for. It is rebuilt only when that position
 * changes, or after the wrapped adapter reports a full change.
 */
package com.cylavio.multitypeadapter.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylavio.multitypeadapter.base.ViewHolder;

/**
 * 吸顶列表：包装 adapter 显示它的列表项，并把第一个可见项所在分组的头部固定画在列表顶部，
 * 下一个头部到达时把它顶上去。isHeader 决定哪些位置是分组头部。
 */
public abstract class StickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected RecyclerView.Adapter adapter;
    /**
     * Built on demand in drawHeader and never added to the RecyclerView; it exists only to be
     * drawn onto the canvas.
     */
    private ViewHolder header;
    /**
     * NO_POSITION (-1) never equals a real header position, so the next draw is forced to build
     * and bind a fresh header.
     */
    private int headerPosition = RecyclerView.NO_POSITION;

    public StickyAdapter(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // Only full-change notifications are observed. One clears the cached position and repeats
        // the change on this adapter so the list rebinds.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerPosition = RecyclerView.NO_POSITION;
                notifyDataSetChanged();
            }
        });
    }

    /** 头部布局；0 表示没有单独的头部布局 */
    protected abstract int getLayoutId();

    /** position 是否是分组头部 */
    public abstract boolean isHeader(int position);

    public abstract void onBindHeaderViewHolder(ViewHolder holder, int position);

    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        // Inflated against parent for layout params but not attached; position is not used, so
        // override this to choose a layout per group.
        return new ViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onDrawOver runs after the children are drawn, so the header paints above the rows.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                drawHeader(c, parent);
            }
        });
    }

    private void drawHeader(Canvas c, RecyclerView parent) {
        if (parent.getChildCount() == 0) return;
        // The adapter position of the top child, which can be NO_POSITION (-1); then the search
        // below finds nothing and no header is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back to the nearest header at or above the top row: with first=7 and headers at 0
        // and 5, position ends at 5.
        int position = first;
        while (position >= 0 && !isHeader(position)) position--;
        // No header at or above the top row, for example a list with no headers at all, means
        // nothing is drawn.
        if (position < 0) return;
        if (header == null || headerPosition != position) {
            header = onCreateHeaderViewHolder(parent, position);
            onBindHeaderViewHolder(header, position);
            View view = header.itemView;
            // The header is measured at the list's exact width and its own natural height, then
            // laid out at the origin, so it can be drawn without a parent.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headerPosition = position;
        }
        int height = header.itemView.getHeight();
        // The header stays at offset 0 unless the next header overlaps it. With height 60 and the
        // next header's top at 40, offset is -20 and the header slides up 20px; at top 100, min(0,
        // 40) keeps it at 0.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            // Only positions after first count, so the current group's own header row, if visible,
            // is skipped.
            if (p > first && isHeader(p)) {
                // the next group's header pushes this one up
                offset = Math.min(0, child.getTop() - height);
                break;
            }
        }
        // save/restore keep the translation from leaking into whatever draws on this canvas
        // afterwards.
        c.save();
        c.translate(0, offset);
        header.itemView.draw(c);
        c.restore();
    }
}
