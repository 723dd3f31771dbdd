/*
 * Shows a grid of picture paths in which the literal entry "add" is a placeholder cell that opens
 * the image picker. Tapping a real picture opens it full size, and in "input" mode each picture
 * gets a delete button that removes its path from both the list and the comma-separated memo of
 * the shared CodeInfor, restoring the placeholder at the end if it was missing.
 */
package com.lorrovex.hzn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.BigPicActivity;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

public class ItemPicAdper extends RecyclerView.Adapter<ItemPicAdper.ItemPicHolder> {
    List<String> piclist = new ArrayList<>();
    Activity context;
    String showType;
    /**
     * Passed as the request code when the picker is started, so the result reaches the activity
     * with this value.
     */
    int curpos;
    CodeInfor codeInfor;

    /**
     * Rebinds every cell so delete buttons appear or vanish at once; the type must not be null
     * because binding calls equals on it.
     */
    public void setShowType(String type) {
        showType = type;
        notifyDataSetChanged();
    }

    public ItemPicAdper(List<String> list, Activity context, String type, int pos, CodeInfor codeInfor) {
        piclist = list;
        this.context = context;
        showType = type;
        curpos = pos;
        this.codeInfor = codeInfor;
    }

    @NonNull
    @Override
    public ItemPicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemPicHolder(LayoutInflater.from(context).inflate(R.layout.question_item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPicHolder holder, int position) {
        String str = piclist.get(position);
        // "add" marks the placeholder cell that opens the image picker
        if (str.equals("add")) {
            holder.image.setImageResource(R.drawable.photo);
            holder.delete.setVisibility(View.GONE);
        } else {
            GlideUtil.GetInstans().LoadPic(str, context, holder.image);
            if (showType.equals("input")) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BigPicActivity.class);
                    intent.putExtra("uri", str);
                    try {
                        // The thumbnail animates into the new screen as a shared element; if that
                        // throws, the picture opens without animation.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, holder.image, "123");
                        ActivityCompat.startActivity(context, intent, options.toBundle());
                    } catch (Exception e) {
                        context.startActivity(intent);
                    }
                }
            });
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder is appended before the removal, so the list still ends with
                // "add", e.g. ["p1","p2"] deleting p1 becomes ["p1","p2","add"], then
                // ["p2","add"].
                if (!piclist.get(piclist.size() - 1).equals("add")) {
                    piclist.add("add");
                }
                piclist.remove(str);
                // drop the path from the comma-separated memo
                codeInfor.setCodeMemo(codeInfor.getCodeMemo().replace("," + str, ""));
                // Together the three replaces cover every spot: removing "b" from "a,b,c" gives
                // "a,c" at the first step, removing "a" from "a,b" gives "b" here, and a memo of
                // just "a" becomes "" on the next line.
                codeInfor.setCodeMemo(codeInfor.getCodeMemo().replace(str + ",", ""));
                codeInfor.setCodeMemo(codeInfor.getCodeMemo().replace(str, ""));

                notifyDataSetChanged();
            }
        });
        if (str.equals("add")) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker starts from the helper's callback after the camera and storage
                    // permission request.
                    PermissionHelper.request(context, new PermissionHelper.Permissions[]
                            {PermissionHelper.Permissions.CAMERA, PermissionHelper.Permissions.STORAGE}, () -> {
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        context.startActivityForResult(intent, curpos);
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return piclist.size();
    }

    public class ItemPicHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        public ItemPicHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
