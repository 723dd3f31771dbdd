/*
 * Loads a student's growth records with Student action 18 and shows them in a RecyclerView. The
 * request combines the user's relation key, the module key of the "func" extra and the student's
 * "key". The callback appends the parsed records to list, which the adapter shares, and refreshes
 * it whether the call succeeded or not. The loading dialog opened before the post is dismissed
 * first in the callback.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.StudentGrowDeailsAdpter;
import com.lorrovex.hzn.bean.StudentGrowItemInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生成长记录："key" 学生，"name" 姓名，"func" 所在功能模块；记录取自 Student/18
 */
public class StudentGrowActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so records are added in place.
     */
    private final List<StudentGrowItemInfor.InfoBean.ListBeanX> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_grow);
        // A missing "name" extra gives the title "null的成长记录" through string concatenation.
        setTitle(getIntent().getStringExtra("name") + "的成长记录");
        // Must be present, because its module key is read when the request values are built.
        FunctionInfor func = getIntent().getParcelableExtra("func");
        RecyclerView recy = findViewById(R.id.student_grow_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(new StudentGrowDeailsAdpter(this, list));
        showdialog("正在获取数据中");
        NetworkRequest request = new NetworkRequest();
        request.setAction(18);
        request.setUrl("Student");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Student_a18);
        // Values pair by position with NetworkConstant.Student_a18.
        request.setValues(new String[]{GetUser.getinstans().getuserinfor().getRelKey(), func.getModuleKey(), getIntent().getStringExtra("key")});
        request.setCallBack((code, result) -> {
            dismissDialog();
            if (code == 0) {
                try {
                    // Appends without clearing; the request runs once per onCreate, so list starts
                    // empty.
                    list.addAll(new Gson().fromJson(new JSONObject(result).getJSONObject("data").getJSONArray("list").toString(),
                            new TypeToken<List<StudentGrowItemInfor.InfoBean.ListBeanX>>() {}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toasty.info(this, DataUtil.getJSsonMessage(result)).show();
            }
            // Also runs after an error or malformed JSON, redrawing whatever list holds.
            recy.getAdapter().notifyDataSetChanged();
        });
        Network.post(request, getLifecycle());
    }
}
