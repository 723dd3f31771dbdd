/*
 * Shows CodeInfor entries as names in the shared NameHolder, coloured by their ischeck flag:
 * primary colour with white text when checked, light grey with dark text otherwise. The adapter
 * does not change ischeck itself. A tap only goes to SetOnItemClick, as result when type is "P"
 * and as check for any other type, including null.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;

import java.util.List;

/**
 * 组织与人员的选择网格：选中的一项高亮；type 为 "P"（选人）时点击交给 result，否则交给 check
 */
public class HealthChoicePersonOrgAadpter extends RecyclerView.Adapter<HeaderOrgAdapter.NameHolder> {

    public interface SetOnItemClick {
        void result(CodeInfor infor);

        void check(CodeInfor infor);
    }

    Context context;
    List<CodeInfor> list;
    String type;
    SetOnItemClick setOnItemClick;

    public HealthChoicePersonOrgAadpter(Context context, List<CodeInfor> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setSetOnItemClick(SetOnItemClick setOnItemClick) {
        this.setOnItemClick = setOnItemClick;
    }

    @NonNull
    @Override
    public HeaderOrgAdapter.NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeaderOrgAdapter.NameHolder(LayoutInflater.from(context).inflate(R.layout.item_org_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderOrgAdapter.NameHolder holder, int position) {
        CodeInfor infor = list.get(position);
        // Boolean.TRUE.equals treats a null ischeck as unchecked without a separate null check.
        boolean checked = Boolean.TRUE.equals(infor.getIscheck());
        holder.name.setText(infor.getCodeName());
        // Both background and text colour are set on every bind, so a recycled cell drops the look
        // of the entry it showed before.
        holder.name.setBackgroundColor(checked ? context.getColor(R.color.colorPrimary) : Color.parseColor("#EEEEEE"));
        holder.name.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        holder.name.setOnClickListener(v -> {
            if (setOnItemClick == null) return;
            // "P".equals keeps a null type on the check branch instead of throwing.
            if ("P".equals(type)) setOnItemClick.result(infor);
            else setOnItemClick.check(infor);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
