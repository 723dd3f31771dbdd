/*
 * Shows security check records as a list, one row per SecurityInfor from the list given to the
 * constructor, which the adapter keeps and reads on every bind. Each bind fills the text fields,
 * chooses the receiver signature label by comparing the record's receiver with the given user's
 * TeaKey, and builds two four-column picture grids, each backed by a new AddSecurityPicAdpter
 * whose taps open ImagePreviewActivity. Sign taps go out through the ItemOnclick callback, which
 * can be set or replaced at any time because the click listener reads the field only when tapped.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.ImagePreviewActivity;
import com.lorrovex.hzn.bean.SecurityInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class SecurityListAdpter  extends RecyclerView.Adapter<SecurityListAdpter.SecurityListHolder>{
    Context context;
    List<SecurityInfor> list;
    /**
     * Optional; while it is null, taps on the signature label do nothing.
     */
    ItemOnclick itemOnclick;
    /**
     * The signed-in user whose TeaKey decides whether an unsigned record shows the tap-to-sign
     * label; it must be non-null before the first bind.
     */
    UserInfor userInfor;

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    public SecurityListAdpter(Context context, List<SecurityInfor> list, UserInfor userInfor) {
        this.context = context;
        this.list = list;
        this.userInfor = userInfor;
    }

    @NonNull
    @Override
    public SecurityListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_secutiry_list_layout, viewGroup, false);
        return new SecurityListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SecurityListHolder holder, int i) {
        SecurityInfor infor = list.get(i);
        holder.content.setText(infor.getContent());
        holder.adress.setText(infor.getAddress());
        holder.push_name.setText(infor.getCheckerName());
        holder.push_time.setText(infor.getCheckTime());
        holder.recive_name.setText(infor.getReciverName());
        // Unsigned records can only be signed by the current user when they are the receiver
        if (TextUtils.isEmpty(infor.getReciverSign())){
            if (userInfor.getTeaKey().equals(infor.getReciver())){
                // The tap-to-sign text appears only for the receiver of a record that has no
                // receiver signature yet.
                holder.recive_sign.setText("点击签名");
                holder.recive_sign.setTextColor( context.getResources().getColor(R.color.check_color));
            } else {
                holder.recive_sign.setText("未签名");
                holder.recive_sign.setTextColor( context.getResources().getColor(R.color.ziticolor));
            }
        } else {
            // A non-empty receiver signature shows as signed, in the same colour as the tap
            // prompt, for every viewer.
            holder.recive_sign.setTextColor( context.getResources().getColor(R.color.check_color));
            holder.recive_sign.setText("已签名");
        }
        // The listener is attached in all three label states, so the callback also fires for
        // records already signed or meant for another receiver, and the callback has to tell these
        // apart. Setting it on every bind replaces the listener left by the previous record on a
        // reused holder.
        holder.recive_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( itemOnclick != null){
                    itemOnclick.signCallback(infor);
                }
            }
        });
        // Null and empty image lists both hide the first grid.
        if (infor.getImage() != null && infor.getImage().size() > 0){
            holder.recy.setVisibility(View.VISIBLE);
            // Each path string becomes an ImageItem with only its path set, so three paths give a
            // three-item grid in the same order.
            final List<ImageItem> itemList = new ArrayList<>();
            for (int j = 0; j < infor.getImage().size(); j++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = infor.getImage().get(j);
                itemList.add(imageItem);
            }
            AddSecurityPicAdpter addSecurityPicAdpter = new AddSecurityPicAdpter(context, itemList, new AddSecurityPicAdpter.ItemOnclick() {
                @Override
                public void onclickResult(ImageItem item, int index) {

                    // The preview gets the whole list plus the tapped index, so tapping the second
                    // of three pictures opens it at position 1 with all three passed; the cast
                    // holds because itemList is built as an ArrayList.
                    Intent intent = new Intent(context,ImagePreviewActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) itemList);
                    intent.putExtra("selected_image_position", index);
                    intent.putExtra("extra_from_items",true);
                    context.startActivity(intent);
                }

                // Long presses on a picture are ignored.
                @Override
                public void onLongClickResuklt(ImageItem item, int index) {

                }
            });
            holder.recy.setAdapter(addSecurityPicAdpter);
        } else {
            holder.recy.setVisibility(View.GONE);
        }

        // Deal images fill the second grid, whose shown or hidden state is set through the line2
        // layout rather than on recy2.
        if (infor.getDealImage() != null && infor.getDealImage().size() > 0){
            holder.line2.setVisibility(View.VISIBLE);
            final List<ImageItem> itemList = new ArrayList<>();
            for (int j = 0; j < infor.getDealImage().size(); j++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = infor.getDealImage().get(j);
                itemList.add(imageItem);
            }
            AddSecurityPicAdpter addSecurityPicAdpter = new AddSecurityPicAdpter(context, itemList, new AddSecurityPicAdpter.ItemOnclick() {
                @Override
                public void onclickResult(ImageItem item, int index) {

                    Intent intent = new Intent(context,ImagePreviewActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) itemList);
                    intent.putExtra("selected_image_position", index);
                    intent.putExtra("extra_from_items",true);
                    context.startActivity(intent);
                }

                @Override
                public void onLongClickResuklt(ImageItem item, int index) {

                }
            });
            holder.recy2.setAdapter(addSecurityPicAdpter);
        } else {
            holder.line2.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner so it can use the adapter's context; view lookups and both grid layout managers are
     * set up once per holder, leaving bind to swap adapters only.
     */
    class SecurityListHolder extends RecyclerView.ViewHolder{
        TextView content,adress,push_name,push_time,recive_name,recive_sign;
        RecyclerView recy,recy2;
        LinearLayout line2;
        public SecurityListHolder( View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_security_content);
            adress = itemView.findViewById(R.id.item_security_pos);
            recy = itemView.findViewById(R.id.item_security_recy);
            push_name = itemView.findViewById(R.id.item_security_push);
            push_time = itemView.findViewById(R.id.item_security_time);
            recive_name = itemView.findViewById(R.id.item_security_recive);
            recive_sign = itemView.findViewById(R.id.item_security_sign);
            recy2 = itemView.findViewById(R.id.item_security_recy2);
            line2 = itemView.findViewById(R.id.line2);
            // Both grids use four columns, so a record with five pictures takes two rows.
            recy2.setLayoutManager(new GridLayoutManager(context,4));
            recy.setLayoutManager(new GridLayoutManager(context,4));
        }
    }

    public interface ItemOnclick{
        void signCallback(SecurityInfor infor);
    }
}
