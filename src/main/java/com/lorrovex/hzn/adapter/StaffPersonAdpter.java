/*
 * Renders staff movement records as a block of text plus a set of photos built for each row.
 * Binding formats six fields into multi-line text, clears the photo container, then inflates one
 * ImageView per image uri and loads each through GlideUtil. Taps on the row and on each photo go
 * to the Setitempiclistener set through setSetitempiclistener. That listener must be set before
 * any tap, because the handlers call it without a null check.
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
import com.lorrovex.hzn.bean.StaffInfor;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.List;

/**
 * 人员去向记录：类型、时间、地址、事由、预计结束时间、位置和照片；点照片或整条交给 Setitempiclistener
 */
public class StaffPersonAdpter extends RecyclerView.Adapter<StaffPersonAdpter.StaffHolder> {

    public interface Setitempiclistener {
        /** 点了照片 uri；memo1、memo2 为登记时间和位置 */
        void setitempiclistener(String uri, ImageView imageView, String memo1, String memo2);

        /** 点了第 position 条 */
        void itemlistener(int position);
    }

    List<StaffInfor> list;
    Context context;
    Setitempiclistener setitempiclistener;

    public StaffPersonAdpter(List<StaffInfor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setSetitempiclistener(Setitempiclistener setitempiclistener) {
        this.setitempiclistener = setitempiclistener;
    }

    @NonNull
    @Override
    public StaffHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StaffHolder(LayoutInflater.from(context).inflate(R.layout.item_staff_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StaffHolder holder, int position) {
        StaffInfor staff = list.get(position);
        // For example, type Leave and time 09:00 give a first line of "Leave    09:00" with four
        // spaces between them, followed by lines for address, reason, end time and location. Null
        // fields print as null.
        holder.text.setText(staff.getType() + "    " + staff.getTime() + "\n地址：" + staff.getAddress() + "\n事由：" + staff.getReason()
                + "\n预计结束：" + staff.getEndTime() + "\n位置：" + staff.getLocation());
        holder.itemView.setOnClickListener(v -> setitempiclistener.itemlistener(holder.getAdapterPosition()));
        // Holders are reused, so the photos added for an earlier record are removed first. Without
        // this, images would pile up across rebinds.
        holder.pics.removeAllViews();
        for (String uri : staff.getImages()) {
            // With attachToRoot false, the inflated view takes the container's layout params but
            // is not attached here; it is added explicitly below. The cast requires the root of
            // item_add_pic to be an ImageView.
            ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_add_pic, holder.pics, false);
            GlideUtil.GetInstans().LoadPic(uri, context, image);
            // Each photo's listener captures its own uri and view, plus the record's time and
            // location, which arrive as memo1 and memo2.
            image.setOnClickListener(v -> setitempiclistener.setitempiclistener(uri, image, staff.getTime(), staff.getLocation()));
            holder.pics.addView(image);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class StaffHolder extends RecyclerView.ViewHolder {
        TextView text;
        LinearLayout pics;

        public StaffHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.staff_item_text);
            pics = itemView.findViewById(R.id.staff_item_pics);
        }
    }
}
