/*
 * Binds SignInfor records into rows with name, sign type, time, place and photo. setQuerystr
 * stores the search text and rebinds every row, and each bind colours the first match of that text
 * in the name. Row taps and photo taps go to separate ItemOnclickCaalback methods, and the photo
 * one also gets the tapped ImageView.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.SignInfor;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.List;

/**
 * 职工考勤记录：姓名中与搜索文字相同的部分标色；点行看详情，点照片看大图
 */
public class NewSignListAdpter extends RecyclerView.Adapter<NewSignListAdpter.SignHolder> {
    Context context;
    List<SignInfor> list;
    ItemOnclickCaalback callback;
    /**
     * Starts empty, so nothing is highlighted until setQuerystr is called with text.
     */
    String querystr = "";

    public NewSignListAdpter(Context context, List<SignInfor> list, ItemOnclickCaalback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    public void setQuerystr(String querystr) {
        this.querystr = querystr;
        // The whole list is rebound because any row's highlight may change with the new text.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignHolder(LayoutInflater.from(context).inflate(R.layout.item_new_sign_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignHolder holder, int position) {
        SignInfor infor = list.get(position);
        // A null name becomes empty text so SpannableString and indexOf have a string to work on.
        String name = infor.getTeaName() == null ? "" : infor.getTeaName();
        SpannableString text = new SpannableString(name);
        // An empty or null query skips the search, and only the first occurrence is coloured; for
        // example, name "abcab" with query "ab" gives at 0 and colours characters 0 to 2, leaving
        // the second "ab" plain.
        int at = TextUtils.isEmpty(querystr) ? -1 : name.indexOf(querystr);
        if (at >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
            text.setSpan(new ForegroundColorSpan(Color.RED), at, at + querystr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.name.setText(text);
        holder.type.setText(infor.getSignTypeName());
        holder.time.setText(infor.getTime());
        // Falls back to the device name when the address is null or empty.
        holder.address.setText(TextUtils.isEmpty(infor.getAddress()) ? infor.getDeviceName() : infor.getAddress());
        // Called on every bind, so a recycled row requests its own photo rather than keeping the
        // old one's request.
        GlideUtil.GetInstans().LoadPic(infor.getImage(), context, holder.image);
        holder.itemView.setOnClickListener(v -> callback.itemCallback(infor));
        // The ImageView is passed along so the host can work from the view that was tapped.
        holder.image.setOnClickListener(v -> callback.imageCallback(infor, holder.image));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ItemOnclickCaalback {
        void itemCallback(SignInfor signInfor);

        void imageCallback(SignInfor signInfor, ImageView imageView);
    }

    /**
     * Inner class that only caches the five views of item_new_sign_list.
     */
    class SignHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, type, time, address;

        public SignHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sign_item_image);
            name = itemView.findViewById(R.id.sign_item_name);
            type = itemView.findViewById(R.id.sign_item_type);
            time = itemView.findViewById(R.id.sign_item_time);
            address = itemView.findViewById(R.id.sign_item_address);
        }
    }
}
