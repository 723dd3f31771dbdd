/*
 * Binds a list of student attendance records to rows. Each row shows the name with the
 * organisation, the type, the time and the device, shows or hides its detail block per record, and
 * loads only the first photo. Taps on a row or on its photo go to an optional Itemlistener set
 * through setItmelistener, which receives either the record or the whole photo list. The adapter
 * itself never changes the list or the records.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.NewStudentKaoqinInforTwo;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.List;

/**
 * 学生考勤记录：显示详情时带设备与照片；点行看详情，点照片看图
 */
public class NewStudentKaoQinAdpter extends RecyclerView.Adapter<NewStudentKaoQinAdpter.KaoQinHolder> {
    Context context;
    List<NewStudentKaoqinInforTwo> list;
    /**
     * Optional. Each click handler reads it when tapped, so it can be set or replaced after rows
     * are bound, and taps are ignored while it is null.
     */
    Itemlistener itemlistener;

    public NewStudentKaoQinAdpter(Context context, List<NewStudentKaoqinInforTwo> list) {
        this.context = context;
        this.list = list;
    }

    public void setItmelistener(Itemlistener itemlistener) {
        this.itemlistener = itemlistener;
    }

    @NonNull
    @Override
    public KaoQinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KaoQinHolder(LayoutInflater.from(context).inflate(R.layout.item_new_student_kaoqin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KaoQinHolder holder, int position) {
        NewStudentKaoqinInforTwo infor = list.get(position);
        // Java string concatenation turns a null name or org into the text null. For name X and
        // org Y the row reads X(Y).
        holder.name.setText(infor.getName() + "(" + infor.getOrg() + ")");
        holder.type.setText(infor.getType());
        holder.time.setText(infor.getTime());
        holder.device.setText(infor.getDeviceName());
        List<String> images = infor.getImages();
        // A null or empty photo list hides the image view and skips loading, so no index is ever
        // read from an empty list.
        boolean hasImage = images != null && images.size() > 0;
        // Boolean.TRUE.equals treats a null isshow the same as false, so the detail block is
        // hidden without unboxing the flag.
        holder.details.setVisibility(Boolean.TRUE.equals(infor.getIsshow()) ? View.VISIBLE : View.GONE);
        holder.image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            // Only the first photo is loaded here. The full list is passed to imagelistener when
            // the photo is tapped.
            GlideUtil.GetInstans().LoadPic(images.get(0), context, holder.image);
        }
        // The position is read when the row is tapped, not captured at bind time, so it follows
        // later inserts and moves. RecyclerView returns NO_POSITION (-1) for a row no longer bound
        // to an item.
        holder.itemView.setOnClickListener(v -> {
            if (itemlistener != null) itemlistener.itemlistener(holder.getBindingAdapterPosition(), infor);
        });
        holder.image.setOnClickListener(v -> {
            if (itemlistener != null) itemlistener.imagelistener(holder.getBindingAdapterPosition(), holder.image, images);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface Itemlistener {
        void itemlistener(int position, NewStudentKaoqinInforTwo bean);

        void imagelistener(int position, ImageView view, List<String> list);
    }

    class KaoQinHolder extends RecyclerView.ViewHolder {
        TextView name, type, time, device;
        LinearLayout details;
        ImageView image;

        public KaoQinHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.kaoqin_item_name);
            type = itemView.findViewById(R.id.kaoqin_item_type);
            time = itemView.findViewById(R.id.kaoqin_item_time);
            details = itemView.findViewById(R.id.kaoqin_item_details);
            device = itemView.findViewById(R.id.kaoqin_item_device);
            image = itemView.findViewById(R.id.kaoqin_item_image);
        }
    }
}
