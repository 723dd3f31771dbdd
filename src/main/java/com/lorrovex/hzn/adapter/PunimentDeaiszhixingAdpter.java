/*
 * Lists PunimentInfor.Execute entries, and each row shows the submitter name, time, memo and a
 * three-column image grid. The grid uses PunimentPicAdpter, whose callback reports the tapped path
 * and index. From that callback, the adapter turns the entry's whole image list into ImageItems
 * and opens ImagePreviewActivity at the tapped index.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.ImagePreviewActivity;
import com.lorrovex.hzn.bean.PunimentInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PunimentDeaiszhixingAdpter extends RecyclerView.Adapter<PunimentDeaiszhixingAdpter.PunimentDeaiszhixingHolder> {

    /**
     * Held by reference, so getItemCount reflects changes made by the caller once the adapter is
     * notified.
     */
    List<PunimentInfor.Execute> list;
    Context context;
    public PunimentDeaiszhixingAdpter(Context context, List<PunimentInfor.Execute> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PunimentDeaiszhixingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PunimentDeaiszhixingHolder(LayoutInflater.from(context).inflate(R.layout.puniment_deails_item_zhixing,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PunimentDeaiszhixingHolder holder, int position) {
        // Declared final so the image callback can capture it. The callback reads getImages again
        // at tap time.
        final PunimentInfor.Execute execute = list.get(position);

        holder.name.setText(execute.getSubmitterName());
        holder.time.setText(execute.getTime());
        holder.memo.setText(execute.getMemo());
        // Entries without images get an empty grid.
        if (execute.getImages()!=null && execute.getImages().size()>0){
            holder.recy.setAdapter(new PunimentPicAdpter(context, execute.getImages(), new PunimentPicAdpter.ItemCallBack() {
                @Override
                public void itemcallabck(String path, int pos) {
                    // The preview receives every image of this entry and opens at the tapped index
                    // pos. For example, tapping the third of five opens at 2.
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    // Wraps each image URL in an ImageItem with only path set, keeping the entry's
                    // order so the index pos lines up.
                    ArrayList<ImageItem> pics = new ArrayList<ImageItem>();
                    for (int i = 0; i < execute.getImages().size(); i++) {
                        ImageItem item = new ImageItem();
                        item.path = execute.getImages().get(i);
                        pics.add(item);
                    }
                    intent.putExtra("extra_image_items", pics);
                    intent.putExtra("selected_image_position", pos);
                    intent.putExtra("extra_from_items", true);
                    // Uses a plain start with no request code, since context is only a Context and
                    // no result comes back.
                    context.startActivity(intent);
                }
            }));
        } else holder.recy.setAdapter(null);
    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The grid's layout manager is set once per holder and reused across binds. Only the adapter
     * changes per entry.
     */
    class PunimentDeaiszhixingHolder extends RecyclerView.ViewHolder{
        TextView name,time,memo;
        RecyclerView recy;
        public PunimentDeaiszhixingHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            memo = itemView.findViewById(R.id.memo);
            recy = itemView.findViewById(R.id.recy);
            recy.setLayoutManager(new GridLayoutManager(context,3));
        }
    }
}
