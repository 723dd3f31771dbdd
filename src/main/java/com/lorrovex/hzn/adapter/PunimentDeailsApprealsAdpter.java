/*
 * Lists appeal entries of type PunimentInfor.appresls, one row each, showing the appealer's name
 * and picture, an optional memo and a three-column grid of attached images. Tapping the fixed
 * reply label hands that row's appeal to the ItemCallback given at construction. Tapping an image
 * starts ImagePreviewActivity over all of that appeal's images, opened at the tapped index. The
 * list is kept by reference, so changes to it show only after the adapter is notified.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.ImagePreviewActivity;
import com.lorrovex.hzn.bean.PunimentInfor;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.views.HCImageView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PunimentDeailsApprealsAdpter extends RecyclerView.Adapter<PunimentDeailsApprealsAdpter.PunimentDeailsApprealsHolder> {
    Context context;
    List<PunimentInfor.appresls> list;
    /**
     * Used on every reply-label click without a null check, so it must be non-null.
     */
    ItemCallback itemCallback;

    public PunimentDeailsApprealsAdpter(Context context, List<PunimentInfor.appresls> list,ItemCallback itemCallback){
        this.context    = context;
        this.list       = list;
        this.itemCallback   = itemCallback;
    }

    @NonNull
    @Override
    public PunimentDeailsApprealsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PunimentDeailsApprealsHolder(LayoutInflater.from(context).inflate(R.layout.puniment_deails_chat,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PunimentDeailsApprealsHolder holder, int position) {
        final PunimentInfor.appresls appresls = list.get(position);
        holder.personName.setText(appresls.getAppealerName());
        // Loads the appealer's picture through GlideUtil's LoadPic_person into the row's image
        // view.
        GlideUtil.GetInstans().LoadPic_person(appresls.getAppealerImage(),context,holder.personImage);
        // The same fixed label on every row; only the appeal its click hands over differs.
        holder.chatCount.setText("信息回复");
        holder.chatCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallback.chatCallback(appresls);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so both hide the memo; visibility is set in
        // both branches because a recycled holder may still show a previous appeal's memo.
        if(!TextUtils.isEmpty(appresls.getMemo())) {
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageText.setText(appresls.getMemo());
        }else {
            holder.messageText.setVisibility(View.GONE);
        }

        // A new three-column layout manager is created on every bind, replacing the one left from
        // the holder's previous bind.
        holder.messageRecy.setLayoutManager(new GridLayoutManager(context,3));
        // The image grid gets an adapter only when the appeal has images. With none, it is
        // emptied.
        if(appresls.getImages() != null && appresls.getImages().size() > 0){
            // With no images the grid gets a null adapter so a recycled row drops the pictures of
            // the appeal it showed before.
            holder.messageRecy.setAdapter(new PunimentPicAdpter(context, appresls.getImages(), new PunimentPicAdpter.ItemCallBack() {
                @Override
                public void itemcallabck(String path, int pos) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    // Images are read when clicked and all are converted, so pos indexes the full
                    // list shown in the preview.
                    for (int k = 0 ; k < appresls.getImages().size() ; k++) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = appresls.getImages().get(k);
                        imageItems.add(imageItem);
                    }
                    intent.putExtra("extra_image_items", imageItems);
                    intent.putExtra("selected_image_position", pos);
                    intent.putExtra("extra_from_items", true);
                    context.startActivity(intent);
                }
            }));
        } else holder.messageRecy.setAdapter(null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PunimentDeailsApprealsHolder extends RecyclerView.ViewHolder{
        HCImageView personImage;
        TextView    personName;
        TextView    chatCount;
        TextView    messageText;
        RecyclerView messageRecy;

        public PunimentDeailsApprealsHolder(View itemView) {
            super(itemView);
            personImage = itemView.findViewById(R.id.person_image);
            personName  = itemView.findViewById(R.id.person_name);
            chatCount   = itemView.findViewById(R.id.chat_count);
            messageText = itemView.findViewById(R.id.message_text);
            messageRecy = itemView.findViewById(R.id.message_recy);
        }
    }

    /**
     * Receives the whole appeal of the row whose reply label was tapped.
     */
    public interface ItemCallback{
        void chatCallback(PunimentInfor.appresls appresls);
    }
}
