/*
 * Hosts the card setting fragment and is its data source: the fragment asks for values through
 * getValue, and this activity answers from its own fields. The student and model come from the
 * launching Intent, and relkey comes from the logged-in user. Each onResume and each clickListener
 * callback runs the same card request. A successful response replaces binds, and the fragment sees
 * the new value on its next getValue call.
 */
package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.example.skapplication.Base.BaseActivity;
import com.example.skapplication.Base.BaseFragment;
import com.example.skapplication.Bean.ElectronSchoolCardBean;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Network.NetWorkManager;
import com.example.skapplication.Network.base.BaseObserver;
import com.example.skapplication.Utils.ToastUtils;
import com.google.gson.Gson;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.ui.fragment.ElectronSchoolCard.ElectronSchoolCardSetFragment;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.RxUtils;

import network.Network;

/**
 * 学生的电子校牌：读取 "student" 绑定的校牌，交给校牌设置页（isBind、binds、model、relkey、student）；
 * 绑定、解绑后及回到本页时重新读取
 */
public class ElectronSchoolCardActivity extends BaseActivity implements BaseFragment.FragmentListener {
    /**
     * Read once in init; getValue and each request use its relkey.
     */
    private UserInfor userInfor;
    private String student, model;
    /**
     * Null until a successful response with a non-empty list arrives. It also goes back to null
     * when a later response has an empty list.
     */
    private ElectronSchoolCardBean.ListDTO binds;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_electronschoolcard);
        userInfor = GetUser.getinstans().getuserinfor();
        student = getIntent().getStringExtra("student");
        model = getIntent().getStringExtra("model");
        // The fragment is added only on first creation. After a recreate the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_es_content, new ElectronSchoolCardSetFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the page comes back to the front, so a change made on another screen
        // shows up.
        getElectronSchoolCard();
    }

    @Override
    public Object getValue(String key) {
        switch (key) {
            case "isBind":
                // Returns the text "true" or "false", not a Boolean.
                return binds != null ? "true" : "false";
            case "binds":
                return binds;
            case "model":
                return model;
            case "relkey":
                return userInfor.getRelKey();
            case "student":
                return student;
            default:
                // Unknown keys give null.
                return null;
        }
    }

    @Override
    public void clickListener(int type, JSONObject data) {
        // Any type and any data cause the same reload; both arguments are ignored.
        getElectronSchoolCard();
    }

    /** 学生绑定的校牌（取第一张） */
    public void getElectronSchoolCard() {
        // Names and values are paired by position: relkey with the user's key, student with the
        // Intent value.
        String[] name = {"relkey", "student"};
        Object[] obj = {userInfor.getRelKey(), student};
        // The card list is requested as action 1.
        NetWorkManager.getRequest().getElectronSchoolCard(Network.setParam(name, obj, 1)).compose(RxUtils.rxSchedulerHelper(this, false)).subscribe(new BaseObserver<ResponseBean>() {
            @Override
            protected void onSuccess(ResponseBean baseBean) {
                // Code 0 means success.
                if (baseBean.getCode() == 0) {
                    // The data object is turned into text and parsed again by Gson into
                    // ElectronSchoolCardBean.
                    ElectronSchoolCardBean bean = new Gson().fromJson(baseBean.getData().toString(), ElectronSchoolCardBean.class);
                    // Only the first card is kept. On an error code or a failure, binds keeps its
                    // previous value.
                    binds = bean.getList().isEmpty() ? null : bean.getList().get(0);
                } else {
                    ToastUtils.show(ElectronSchoolCardActivity.this, baseBean.getMessage());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {
                // Shows the same message whether or not isNetWorkError is set.
                ToastUtils.show(ElectronSchoolCardActivity.this, "网络异常请重试");
            }
        });
    }
}
