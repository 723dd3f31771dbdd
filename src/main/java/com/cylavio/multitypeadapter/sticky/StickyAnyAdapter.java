/*
 * Reuses the adapter's ordinary view holders as sticky headers by calling its own
 * onCreateViewHolder and onBindViewHolder for the header position. Calling onCreateViewHolder
 * directly skips the path that normally records a holder's view type, so the type is written into
 * RecyclerView.ViewHolder's private mItemViewType field by reflection.
 */
package com.cylavio.multitypeadapter.sticky;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylavio.multitypeadapter.base.ViewHolder;

import java.lang.reflect.Field;

public abstract class StickyAnyAdapter extends StickyAdapter {
    public StickyAnyAdapter(Context context, RecyclerView.Adapter adapter) {
        super(context, adapter);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        Class clazz = RecyclerView.ViewHolder.class;
        //原始type
        int itemViewType = getItemViewType(position);
        ViewHolder vh = (ViewHolder) onCreateViewHolder(parent, getItemViewType(position));
        // The base RecyclerView.ViewHolder class is passed rather than vh.getClass(), because the
        // field is declared there and getDeclaredFields does not search superclasses.
        setField(clazz, vh, "mItemViewType", itemViewType);
        return vh;
    }

    /**
     * 通过反射，修改private变量Field的值
     */
    private void setField(Class clazz, Object object, String fieldName, Object data) {
        try {
            // Only fields declared on exactly this class are scanned, so if no field has the given
            // name, nothing is changed.
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                if (field.getName().equals(fieldName)) {
                    // 想要取得不是public的变量，就要setAccessible(true)
                    field.setAccessible(true);
                    field.set(object, data);
                    break;
                }
            }
        } catch (Exception e) {
            // Reflection failures are printed and swallowed, and the holder is still returned with
            // its type unset.
            e.printStackTrace();
        }
    }
}
