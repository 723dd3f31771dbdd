/*
 * Binds a list of ImageItem into a picture grid using the item_add_pic layout. Items whose name is
 * "add" show the platform add icon, and all others are loaded from their path with Glide. Every
 * tap is reported only by adapter position, so the host tells the add slot from a picture by
 * looking at its own list. PicHolder is also used by the other picture adapters in this package.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrovex.hzn.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 发布页的图片网格：name 为 "add" 的一项显示为加号，点击任一项交给 setonitemlistener
 */
public class AddDynamicAdpter extends RecyclerView.Adapter<AddDynamicAdpter.PicHolder> {

    /** 点击第 position 项 */
    public interface Onitemlistener {
        void setonitemlistener(int position);
    }

    /**
     * Kept by reference, not copied, so changes the host makes to it appear on the next bind.
     */
    List<ImageItem> list;
    Context context;
    Onitemlistener listener;

    public AddDynamicAdpter(List<ImageItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setonitemlistener(Onitemlistener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        ImageItem item = list.get(position);
        if ("add".equals(item.name)) {
            // Any pending Glide load is cleared first; otherwise an earlier request on a recycled
            // cell could finish later and cover the add icon.
            Glide.with(context).clear(holder.pic);
            holder.pic.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(item.path).into(holder.pic);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so it matches the list even after items are
            // inserted or removed.
            if (listener != null) listener.setonitemlistener(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the single ImageView item_pic; AddNoiceNewAdpter, AddSecurityPicAdpter,
     * AddStaffPicAdpter and AddWorkOrderImageAdpter reuse it too.
     */
    public static class PicHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_pic);
        }
    }
}
