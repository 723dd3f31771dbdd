/*
 * Builds each row as a full-width CheckBox created in code without a layout file, and keeps its
 * state in the CodeInfor it shows. Bind reads ischeck into the box and a toggle writes it back, so
 * the selection can be read from the same list afterwards.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.bean.CodeInfor;

import java.util.List;

/** 权限组的勾选列表：显示 CodeAllName，勾选写入 ischeck */
public class ModifyExportAdpter extends RecyclerView.Adapter<ModifyExportAdpter.CheckHolder> {
    Context context;
    List<CodeInfor> list;

    public ModifyExportAdpter(Context context, List<CodeInfor> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CheckHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox check = new CheckBox(context);
        // RecyclerView.LayoutParams are used because the box is a direct RecyclerView child;
        // MATCH_PARENT makes the whole row width tappable.
        check.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CheckHolder(check);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckHolder holder, int position) {
        CodeInfor infor = list.get(position);
        // The previous listener is dropped first because setChecked below would otherwise fire it
        // and write this row's state into the CodeInfor the recycled box showed before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(infor.getCodeAllName());
        // A null ischeck shows as unchecked.
        holder.check.setChecked(Boolean.TRUE.equals(infor.getIscheck()));
        holder.check.setOnCheckedChangeListener((button, checked) -> infor.setIscheck(checked));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class CheckHolder extends RecyclerView.ViewHolder {
        CheckBox check;

        CheckHolder(@NonNull CheckBox itemView) {
            super(itemView);
            check = itemView;
        }
    }
}
