/*
 * Renders a list of HealthGroupInfor as one card per group, and on every bind fills each card's
 * field container with a newly inflated row for each HealthFiedValue. Rows of type D, DT or C show
 * getValueString in a plain text view and pass the field object to Itemlistener when tapped. All
 * other rows are edited in place, and each change is written into both value and valueString of
 * the field, so results are read from the same list objects.
 */
package com.lorrovex.hzn.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.HealthFiedValue;
import com.lorrovex.hzn.bean.HealthGroupInfor;

import java.util.List;

/**
 * 考核表单：每组一个标题，组内每个字段一行。日期（D、DT）和选择（C）字段点击后交给 listener 去选，
 * 其他字段直接输入
 */
public class HealthTijianAdpter extends RecyclerView.Adapter<HealthTijianAdpter.GroupHolder> {
    Context context;
    List<HealthGroupInfor> list;
    /**
     * Passed in the constructor and called without a null check when a D, DT or C row is tapped.
     */
    Itemlistener itemlistener;

    public HealthTijianAdpter(Context context, List<HealthGroupInfor> list, Itemlistener itemlistener) {
        this.context = context;
        this.list = list;
        this.itemlistener = itemlistener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_health_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        HealthGroupInfor group = list.get(position);
        holder.name.setText(group.getGroupname());
        // Rows are rebuilt on every bind, so the views and watchers of a recycled group are
        // dropped first rather than piling up.
        holder.fields.removeAllViews();
        for (HealthFiedValue field : group.getFiedValueList()) {
            // Inflated against holder.fields for layout params, with attachToRoot false because
            // addView below attaches it.
            View row = LayoutInflater.from(context).inflate(R.layout.item_health_field, holder.fields, false);
            TextView name = row.findViewById(R.id.health_field_name);
            TextView value = row.findViewById(R.id.health_field_value);
            EditText edit = row.findViewById(R.id.health_field_edit);
            // A fieldRequire of "1" adds " *" to the name, so "Height" becomes "Height *"; any
            // other value, null included, leaves the name plain.
            name.setText("1".equals(field.getFieldRequire()) ? field.getFieldName() + " *" : field.getFieldName());
            String type = field.getFieldType();
            // D, DT and C rows hide the edit box and show the display text instead; the type codes
            // are used as they stand.
            if (type.equals("D") || type.equals("DT") || type.equals("C")) {
                edit.setVisibility(View.GONE);
                value.setText(field.getValueString());
                // The whole row is the tap target, and the field object itself is passed so it can
                // be set directly.
                row.setOnClickListener(v -> itemlistener.onclick(field));
            } else {
                value.setVisibility(View.GONE);
                // Set before the watcher is added, so filling in the stored value does not write
                // back into the field.
                edit.setText(field.getValue());
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Value and valueString get the same text, so a typed field has no
                        // separate display form.
                        field.setValue(s.toString());
                        field.setValueString(s.toString());
                    }
                });
            }
            // Rows are added in list order, so the form follows the order of getFiedValueList.
            holder.fields.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * name holds the group title, and fields is the LinearLayout the rows go into.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout fields;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.health_group_name);
            fields = itemView.findViewById(R.id.health_group_fields);
        }
    }

    /** 点了日期或选择字段 */
    public interface Itemlistener {
        void onclick(HealthFiedValue value);
    }
}
