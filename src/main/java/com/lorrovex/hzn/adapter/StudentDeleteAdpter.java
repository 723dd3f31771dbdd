/*
 * Lists leave requests as rows, each with a delete button; a tap hands that row's
 * StudentDeleteInfor to the Itemcallback passed in the constructor, and what happens next is up to
 * that callback.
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
import com.lorrovex.hzn.bean.StudentDeleteInfor;

import java.util.List;

public class StudentDeleteAdpter   extends RecyclerView.Adapter<StudentDeleteAdpter.StudentDeleteHodler>{
    Context context;
    List<StudentDeleteInfor> list;
    /**
     * Required: the delete listener calls it without a null check.
     */
    Itemcallback itemcallback;

    public StudentDeleteAdpter(Context context, List<StudentDeleteInfor> list, Itemcallback itemcallback) {
        this.context = context;
        this.list = list;
        this.itemcallback = itemcallback;
    }

    @NonNull
    @Override
    public StudentDeleteHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_delete,viewGroup,false);
        return new StudentDeleteHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentDeleteHodler hodler, int i) {
        // The listener below keeps this record, so a tap reports the request as it was bound to
        // this row.
        final StudentDeleteInfor studentDeleteInfor = list.get(i);
        hodler.applyName.setText(studentDeleteInfor.getName());

        // The organisation is shown wrapped in parentheses, so Class 3 becomes (Class 3).
        hodler.applyOrg.setText("("+studentDeleteInfor.getOrg()+")");

        hodler.applyMemeo.setText(studentDeleteInfor.getReason());

        // State and type get fixed label prefixes followed by two spaces before the value.
        hodler.applyState.setText("请假状态:  "+studentDeleteInfor.getState());

        hodler.applyType.setText("请假类型:  " + studentDeleteInfor.getType());

        // Replacing T with a space turns a timestamp whose date and time are joined by T into a
        // space-separated one; replace changes every T in the string, not only the first.
        hodler.satartTime.setText("开始:  " +studentDeleteInfor.getStart().replace("T"," ") );

        hodler.endTime.setText("结束:  " +studentDeleteInfor.getEnd().replace("T"," ") );

        // Set on every bind so a reused holder never keeps the listener of a previous request.
        hodler.applyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemcallback.deleteCallback(studentDeleteInfor);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class StudentDeleteHodler extends RecyclerView.ViewHolder{
        TextView applyName,applyOrg,applyDelete,applyMemeo,applyType,applyState,satartTime,endTime;

        public StudentDeleteHodler(@NonNull View itemView) {
            super(itemView);
            applyName = itemView.findViewById(R.id.apply_name);
            applyOrg = itemView.findViewById(R.id.apply_org);
            applyDelete = itemView.findViewById(R.id.apply_delete);
            applyMemeo = itemView.findViewById(R.id.apply_memeo);
            applyType = itemView.findViewById(R.id.apply_type);
            applyState = itemView.findViewById(R.id.apply_state);
            satartTime = itemView.findViewById(R.id.satart_time);
            endTime = itemView.findViewById(R.id.end_time);
        }
    }

    /**
     * Implemented by the list's owner to act on the request whose delete button was tapped.
     */
    public interface Itemcallback{
        void deleteCallback(StudentDeleteInfor infor);
    }


}
