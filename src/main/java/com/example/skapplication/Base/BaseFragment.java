/*
 * Base fragment that inflates the layout id from getLayout and passes the created view to init. On
 * attach it takes the host as a FragmentListener when the host implements that interface.
 * Subclasses use that listener to read values by key and to report clicks with a type and JSON
 * data.
 */
package com.example.skapplication.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;

/**
 * Fragment 基类：getLayout 的布局创建后交给 init；listener 为所在页面
 */
public abstract class BaseFragment extends Fragment {

    /** 所在页面向 Fragment 提供数据、接收点击 */
    public interface FragmentListener {
        Object getValue(String key);

        void clickListener(int type, JSONObject data);
    }

    protected FragmentListener listener;

    protected abstract int getLayout();

    protected abstract void init(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            // Set only when the host activity implements FragmentListener; otherwise listener
            // stays null.
            listener = (FragmentListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after the view exists, so findViewById calls on the passed view work there.
        init(view);
    }
}
