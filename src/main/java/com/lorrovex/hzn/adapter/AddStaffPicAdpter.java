/*
 * Shows a list of StaffPicInfor as photo cells in the shared PicHolder, loading each file with
 * Glide. A cell counts as empty when its type is "" or it has no file. Empty cells are hidden
 * unless showEmpty is set, and they never get a click handler. Taps on filled cells go to the
 * Onclistk set through mysetonclistk.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.StaffPicInfor;

import java.io.File;
import java.util.List;

/**
 * 去向登记的照片格：有照片的格显示照片，点击交给 mysetonclistk；showEmpty 为 true 时空格也显示
 */
public class AddStaffPicAdpter extends RecyclerView.Adapter<AddDynamicAdpter.PicHolder> {

    /** 点击有照片的第 position 格；照片不带位置，经纬度为 null */
    public interface Onclistk {
        void onclick(int position, File picFile, View view, String longitude, String latitude);
    }

    List<StaffPicInfor> list;
    Context context;
    boolean showEmpty;
    Onclistk listener;

    public AddStaffPicAdpter(List<StaffPicInfor> list, Context context, boolean showEmpty) {
        this.list = list;
        this.context = context;
        this.showEmpty = showEmpty;
    }

    public void mysetonclistk(Onclistk listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AddDynamicAdpter.PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddDynamicAdpter.PicHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddDynamicAdpter.PicHolder holder, int position) {
        StaffPicInfor pic = list.get(position);
        // Either condition alone is enough, so a cell with a type but no file, or with a file but
        // type "", is still treated as empty.
        boolean empty = pic.getType().equals("") || pic.getFile() == null;
        // GONE hides the cell and frees its space; visibility is set on every bind because a
        // recycled cell may have been hidden before.
        holder.itemView.setVisibility(empty && !showEmpty ? View.GONE : View.VISIBLE);
        if (empty) {
            // Clearing the image and the handler keeps a recycled cell from showing or reporting
            // the photo it held before.
            Glide.with(context).clear(holder.pic);
            holder.itemView.setOnClickListener(null);
            return;
        }
        Glide.with(context).load(pic.getFile()).into(holder.pic);
        holder.itemView.setOnClickListener(v -> {
            // Also passes the tapped view, and null for longitude and latitude as the interface
            // notes.
            if (listener != null) listener.onclick(holder.getAdapterPosition(), pic.getFile(), v, null, null);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
