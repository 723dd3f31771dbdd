/*
 * Shows attendance devices as check boxes and lets the user pick one. The selection lives in each
 * SheBeiInfor's ischeck flag. A row tap rewrites every flag so that exactly the tapped device is
 * checked, then refreshes the list. Binding reads the flag back into the check box.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.SheBeiInfor;

import java.util.List;

/**
 * 考勤设备单选：点一行选中它，其余取消
 */
public class StudentKaoqinShebeiAdpter extends RecyclerView.Adapter<StudentKaoqinShebeiAdpter.ShebeiHolder> {
    List<SheBeiInfor> list;
    Context context;

    public StudentKaoqinShebeiAdpter(List<SheBeiInfor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ShebeiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShebeiHolder(LayoutInflater.from(context).inflate(R.layout.item_student_kaoqin_shebei, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShebeiHolder holder, int position) {
        SheBeiInfor infor = list.get(position);
        holder.name.setText(infor.getAttdDeviceName());
        // A null flag counts as unchecked.
        holder.name.setChecked(Boolean.TRUE.equals(infor.getIscheck()));
        holder.itemView.setOnClickListener(v -> {
            for (SheBeiInfor one : list) {
                // The comparison is by reference, so only the tapped object becomes true, even if
                // another item holds equal data.
                one.setIscheck(one == infor);
            }
            // Every row is rebound because the previously checked row may be anywhere in the list.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShebeiHolder extends RecyclerView.ViewHolder {
        CheckBox name;

        public ShebeiHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.shebei_item_name);
        }
    }
}
