/*
 * Shows a header row for headuser, followed by one row per UserInfor in list. The header displays
 * account fields, a masked password and a photo whose URL is built from the first list entry's
 * getTeaKey. The header's two action views report "1" or "2" to the Itemlistener given through
 * setItemlistener.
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
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.views.CircleImageView;

import java.util.List;

public class QueryUserAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Must be non-null, because getItemCount calls size on it without a check. Each item row reads
     * the entry one index below its position.
     */
    List<UserInfor> list;
    Context cotext;
    /**
     * The account shown in the header. Its fields are read on every header bind.
     */
    UserInfor headuser;
    /**
     * Optional. It must be set before the header is bound for its two actions to respond.
     */
    Itemlistener itemlistener;

    public QueryUserAdpter(List<UserInfor> list, UserInfor user, Context context) {
        this.list = list;
        this.headuser = user;
        this.cotext = context;

    }

    /**
     * Does not rebind. Header listeners are attached only while binding, so if the header is
     * already on screen the owner has to notify the adapter for taps to reach the new listener.
     */
    public void setItemlistener(Itemlistener itemlistener) {
        this.itemlistener = itemlistener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the header and any other type is an item row.
        if (viewType==0){
            return new QueryHeadHolder(LayoutInflater.from(cotext).inflate(R.layout.userid_query_headview,parent,false));
        }
        return new QueryItemHolder(LayoutInflater.from(cotext).inflate(R.layout.userud_query_itemview,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QueryHeadHolder){
            QueryHeadHolder headHolder = (QueryHeadHolder) holder;
            headHolder.name.setText(headuser.getUserName());
            headHolder.userid.setText(headuser.getUserID());
            // The real password is never shown. The header always displays six asterisks, whatever
            // the actual length.
            headHolder.password.setText("******");
            headHolder.export.setText(headuser.getGroupKey());
            // The photo key comes from the first list entry, not from headuser. With an empty
            // list, no image is loaded and the view keeps what it had.
            if (list!=null && list.size()>0){
                String url = "https://image.school-app.example/DataImages/"+list.get(0).getTeaKey()+".jpg";
                GlideUtil.GetInstans().LoadPic_person(url,cotext,headHolder.image);
            }

            // If no listener is set at bind time, no click listeners are attached and both taps do
            // nothing. The modify view reports "1" and the modifyexport view reports "2".
            if (itemlistener!=null){
                headHolder.modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemlistener.setModifypassword("1");
                    }
                });

                headHolder.modifyexport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemlistener.setModifypassword("2");
                    }
                });
            }
        }else if (holder instanceof QueryItemHolder){
            QueryItemHolder itemHolder = (QueryItemHolder) holder;
            // position 0 is the header, so list items are offset by one
            itemHolder.name.setText(list.get(position-1).getTeaName());
            itemHolder.company.setText(list.get(position-1).getEnterpriseName());
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header. Three users give four rows, with users at positions 1 to 3,
        // and an empty list still shows the header.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, which makes the header appear exactly once.
        if (position==0){
            return 0;
        }
        return 1;
    }

    class QueryHeadHolder extends RecyclerView.ViewHolder{
        CircleImageView image;
        TextView name,userid,password,modify,modifyexport,export;
        public QueryHeadHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.query_head_image);
            name = itemView.findViewById(R.id.query_head_name);
            userid = itemView.findViewById(R.id.query_head_userid);
            password = itemView.findViewById(R.id.query_head_password);
            modify = itemView.findViewById(R.id.query_head_modify);
            modifyexport = itemView.findViewById(R.id.query_head_modifyexport);
            export = itemView.findViewById(R.id.query_head_export);
        }
    }

    class QueryItemHolder extends RecyclerView.ViewHolder{
        TextView name,company;
        public QueryItemHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.query_item_name);
            company = itemView.findViewById(R.id.query_item_company);
        }
    }

    /**
     * Receives "1" or "2" depending on which header action was tapped.
     */
    public interface Itemlistener{
        void setModifypassword(String action);
    }
}
