/*
 * Lists CodeInfor options as single text rows whose selected state mirrors each item's ischeck
 * flag. A tap hands the tapped item to the ItemOnclickCallBack given at construction. The adapter
 * changes no flag itself, so the caller must update ischeck and refresh the adapter to move the
 * highlight.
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
 * 筛选面板的选项（选中的一项标色），点选交给回调
 */
public class PopSignApter extends RecyclerView.Adapter<PopSignApter.PopHolder> {
    Context context;
    /**
     * Public so callers can swap or edit the options. Binding and getItemCount read it directly,
     * so changes appear only after a notify call.
     */
    public List<CodeInfor> list;
    ItemOnclickCallBack callBack;

    public PopSignApter(Context context, List<CodeInfor> list, ItemOnclickCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public PopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopHolder holder, int position) {
        CodeInfor infor = list.get(position);
        holder.text.setText(infor.getCodeAllName());
        // setSelected switches the row's selected state, which state-list drawables or colours in
        // the layout can use to mark the chosen option.
        holder.text.setSelected(infor.getIscheck());
        // The item captured here is the one bound to this holder. Each rebind replaces the
        // listener, so a recycled row reports its current item.
        holder.text.setOnClickListener(v -> callBack.callback(infor));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemOnclickCallBack {
        void callback(CodeInfor codeInfor);
    }

    class PopHolder extends RecyclerView.ViewHolder {
        TextView text;

        public PopHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.pop_sign_text);
        }
    }
}
