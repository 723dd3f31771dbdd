/*
 * Lists a student's growth entries, one row per ListBeanX showing its date as the title, its
 * result, its memo and a four-column picture grid. On each bind the picture paths become
 * ImageItems in a new AddSecurityPicAdpter, and tapping a picture opens ImagePreviewActivity with
 * the row's full list and the tapped index.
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
import com.lorrovex.hzn.bean.StudentGrowItemInfor;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class StudentGrowDeailsAdpter  extends RecyclerView.Adapter<StudentGrowDeailsAdpter.StudentGrowDeailsHolder>{
    Context context;
    /**
     * Kept by reference and read on every bind and count, so the owner must notify the adapter
     * after changing it.
     */
    List<StudentGrowItemInfor.InfoBean.ListBeanX> list;

    public StudentGrowDeailsAdpter(Context context, List<StudentGrowItemInfor.InfoBean.ListBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public StudentGrowDeailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_deails,viewGroup,false);
        return new StudentGrowDeailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentGrowDeailsHolder holder, int i) {
        StudentGrowItemInfor.InfoBean.ListBeanX listBeanX = list.get(i);
        holder.title.setText(listBeanX.getDate());
        holder.result.setText(listBeanX.getResult());
        holder.memo.setText(listBeanX.getMemo());
        // A null image list and an empty one both empty the grid.
        if (listBeanX.getImages() != null && listBeanX.getImages().size() > 0){
            // Paths keep their order, so paths a, b, c become items 0, 1, 2 and tapping c sends
            // index 2 to the preview.
            final List<ImageItem> piclist = new ArrayList<>();
            for (int j = 0; j < listBeanX.getImages().size(); j++) {
                ImageItem item = new ImageItem();
                item.path = listBeanX.getImages().get(j);
                piclist.add(item);
            }
            AddSecurityPicAdpter adapter = new AddSecurityPicAdpter(context, piclist, new AddSecurityPicAdpter.ItemOnclick() {
                @Override
                public void onclickResult(ImageItem item, int index) {
                    Intent intent = new Intent(context,ImagePreviewActivity.class);
                    // The whole list goes to the preview, not just the tapped picture; the cast
                    // holds because piclist is created as an ArrayList.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) piclist);
                    intent.putExtra("selected_image_position", index);
                    intent.putExtra("extra_from_items",true);
                    context.startActivity(intent);
                }

                // Long presses on a picture do nothing.
                @Override
                public void onLongClickResuklt(ImageItem item, int index) {

                }
            });
            holder.picrecy.setAdapter(adapter);
        } else holder.picrecy.setAdapter(null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner so it can use the adapter's context for the grid's layout manager, which is created
     * once per holder rather than on every bind.
     */
    class StudentGrowDeailsHolder extends RecyclerView.ViewHolder{
            TextView title,result,memo;
            RecyclerView picrecy;
        public StudentGrowDeailsHolder( View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            result = itemView.findViewById(R.id.result);
            memo = itemView.findViewById(R.id.memo);
            picrecy = itemView.findViewById(R.id.pic_recy);
            picrecy.setLayoutManager(new GridLayoutManager(context,4));
        }
    }
}
