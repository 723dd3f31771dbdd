/*
 * Shows a path of CodeInfor levels as a row of names, with " >" after every name but the last.
 * Each name is clickable and reports its tap-time position and CodeInfor to OnClickItemListener;
 * the host decides what happens to the path. NameHolder, a single TextView, is also used by
 * HealthChoicePersonOrgAadpter.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;

import java.util.List;

/**
 * 组织选择的路径（全部 > 单位 > ...），点击某一级交给 OnClickItemListener
 */
public class HeaderOrgAdapter extends RecyclerView.Adapter<HeaderOrgAdapter.NameHolder> {

    public interface OnClickItemListener {
        void onClickItem(int position, CodeInfor infor);
    }

    /**
     * Kept by reference; the last entry is drawn without an arrow.
     */
    List<CodeInfor> list;
    Context context;
    OnClickItemListener listener;

    public HeaderOrgAdapter(List<CodeInfor> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(context).inflate(R.layout.item_org_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        CodeInfor infor = list.get(position);
        // For example, three levels A, B and C give the texts "A >", "B >" and "C".
        holder.name.setText(position < list.size() - 1 ? infor.getCodeName() + " >" : infor.getCodeName());
        // The click is set on the name view, not the whole row.
        holder.name.setOnClickListener(v -> {
            if (listener != null) listener.onClickItem(holder.getAdapterPosition(), infor);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class NameHolder extends RecyclerView.ViewHolder {
        TextView name;

        public NameHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_org_name);
        }
    }
}
