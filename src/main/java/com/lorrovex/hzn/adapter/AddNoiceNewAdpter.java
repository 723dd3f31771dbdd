/*
 * Shows an ImageItem list as a picture grid using AddDynamicAdpter's PicHolder. The entry named
 * "add" is drawn with the platform add icon, and the rest are loaded from their path with Glide.
 * Taps split on that same flag: the add entry calls setimage2 with no arguments, and a picture
 * calls setImage1 with its tap-time position and the item.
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
 * 通知的图片网格：name 为 "add" 的一项显示为加号（点击交给 setimage2），其余点击交给 setImage1
 */
public class AddNoiceNewAdpter extends RecyclerView.Adapter<AddDynamicAdpter.PicHolder> {

    public interface ItemListener {
        /** 点击第 position 张图片 */
        void setImage1(int position, ImageItem item);

        /** 点击加号 */
        void setimage2();
    }

    List<ImageItem> list;
    Context context;
    ItemListener listener;

    public AddNoiceNewAdpter(List<ImageItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddDynamicAdpter.PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddDynamicAdpter.PicHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddDynamicAdpter.PicHolder holder, int position) {
        ImageItem item = list.get(position);
        // Worked out once per bind and captured by the click handler, so a tap goes to the
        // callback that matches the image the cell shows.
        boolean add = "add".equals(item.name);
        if (add) {
            // Cancels any Glide load left on a recycled cell so it cannot replace the add icon.
            Glide.with(context).clear(holder.pic);
            holder.pic.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(item.path).into(holder.pic);
        }
        holder.itemView.setOnClickListener(v -> {
            // Taps made before setItemListener is called are ignored.
            if (listener == null) return;
            if (add) listener.setimage2();
            else listener.setImage1(holder.getAdapterPosition(), item);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
