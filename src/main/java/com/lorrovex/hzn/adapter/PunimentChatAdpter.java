/*
 * Lists chat messages one per row, each showing a time and a date split from one string, the text,
 * the sender name and a three-column grid of attached pictures. Tapping a picture builds an
 * ImageItem for every file of that message and starts ImagePreviewActivity at the tapped index.
 * The list is kept by reference, so changes to it show only after the adapter is notified.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.ImagePreviewActivity;
import com.lorrovex.hzn.bean.PunimentChatInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PunimentChatAdpter extends RecyclerView.Adapter<PunimentChatAdpter.PunimentChatHolder> {
    List<PunimentChatInfor> list;
    Context context;

    public PunimentChatAdpter(Context context, List<PunimentChatInfor> list){
        this.list       = list;
        this.context    = context;
    }

    @NonNull
    @Override
    public PunimentChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PunimentChatHolder(LayoutInflater.from(context).inflate(R.layout.puniment_chat_itemview,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PunimentChatHolder holder, int position) {
        final PunimentChatInfor punimentChatInfor = list.get(position);
        // When getTime is null, both time views are cleared.
        if(punimentChatInfor.getTime() != null) {
            // Splits on a single space: "A B" shows B as the time and A as the date; a string with
            // no space, or with two spaces such as "A B C" giving three parts, goes whole into the
            // time beside a fixed placeholder date.
            try {
                String[] tiemss = punimentChatInfor.getTime().split(" ");
                if(tiemss.length == 2) {
                    holder.chatTime.setText(tiemss[1]);
                    holder.chatDate.setText(tiemss[0]);
                }else {
                    holder.chatTime.setText(punimentChatInfor.getTime());
                    holder.chatDate.setText("未知");
                }
            }catch (Exception e){}
        } else { holder.chatTime.setText(""); holder.chatDate.setText(""); }
        holder.chatMessageText.setText(punimentChatInfor.getContent());
        // The picture grid gets an adapter only when the message has files. With none, the grid
        // is emptied.
        if(punimentChatInfor.getFiles() != null && punimentChatInfor.getFiles().size() > 0){
            // A new PunimentPicAdpter is built on every bind; the null in the else branch matters
            // because holders are recycled and would otherwise keep an earlier message's pictures.
            holder.chatRecy.setAdapter(new PunimentPicAdpter(context, punimentChatInfor.getFiles(), new PunimentPicAdpter.ItemCallBack() {
                @Override
                public void itemcallabck(String path, int pos) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    // Reads the files when clicked and converts all of them, so the preview can
                    // page through every picture while pos picks the tapped one.
                    for (int k = 0 ; k < punimentChatInfor.getFiles().size() ; k++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = punimentChatInfor.getFiles().get(k);
                        imageItems.add(imageItem);
                    }
                    // The preview is started with the item list, the start index and a true flag
                    // under these keys.
                    intent.putExtra("extra_image_items", imageItems);
                    intent.putExtra("selected_image_position", pos);
                    intent.putExtra("extra_from_items", true);
                    context.startActivity(intent);
                }
            }));
        } else holder.chatRecy.setAdapter(null);

        holder.chatType.setText(punimentChatInfor.getFromName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PunimentChatHolder extends RecyclerView.ViewHolder{
        TextView        chatTime;
        TextView        chatDate;
        TextView        chatMessageText;
        RecyclerView    chatRecy;
        TextView        chatType;

        public PunimentChatHolder(View itemView) {
            super(itemView);
            chatTime            = itemView.findViewById(R.id.chat_time);
            chatDate            = itemView.findViewById(R.id.chat_date);
            chatMessageText     = itemView.findViewById(R.id.chat_message_text);
            chatType            = itemView.findViewById(R.id.chat_type);
            chatRecy            = itemView.findViewById(R.id.chat_recy);
            // Set once per holder rather than per bind, since a reused holder keeps its layout
            // manager.
            chatRecy.setLayoutManager(new GridLayoutManager(context,3));
        }
    }

}
