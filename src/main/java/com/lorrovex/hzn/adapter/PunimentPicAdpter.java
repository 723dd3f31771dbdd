/*
 * Displays a list of image paths as pictures, reusing AddDynamicAdpter.PicHolder and its pic view
 * for each row. Each picture is loaded through GlideUtil. A tap passes the path and the current
 * position to the ItemCallBack supplied at construction.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.List;

/**
 * 图片地址列表；点击交给 ItemCallBack（地址与位置）
 */
public class PunimentPicAdpter extends RecyclerView.Adapter<AddDynamicAdpter.PicHolder> {

    public interface ItemCallBack {
        void itemcallabck(String path, int pos);
    }

    Context context;
    List<String> list;
    ItemCallBack itemCallBack;

    public PunimentPicAdpter(Context context, List<String> list, ItemCallBack itemCallBack) {
        this.context = context;
        this.list = list;
        this.itemCallBack = itemCallBack;
    }

    @NonNull
    @Override
    public AddDynamicAdpter.PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddDynamicAdpter.PicHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddDynamicAdpter.PicHolder holder, int position) {
        String path = list.get(position);
        GlideUtil.GetInstans().LoadPic(path, context, holder.pic);
        // The path is captured at bind time, while the position is read when the row is tapped.
        // getAdapterPosition returns NO_POSITION (-1) for a row that has been removed.
        holder.itemView.setOnClickListener(v -> itemCallBack.itemcallabck(path, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
