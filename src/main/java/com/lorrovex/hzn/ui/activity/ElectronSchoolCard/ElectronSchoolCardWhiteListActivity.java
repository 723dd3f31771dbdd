/*
 * Manages the whitelist of one card, whose imei comes from the Intent. The list is loaded once
 * with action 4, and the add dialog sends a new name and number with action 5. Both requests go
 * through request, which picks the endpoint from whether a dialog is passed. On code 0 it replaces
 * the shared whiteList array with the returned list and refreshes the RecyclerView.
 */
package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.example.skapplication.Base.BaseActivity;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Network.NetWorkManager;
import com.example.skapplication.Network.base.BaseObserver;
import com.example.skapplication.Utils.ToastUtils;
import com.example.skapplication.Weight.CommonDialog;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.CommonRecyclerAdapter;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.RxUtils;

import network.Network;
import okhttp3.RequestBody;

/** 白名单管理："imei" 校牌的白名单号码，可添加 */
public class ElectronSchoolCardWhiteListActivity extends BaseActivity {
    /**
     * The adapter gets this same array. It is cleared and refilled in place and never reassigned,
     * so notifyDataSetChanged is enough to show new data.
     */
    private final JSONArray whiteList = new JSONArray();
    /**
     * Set once in init and used by both the read and the add request.
     */
    private String imei, relKey;
    private RecyclerView rv_ew_list;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_electronschoolcard_whitelist);
        imei = getIntent().getStringExtra("imei");
        relKey = GetUser.getinstans().getuserinfor().getRelKey();
        rv_ew_list = findViewById(R.id.rv_ew_list);
        rv_ew_list.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows an entry's name in its first view and its number in its second.
        rv_ew_list.setAdapter(new CommonRecyclerAdapter(whiteList, android.R.layout.simple_list_item_2, new int[]{android.R.id.text1, android.R.id.text2}) {
            @Override
            protected void initItemView(ViewHolder holder, int i) {
                ((TextView) holder.views[0]).setText(whiteList.getJSONObject(i).getString("name"));
                ((TextView) holder.views[1]).setText(whiteList.getJSONObject(i).getString("number"));
            }
        });
        // Each click builds a new dialog instance.
        findViewById(R.id.tv_ew_add).setOnClickListener(view -> new CommonDialog(this, R.layout.dialog_electronschoolcard_addwhite, 1000) {
            @Override
            public void initContent(Dialog dialog, View view) {
                EditText et_ea_name = view.findViewById(R.id.et_ea_name);
                EditText et_ea_number = view.findViewById(R.id.et_ea_number);
                view.findViewById(R.id.tv_ea_add).setOnClickListener(v -> {
                    // Both fields must be non-empty. Text made only of spaces passes this check.
                    if (et_ea_name.getText().toString().equals("") || et_ea_number.getText().toString().equals("")) {
                        ToastUtils.show(ElectronSchoolCardWhiteListActivity.this, "名称和号码不能为空");
                        return;
                    }
                    // Name and number are sent in the order of these keys, after relkey and imei.
                    String[] name = {"relkey", "imei", "name", "number"};
                    Object[] obj = {relKey, imei, et_ea_name.getText().toString(), et_ea_number.getText().toString()};
                    // The add request passes its dialog, which selects the add endpoint and closes
                    // the dialog on success.
                    request(Network.setParam(name, obj, 5), dialog);
                });
                // Cancelling sends nothing.
                view.findViewById(R.id.tv_ea_cancel).setOnClickListener(v -> dialog.cancel());
            }
        });
        // Initial load: a null dialog selects the read endpoint, with action 4.
        request(Network.setParam(new String[]{"relkey", "imei"}, new Object[]{relKey, imei}, 4), null);
    }

    /** 读取（action 4）或添加（action 5，成功后关闭 dialog）；两者都返回整个白名单 */
    private void request(RequestBody body, Dialog dialog) {
        (dialog == null ? NetWorkManager.getRequest().getElectronSchoolCardWhiteList(body) : NetWorkManager.getRequest().addElectronSchoolCardWhiteList(body))
                .compose(RxUtils.rxSchedulerHelper(this, true)).subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean baseBean) {
                        // On a nonzero code, both the list and any open dialog are left as they
                        // are, so the typed text stays for a retry.
                        if (baseBean.getCode() != 0) {
                            ToastUtils.show(ElectronSchoolCardWhiteListActivity.this, baseBean.getMessage());
                            return;
                        }
                        // Only the add request has a dialog to close.
                        if (dialog != null) dialog.cancel();
                        // The list is replaced, not appended to, because both endpoints return the
                        // whole list.
                        whiteList.clear();
                        whiteList.addAll(baseBean.getData().getJSONArray("list"));
                        rv_ew_list.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        // Shows the same message for read and add failures.
                        ToastUtils.show(ElectronSchoolCardWhiteListActivity.this, "网络异常请重试");
                    }
                });
    }
}
