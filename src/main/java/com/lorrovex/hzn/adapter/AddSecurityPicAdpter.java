/*
 * Shows every ImageItem in the list by loading its path into the shared PicHolder with Glide, with
 * no add icon of its own. Clicks and long clicks both go to the ItemOnclick given in the
 * constructor, together with the item and its position at tap time.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrovex.hzn.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 图片列表：path 为空的一项是空位；点击、长按交给 ItemOnclick
 */
public class AddSecurityPicAdpter extends RecyclerView.Adapter<AddDynamicAdpter.PicHolder> {

    public interface ItemOnclick {
        void onclickResult(ImageItem imageItem, int position);

        void onLongClickResuklt(ImageItem imageItem, int position);
    }

    Context context;
    List<ImageItem> list;
    /**
     * Passed in the constructor and called without a null check, so it has to be non-null.
     */
    ItemOnclick itemOnclick;

    public AddSecurityPicAdpter(Context context, List<ImageItem> list, ItemOnclick itemOnclick) {
        this.context = context;
        this.list = list;
        this.itemOnclick = itemOnclick;
    }

    @NonNull
    @Override
    public AddDynamicAdpter.PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddDynamicAdpter.PicHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddDynamicAdpter.PicHolder holder, int position) {
        ImageItem item = list.get(position);
        // Every item goes through Glide, including items with an empty path, so there is no
        // separate branch here for an empty slot.
        Glide.with(context).load(item.path).into(holder.pic);
        holder.itemView.setOnClickListener(v -> itemOnclick.onclickResult(item, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            itemOnclick.onLongClickResuklt(item, holder.getAdapterPosition());
            // Returning true consumes the long press, so an ordinary click does not also fire
            // after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
