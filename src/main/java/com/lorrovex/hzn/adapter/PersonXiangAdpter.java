/*
 * Shows a person's details as one list: a header row at adapter position 0, then one row per entry
 * of list, so the count is list.size() + 1 and row p shows list.get(p - 1). The header fills three
 * texts from listhead, passes key to GlideUtil for the header picture, and shows five action rows
 * only when both the student and move-class flags are true. Clicks go to an optional
 * PersonXiangItemlistener. The setters only change fields read during binding, so a call made
 * after a row is bound takes effect only when that row is bound again.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.FieldInfor;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.views.CircleImageView;

import java.util.List;

public class PersonXiangAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries for the rows after the header; list index i is shown at adapter position i + 1.
     */
    List<FieldInfor>  list;
    /**
     * Header entries; the header is filled only when there are exactly three, and with any other
     * size it keeps its inflated, unbound views and gets no click handlers.
     */
    List<FieldInfor>  listhead;
    Context           context;
    PersonXiangItemlistener itemlistener;
    /**
     * Passed with the header image view to GlideUtil's LoadPic_NoMemo; stays empty until setKey is
     * called.
     */
    String key = "";
    /**
     * Boxed flags that onBindViewHolder unboxes when it tests them, so passing null to either
     * setter can make the header bind throw.
     */
    Boolean isstudent    = false;
    Boolean ISshowmoveclass = false;

    public void setIsstudent(Boolean isstudent) {
        this.isstudent = isstudent;
    }

    public void setISshowmoveclass(Boolean ISshowmoveclass) {
        this.ISshowmoveclass = ISshowmoveclass;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Read during each bind; with no listener no click handlers are attached, so a listener set
     * after binding needs the rows rebound.
     */
    public void setItemlistener(PersonXiangItemlistener itemlistener) {
        this.itemlistener = itemlistener;
    }

    public PersonXiangAdpter(List<FieldInfor> list,List<FieldInfor> listhead, Context context) {
        this.list = list;
        this.listhead = listhead;
        this.context = context;
    }

    /**
     * View type 1, which getItemViewType returns only for position 0, inflates the header layout;
     * every other type inflates the field row layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1){
            return new PersonXiangHeadHolder(LayoutInflater.from(context).inflate(R.layout.person_xiangqing_headview,parent,false));
        }else {
            return new PersonXiangItemHolder(LayoutInflater.from(context).inflate(R.layout.person_xiangqing_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Runs only for position 0, so every position captured by the header's click handlers is
        // 0.
        if(holder instanceof PersonXiangHeadHolder){
            PersonXiangHeadHolder personXiangHeadHolder = (PersonXiangHeadHolder) holder;
            if(listhead.size() == 3){
                // Each text is the name, a colon and four spaces, then the value: name N with
                // value V shows "N:    V".
                personXiangHeadHolder.t1.setText(listhead.get(0).getfieldName()+":    "+listhead.get(0).getfieldValue());
                personXiangHeadHolder.t2.setText(listhead.get(1).getfieldName()+":    "+listhead.get(1).getfieldValue());
                personXiangHeadHolder.t3.setText(listhead.get(2).getfieldName()+":    "+listhead.get(2).getfieldValue());
                GlideUtil.GetInstans().LoadPic_NoMemo(key,context,personXiangHeadHolder.personimage);
                if(itemlistener != null) {
                    // The three text handlers read listhead by index 0, 1 or 2 when clicked, not
                    // when bound, and pass that entry with position 0.
                    personXiangHeadHolder.t1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headT1listener(position, listhead.get(0));
                        }
                    });
                    personXiangHeadHolder.t2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headT1listener(position, listhead.get(1));
                        }
                    });
                    personXiangHeadHolder.t3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headT1listener(position, listhead.get(2));
                        }
                    });
                    // The picture and each of the five action rows map to one argument-free
                    // callback apiece.
                    personXiangHeadHolder.personimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headImagelistener();
                        }
                    });
                    personXiangHeadHolder.vTiaoBan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headMoveClass();
                        }
                    });
                    personXiangHeadHolder.vZhuXiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headZhuXiao();
                        }
                    });
                    personXiangHeadHolder.vKaGuaShi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headGuashi();
                        }
                    });

                    personXiangHeadHolder.vKaJieGua.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headJieGua();
                        }
                    });

                    personXiangHeadHolder.vKaPiPei.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemlistener.headPiPei();
                        }
                    });
                }

                // Both flags must be true; the else branch sets GONE explicitly so that a rebind
                // after either flag turns false hides rows shown before.
                if(isstudent && (ISshowmoveclass == true)){
                    personXiangHeadHolder.vTiaoBan.setVisibility(View.VISIBLE);
                    personXiangHeadHolder.vZhuXiao.setVisibility(View.VISIBLE);
                    personXiangHeadHolder.vKaGuaShi.setVisibility(View.VISIBLE);
                    personXiangHeadHolder.vKaJieGua.setVisibility(View.VISIBLE);
                    personXiangHeadHolder.vKaPiPei.setVisibility(View.VISIBLE);
                }else {
                    personXiangHeadHolder.vTiaoBan.setVisibility(View.GONE);
                    personXiangHeadHolder.vZhuXiao.setVisibility(View.GONE);
                    personXiangHeadHolder.vKaGuaShi.setVisibility(View.GONE);
                    personXiangHeadHolder.vKaJieGua.setVisibility(View.GONE);
                    personXiangHeadHolder.vKaPiPei.setVisibility(View.GONE);
                }
            }
        }else if(holder instanceof PersonXiangItemHolder){
            PersonXiangItemHolder personXiangItemHolder = (PersonXiangItemHolder) holder;
            // Position 0 never gets this holder type, so this guard only keeps list.get(-1) from
            // being reached.
            if (position != 0) {
                // Offset by one for the header: position 1 shows list.get(0), position 3 shows
                // list.get(2).
                final FieldInfor infor = list.get(position - 1);
                personXiangItemHolder.name.setText(infor.getfieldName());
                personXiangItemHolder.value.setText(infor.getfieldValue());
                if(itemlistener != null) {
                    personXiangItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the adapter position rather than the list index, so the
                            // first field row reports 1 together with list.get(0).
                            itemlistener.itemlistener(position, infor);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows the header alone.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header; onCreateViewHolder and onBindViewHolder both rely on it to tell
        // header from field row.
        if(position == 0){
            return 1;
        }
        return 2;
    }

    class PersonXiangItemHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView value;
        ImageView modify;
        public PersonXiangItemHolder(View itemView) {
            super(itemView);
            name    = itemView.findViewById(R.id.person_xiangqing_item_name);
            value   = itemView.findViewById(R.id.person_xiangqing_item_value);
            modify  = itemView.findViewById(R.id.person_xiangqing_item_modify);
        }
    }

    /**
     * Header views: the picture, the three field texts and five clickable action rows, each a
     * whole LinearLayout.
     */
    class PersonXiangHeadHolder extends RecyclerView.ViewHolder{
        CircleImageView         personimage;
        TextView                t1;
        TextView                t2;
        TextView                t3;
        LinearLayout            vTiaoBan;
        LinearLayout            vZhuXiao;
        LinearLayout            vKaGuaShi;
        LinearLayout            vKaJieGua;
        LinearLayout            vKaPiPei;

        public PersonXiangHeadHolder(View itemView) {
            super(itemView);
            personimage = itemView.findViewById(R.id.person_xiangqing_head_image);
            t1          = itemView.findViewById(R.id.person_xiangqing_head_t1);
            t2          = itemView.findViewById(R.id.person_xiangqing_head_t2);
            t3          = itemView.findViewById(R.id.person_xiangqing_head_t3);
            vTiaoBan    = itemView.findViewById(R.id.v_tiaoban);
            vZhuXiao    = itemView.findViewById(R.id.v_zhuxiao);
            vKaGuaShi   = itemView.findViewById(R.id.v_guashi);
            vKaJieGua   = itemView.findViewById(R.id.v_jiegua);
            vKaPiPei    = itemView.findViewById(R.id.v_pipei);
        }
    }


    /**
     * Click callbacks for field rows and the header; positions are adapter positions, with the
     * header at 0.
     */
    public interface PersonXiangItemlistener{
        void itemlistener(int pos,FieldInfor infor);
        void headT1listener(int pos,FieldInfor infor);
        void headT2listener(int pos,FieldInfor infor);
        void headImagelistener();
        void headMoveClass();
        void headZhuXiao();
        void headGuashi();
        void headJieGua();
        void headPiPei();
    }
}
