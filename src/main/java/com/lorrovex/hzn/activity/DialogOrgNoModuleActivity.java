/*
 * Posts the user's relation key and the "type" extra to GetKMOrClass and lists the returned items
 * by full name. Tapping a row returns that item under "infor" with result code 666 and closes the
 * screen, so callers must check for 666, not RESULT_OK. A failed request only shows a toast and
 * leaves the list empty.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 选择班级："type" 为要取的列表（"1" 班级），点一项交回结果 666 和 "infor"（CodeInfor）
 */
public class DialogOrgNoModuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_org_utis);
        setTitle("选择班级");
        ListView listView = findViewById(R.id.choice_org_list);
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.GetKMOrClass_Arr[0], GetUser.getinstans().getuserinfor().getRelKey())
                .add(OkHttpConstparas.GetKMOrClass_Arr[1], getIntent().getStringExtra("type"))
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetKMOrClass, body, (str, type, message, data) -> {
            // Any status other than "0" stops here with no adapter and no click handling.
            if (!type.equals("0")) {
                Toasty.info(this, message).show();
                return;
            }
            List<CodeInfor> classes = new Gson().fromJson(data, new TypeToken<List<CodeInfor>>() {
            }.getType());
            List<String> names = new ArrayList<>();
            // Names are added in the same order as classes, so a list position indexes classes
            // directly.
            for (CodeInfor c : classes) names.add(c.getCodeAllName());
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The listener captures classes, so the tapped item is sent whole as a Parcelable
                // extra.
                setResult(666, new Intent().putExtra("infor", classes.get(position)));
                finish();
            });
        }, this, true);
    }
}
