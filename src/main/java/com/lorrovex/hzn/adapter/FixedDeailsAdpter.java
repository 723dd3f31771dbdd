/*
 * Binds a mixed list of plain objects into one card layout, choosing what to show from each
 * element's runtime type: a String becomes a title, a CodeInfor a styled message, a
 * FixedDeailsInfor a horizontal strip of its images, a FixedDeailsInfor.ItemListBean a check line
 * with a pass or fail icon, and a CodeFile a single image that opens full size. Each branch sets
 * the visibility of all five view groups, since one holder type serves every kind of element.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.BigPicActivity;
import com.lorrovex.hzn.activity.ImagePreviewActivity;
import com.lorrovex.hzn.bean.CodeFile;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.FixedDeailsInfor;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FixedDeailsAdpter extends RecyclerView.Adapter<FixedDeailsAdpter.FixedDeailsHolder> {
    Context context;
    /**
     * Elements are matched by instanceof in the order String, CodeInfor, FixedDeailsInfor,
     * ItemListBean, CodeFile; an element of any other type gets no binding.
     */
    List<Object> list;

    public FixedDeailsAdpter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FixedDeailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FixedDeailsHolder(LayoutInflater.from(context).inflate(R.layout.item_fixed_deails_deails, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FixedDeailsHolder holder, int position) {

        if (list.get(position) instanceof String) {
            holder.title.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.recy.setVisibility(View.GONE);
            holder.message.setVisibility(View.GONE);
            holder.checkLine.setVisibility(View.GONE);

            holder.title.setText((String) list.get(position));
        } else  if(list.get(position) instanceof  CodeInfor) {
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.recy.setVisibility(View.GONE);
            holder.checkLine.setVisibility(View.GONE);
            holder.message.setVisibility(View.VISIBLE);

            CodeInfor infor = (CodeInfor) list.get(position);
            holder.message.setText(infor.getCodeAllName());
            // Only entries whose all-ID equals "state" are drawn bold and colored: blue when the
            // name equals the fixed status text, red for any other name.
            if (infor.getCodeALLID() != null && infor.getCodeALLID().equals("state")) {
                holder.message.setTypeface(Typeface.DEFAULT_BOLD);
                if (infor.getCodeAllName().equals("正常")) {
                    holder.message.setTextColor(context.getResources().getColor(R.color.like_bulue));
                } else {
                    holder.message.setTextColor(context.getResources().getColor(R.color.jx_red));
                }
            } else {
                // The plain style is set explicitly because a recycled holder may still carry the
                // bold colored style of an earlier state row.
                holder.message.setTypeface(Typeface.DEFAULT);
                holder.message.setTextColor(context.getResources().getColor(R.color.ziticolor_black));
            }
        }else  if (list.get(position) instanceof FixedDeailsInfor) {
            List<String> pic=((FixedDeailsInfor) list.get(position)).getImageList();
            // A missing image list is treated as empty, giving an empty strip.
            if(pic==null){
                pic=new ArrayList<>();
            }
            Log.i("hcc","pic  size=="+pic.size());
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.recy.setVisibility(View.VISIBLE);
            holder.message.setVisibility(View.GONE);
            holder.checkLine.setVisibility(View.GONE);
            // A new layout manager and nested adapter are built on every bind, so the strip shows
            // only this element's images.
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recy.setLayoutManager(manager);

            // Each path is wrapped in an ImageItem, the type both the nested adapter and the
            // preview screen take.
            List<ImageItem> itemlist = new ArrayList<>();
            for (int i = 0; i < pic.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = pic.get(i);
                itemlist.add(imageItem);
            }
            Log.i("hcc","itemlist=="+itemlist.size());
            AddSecurityPicAdpter picAdpter = new AddSecurityPicAdpter(context, itemlist, new AddSecurityPicAdpter.ItemOnclick() {
                @Override
                public void onclickResult(ImageItem image, int position) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    // The preview gets the whole strip plus the tapped index, e.g. tapping the
                    // third of five images passes all five and position 2; the cast holds because
                    // itemlist was created as an ArrayList.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) itemlist);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    context.startActivity(intent);
                }

                // Long presses on strip images do nothing.
                @Override
                public void onLongClickResuklt(ImageItem image, int position) {
                }
            });
            holder.recy.setAdapter(picAdpter);

        } else  if(list.get(position) instanceof  FixedDeailsInfor.ItemListBean) {
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.recy.setVisibility(View.GONE);
            holder.message.setVisibility(View.GONE);
            holder.checkLine.setVisibility(View.VISIBLE);

            FixedDeailsInfor.ItemListBean checkinfor = (FixedDeailsInfor.ItemListBean) list.get(position);
            holder.checkMessage.setText(checkinfor.getContent());
            // Only a result of exactly "1" shows the green tick; any other value, such as "0" or
            // "", shows the red cross.
            if(checkinfor.getResult().equals("1")){
                holder.check_state.setImageResource(R.mipmap.green_gougou);
            }else {
                holder.check_state.setImageResource(R.mipmap.red_chacha);
            }
        }else if (list.get(position) instanceof CodeFile) {
            holder.title.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.recy.setVisibility(View.GONE);
            holder.message.setVisibility(View.GONE);
            holder.checkLine.setVisibility(View.GONE);

            CodeFile codeFile = (CodeFile) list.get(position);
            // The same URI fills the small image and is passed, with type "sign", to
            // BigPicActivity when the image is tapped.
            GlideUtil.GetInstans().LoadPic(codeFile.getUri(), context, holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, BigPicActivity.class).putExtra("type","sign").putExtra("uri", codeFile.getUri()));
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of all five groups; the check text and state icon sit inside checkLine and
     * are shown or hidden with it.
     */
    class FixedDeailsHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView message;
        RecyclerView recy;
        ImageView image;
        LinearLayout checkLine;
        TextView checkMessage;
        ImageView check_state;
        public FixedDeailsHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.item_deails_deails_title);
            message=itemView.findViewById(R.id.item_deails_deails_message);
            recy=itemView.findViewById(R.id.recy);
            image=itemView.findViewById(R.id.image);
            checkLine=itemView.findViewById(R.id.check_line);
            checkMessage=itemView.findViewById(R.id.check_message);
            check_state=itemView.findViewById(R.id.check_state_image);
        }
    }
}
