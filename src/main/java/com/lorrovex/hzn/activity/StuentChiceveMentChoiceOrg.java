package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.PopSignApter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;

import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按班级查看学生考勤：选一个班级（"isone" 单选），列出该班的考勤记录
 */
public class StuentChiceveMentChoiceOrg extends MoveSerchActivity {
    private final List<CodeInfor> orgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择班级");
        findViewById(R.id.kaoqin_query_edit).setVisibility(View.GONE);
        RecyclerView orgRecy = findViewById(R.id.kaoqin_query_org);
        orgRecy.setLayoutManager(new GridLayoutManager(this, 3));
        orgRecy.setAdapter(new PopSignApter(this, orgs, codeInfor -> {
            for (CodeInfor org : orgs) {
                org.setIscheck(org == codeInfor);
            }
            orgRecy.getAdapter().notifyDataSetChanged();
            load(codeInfor.getCodeALLID(), "");
        }));
        FunctionInfor func = getIntent().getParcelableExtra("func");
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Data");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Data_a0);
        request.setValues(new String[]{userInfor.getRelKey(), func == null ? "" : func.getModuleKey(), "BJ"});
        request.setCallBack((code, result) -> {
            if (code != 0) return;
            try {
                orgs.addAll(new Gson().<List<CodeInfor>>fromJson(new JSONObject(result).getJSONObject("data").optString("list"),
                        new TypeToken<List<CodeInfor>>() {
                        }.getType()));
                orgRecy.getAdapter().notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Network.post(request, getLifecycle());
    }
}
