/*
 * Shows a mixed List<Object> in the shared PicHolder. ImageItem entries load their path with
 * Glide, and anything else is drawn with the platform add icon. Taps pass the raw object and its
 * tap-time position to OnImageOnclik, so the host checks the object's type to tell a picture from
 * the add entry.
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
 * 工单图片：ImageItem 显示图片，字符串 "add" 显示为加号；点击交给 OnImageOnclik
 */
public class AddWorkOrderImageAdpter extends RecyclerView.Adapter<AddDynamicAdpter.PicHolder> {

    public interface OnImageOnclik {
        void onImageOnclik(Object item, int position);
    }

    Context context;
    /**
     * ImageItem and other entries sit side by side; the class of an entry, not a name field,
     * decides how its cell looks.
     */
    List<Object> list;
    OnImageOnclik onImageOnclik;

    public AddWorkOrderImageAdpter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnImageOnclik(OnImageOnclik onImageOnclik) {
        this.onImageOnclik = onImageOnclik;
    }

    @NonNull
    @Override
    public AddDynamicAdpter.PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddDynamicAdpter.PicHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddDynamicAdpter.PicHolder holder, int position) {
        Object item = list.get(position);
        // Only the class is checked, so any non-ImageItem entry, not just "add", gets the add
        // icon.
        if (item instanceof ImageItem) {
            Glide.with(context).load(((ImageItem) item).path).into(holder.pic);
        } else {
            // Cancels any load left on a recycled cell before the icon is set.
            Glide.with(context).clear(holder.pic);
            holder.pic.setImageResource(android.R.drawable.ic_input_add);
        }
        holder.itemView.setOnClickListener(v -> {
            // Does nothing until setOnImageOnclik has been called.
            if (onImageOnclik != null) onImageOnclik.onImageOnclik(item, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
