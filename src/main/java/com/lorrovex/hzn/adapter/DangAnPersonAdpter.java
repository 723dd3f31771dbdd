/*
 * Turns each row, a list of FieldInfor values, into a swipeable person card: the first field's
 * value names a photo under a fixed image host, the second is shown as the name, and a fourth
 * field, when present, becomes a "name:value" detail line with a call icon. Taps go to two
 * optional listener interfaces along with the row position and its fields. The setters only write
 * fields that onBindViewHolder reads, so they affect rows bound after the call, or every row once
 * the adapter is notified.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.StudentGrowActivity;
import com.lorrovex.hzn.bean.FieldInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.List;

public class DangAnPersonAdpter extends RecyclerView.Adapter<DangAnPersonAdpter.DanganPersonHolder> {

    Context context;
    /**
     * One inner list per row; binding reads index 0 as photo and record key, index 1 as the
     * display name and index 3 as the detail field, and never reads index 2.
     */
    List<List<FieldInfor>> list;

    /**
     * Module settings; a matching module flag shows the growth-record button, and this object is
     * forwarded to StudentGrowActivity as the "func" extra.
     */
    FunctionInfor func;
    /**
     * Whether the row can be dragged sideways to reveal its menu; binding unboxes it, so set true
     * or false, not null.
     */
    Boolean isswi = false;
    DanganpersonItemListener itemListener;

    public void setFunc(FunctionInfor func) {
        this.func = func;
    }

    public void setISSwi(Boolean isswi) {
        this.isswi = isswi;
    }

    public void setMenuOnlistener(MenuOnlistener menuOnlistener) {
        this.menuOnlistener = menuOnlistener;
    }

    public void setItemlistener(DanganpersonItemListener itemListener) {
        this.itemListener = itemListener;
    }

    MenuOnlistener menuOnlistener;

    /**
     * Keeps the caller's list reference, so later edits to that list appear only after a notify
     * call.
     */
    public DangAnPersonAdpter(List<List<FieldInfor>> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @NonNull
    @Override
    public DanganPersonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DanganPersonHolder(LayoutInflater.from(context).inflate(R.layout.dangan_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DanganPersonHolder holder, int position) {

        List<FieldInfor> listfied = list.get(position);
        // Rows with fewer than two fields have no name to show and skip all binding, including
        // listener setup.
        if (listfied.size()>1) {
            // The photo URL is the first field's value plus ".jpg", e.g. value 1024 gives
            // ".../DataImages/1024.jpg"; the same string is later handed to imagelistener.
            String uri = "https://image.photos.example/DataImages/" + listfied.get(0).getfieldValue() + ".jpg";

            GlideUtil.GetInstans().LoadPic_person(uri, context, holder.personimage);
            holder.name.setText(listfied.get(1).getfieldValue());

            if (isswi) {
                holder.swipeItemLayout.setSwipeEnable(true);
            } else {
                holder.swipeItemLayout.setSwipeEnable(false);
            }

            // With four or more fields the line reads name and value of index 3, e.g. name "A" and
            // value "5" give "A:5" with the call icon shown, while an empty value gives "A:" and
            // hides the icon.
            if (listfied.size() > 3) {
                holder.filedname_value.setText(listfied.get(3).getfieldName() + ":" + listfied.get(3).getfieldValue());
                if (!listfied.get(3).getfieldValue().equals("")) {
                    holder.call.setVisibility(View.VISIBLE);
                } else {
                    holder.call.setVisibility(View.GONE);
                }
            } else {
                // Rows of two or three fields get a fixed placeholder text and no call icon.
                holder.filedname_value.setText("未知信息");
                holder.call.setVisibility(View.GONE);
            }
            // The four row handlers and the menu toggle are wired only when an item listener
            // exists.
            if (itemListener != null) {
                holder.swirecy_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position passed is the one captured at bind time, not re-read when
                        // the click happens.
                        itemListener.itemlistener(position, listfied);
                    }
                });
                holder.call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.calllistener(position, listfied);
                    }
                });
                holder.swirecy_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning true consumes the long press, so no ordinary click follows it.
                        itemListener.longlistener(position, listfied);
                        return true;
                    }
                });
                holder.personimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hands over the URL built above and the tapped view instead of the field
                        // list.
                        itemListener.imagelistener(position, uri, holder.personimage);
                    }
                });
                // The open button toggles the side menu by code and is wired whatever isswi says.
                holder.swi_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.swipeItemLayout.isOpen()) {
                            holder.swipeItemLayout.close();
                        } else {
                            holder.swipeItemLayout.open();
                        }
                    }
                });
            }
            // The growth-record button appears only when func is set and its module flag equals
            // "OFF_XSDA"; otherwise it is hidden so a recycled card does not keep it.
            if(func!=null&&func.getModuleFlag().equals("OFF_XSDA")){
                holder.growrecord.setVisibility(View.VISIBLE);
                holder.growrecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the first field's value as "key", the second's as "name" and the
                        // module object as "func".
                        context.startActivity(new Intent(context,StudentGrowActivity.class)
                        .putExtra("key",listfied.get(0).getfieldValue())
                        .putExtra("name",listfied.get(1).getfieldValue())
                        .putExtra("func",func));
                    }
                });
            }else {
                holder.growrecord.setVisibility(View.GONE);
            }

            if (menuOnlistener != null) {
                holder.swirecy_zhuche.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        menuOnlistener.zhucheListener(position, listfied);
                    }
                });
                holder.swirecy_move_class.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuOnlistener.moveclassListener(position, listfied);
                    }
                });
                holder.swirecy_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuOnlistener.deletesListener(position, listfied);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class DanganPersonHolder extends RecyclerView.ViewHolder {
        ImageView personimage;
        ImageView call;
        TextView name;
        TextView filedname_value;
        LinearLayout swirecy_content;

        TextView swirecy_zhuche;
        TextView swirecy_move_class;
        TextView swirecy_delete;
        ImageView swi_open;
        TextView growrecord;

        SwipeItemLayout swipeItemLayout;

        public DanganPersonHolder(@NonNull View itemView) {
            super(itemView);
            personimage = itemView.findViewById(R.id.dangan_person_item_personimage);
            call = itemView.findViewById(R.id.dangan_person_item_call);
            name = itemView.findViewById(R.id.dangan_person_item_personname);
            filedname_value = itemView.findViewById(R.id.dangan_person_item_persontel);

            swirecy_content = itemView.findViewById(R.id.swirecy_content);
            swirecy_delete = itemView.findViewById(R.id.swirecy_move_delete);
            swirecy_move_class = itemView.findViewById(R.id.swirecy_move_class);
            swirecy_zhuche = itemView.findViewById(R.id.swirecy_move_zhuche);
            swi_open = itemView.findViewById(R.id.dangan_person_swiopen);
            swipeItemLayout = itemView.findViewById(R.id.swirecy_menu);
            growrecord=itemView.findViewById(R.id.dangan_person_item_growrecord);
        }
    }

    /**
     * Row callbacks; each gets the bound position plus the row's fields, except imagelistener,
     * which gets the photo URL and the image view.
     */
    public interface DanganpersonItemListener {
        void itemlistener(int poistion, List<FieldInfor> fields);

        void imagelistener(int poistion, String uri, ImageView imageView);

        void calllistener(int poistion, List<FieldInfor> fields);

        void longlistener(int poistion, List<FieldInfor> fields);
    }

    public interface MenuOnlistener {
        void zhucheListener(int poistion, List<FieldInfor> fields);

        void moveclassListener(int poistion, List<FieldInfor> fields);

        void deletesListener(int poistion, List<FieldInfor> fields);
    }
}
