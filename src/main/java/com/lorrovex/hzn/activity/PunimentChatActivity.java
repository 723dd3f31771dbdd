/*
 * Shows an appeal from the "infor" extra with its handling result, loads its message thread from
 * the server and, when allowed, lets the user post replies. getdata fetches the thread by the
 * appeal's key and refills list in place. send posts the edit box text and, on success, clears the
 * box and calls getdata again so the new reply shows. Both calls use the appeal key, so infor is
 * set in onCreate before either runs.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.PunimentChatAdpter;
import com.lorrovex.hzn.bean.PunimentChatInfor;
import com.lorrovex.hzn.bean.PunimentInfor;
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
 * 申诉信息："infor" 为申诉，"result" 为处理结果（空为未处理），"add" 为可回复；消息取自 Appeal/0，回复发往 Appeal/1
 */
public class PunimentChatActivity extends BaseActivity {
    /**
     * The adapter shares this instance, so it is cleared and refilled rather than replaced.
     */
    private final List<PunimentChatInfor> list = new ArrayList<>();
    /**
     * Its key identifies the appeal in both the load and the reply requests.
     */
    private PunimentInfor.appresls infor;
    private RecyclerView recy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puniment_chat);
        setTitle("信息回复");
        infor = (PunimentInfor.appresls) getIntent().getSerializableExtra("infor");
        String result = getIntent().getStringExtra("result");
        ((TextView) findViewById(R.id.details_text)).setText("申诉人：" + infor.getAppealerName()
                + "\n申诉内容：" + infor.getMemo()
                + "\n处理结果：" + (TextUtils.isEmpty(result) ? "未处理" : result));
        recy = findViewById(R.id.puniment_chat_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(new PunimentChatAdpter(this, list));
        // Without "add" the edit box keeps its layout visibility and send is never wired, so the
        // screen can only be read.
        if (getIntent().getBooleanExtra("add", false)) {
            EditText edit = findViewById(R.id.puniment_chat_edit);
            edit.setVisibility(View.VISIBLE);
            setGoneAdd(false, true, "发送");
            setaddTextlistener(() -> send(edit));
        }
        getdata();
    }

    private void getdata() {
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Appeal");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Appeal_a0);
        // Values pair by position with NetworkConstant.Appeal_a0.
        request.setValues(new String[]{GetUser.getinstans().getuserinfor().getRelKey(), infor.getKey()});
        request.setCallBack((code, result) -> {
            if (code == 0) {
                try {
                    // Cleared before parsing, so a malformed response leaves the thread empty.
                    list.clear();
                    list.addAll(new Gson().fromJson(new JSONObject(result).getJSONObject("data").getJSONArray("list").toString(),
                            new TypeToken<List<PunimentChatInfor>>() {}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toasty.info(this, DataUtil.getJSsonMessage(result)).show();
            }
            // Runs on success and failure alike, so the view always redraws from whatever list
            // holds.
            recy.getAdapter().notifyDataSetChanged();
        });
        Network.post(request, getLifecycle());
    }

    private void send(EditText edit) {
        showdialog("正在提交数据中...");
        NetworkRequest request = new NetworkRequest();
        request.setAction(1);
        request.setUrl("Appeal");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Appeal_a1);
        // The text is sent as typed, even when it is empty.
        request.setValues(new String[]{GetUser.getinstans().getuserinfor().getRelKey(), infor.getKey(), edit.getText().toString()});
        request.setCallBack((code, result) -> {
            dismissDialog();
            if (code == 0) {
                // The box is cleared only on success, so a failed reply can be resent.
                edit.setText("");
                // Reloads from the server rather than appending locally, so the thread shows what
                // the server stored.
                getdata();
            } else {
                Toasty.info(this, DataUtil.getJSsonMessage(result)).show();
            }
        });
        Network.post(request, getLifecycle());
    }
}
