/*
 * Fetches the teachers of the school given by the "userinfor" extra and shows their names in a
 * multiple-choice list. The callback fills teachers and builds the names in the same order, so a
 * checked row position indexes straight into teachers when commit collects the result. Confirming
 * before the data arrives returns an empty list, because teachers is still empty.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.TeaInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 选择人员：从服务器取本校的教师，勾选后点确定交回 RESULT_OK 和 "listcheck"（ArrayList<TeaInfor>）
 */
public class ChoicePersoActivity extends BaseActivity {
    /**
     * Source for both the displayed names and the result; the order must match the adapter's rows.
     */
    private final List<TeaInfor> teachers = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_org_utis);
        setTitle("选择人员");
        setGoneAdd(false, true, "确定");
        setaddTextlistener(this::commit);
        listView = findViewById(R.id.choice_org_list);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // The caller must pass "userinfor"; its relation key and enterprise key fill the two form
        // fields.
        UserInfor userinfor = getIntent().getParcelableExtra("userinfor");
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.GetSchoolTeacher_Arr[0], userinfor.getRelKey())
                .add(OkHttpConstparas.GetSchoolTeacher_Arr[1], userinfor.getTeaEnterpriseKey())
                .build();
        showdialog("正在获取数据...");
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetSchoolTeacher, body, (str, type, message, data) -> {
            dismissDialog();
            // Any status other than "0" shows the message and leaves the list without an adapter.
            if (!type.equals("0")) {
                Toasty.info(this, message).show();
                return;
            }
            // Filled once per screen; names is built from it afterwards, so row i is
            // teachers.get(i).
            teachers.addAll(new Gson().<List<TeaInfor>>fromJson(data, new TypeToken<List<TeaInfor>>() {
            }.getType()));
            List<String> names = new ArrayList<>();
            for (TeaInfor tea : teachers) names.add(tea.getA01003());
            // Each row shows getA01003 of the teacher at that index.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        }, this, true);
    }

    private void commit() {
        ArrayList<TeaInfor> checked = new ArrayList<>();
        for (int i = 0; i < teachers.size(); i++) {
            if (listView.isItemChecked(i)) checked.add(teachers.get(i));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("listcheck", checked));
        finish();
    }
}
