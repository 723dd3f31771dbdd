/*
 * Sets one card's alert when it shuts down. The card's imei and the current alert value come from
 * the Intent, and the switch starts from that value. Each toggle sends the new value at once as
 * remindWhenClose with action 3, together with the user's relkey. The server's message, or a
 * network error message, is shown as a toast.
 */
package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.example.skapplication.Base.BaseActivity;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Network.NetWorkManager;
import com.example.skapplication.Network.base.BaseObserver;
import com.example.skapplication.Utils.ToastUtils;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.RxUtils;

import network.Network;

/** 校牌设置：关机提醒（"alert"："1" 开），改动即提交 */
public class ElectronSchoolCardSettingActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_electronschoolcard_setting);
        // The Intent's imei is captured by the listener and sent with every toggle.
        String imei = getIntent().getStringExtra("imei");
        CompoundButton swAlert = findViewById(R.id.sw_es_alert);
        // The switch is checked only when alert is exactly "1". It is set before the listener is
        // attached, so this first state sends no request.
        swAlert.setChecked("1".equals(getIntent().getStringExtra("alert")));
        swAlert.setOnCheckedChangeListener((button, isChecked) -> {
            String[] name = {"relkey", "imei", "remindWhenClose"};
            // A checked switch sends "1", an unchecked one "0". relkey is read from the current
            // user at each toggle.
            Object[] obj = {GetUser.getinstans().getuserinfor().getRelKey(), imei, isChecked ? "1" : "0"};
            NetWorkManager.getRequest().setElectronSchoolCard(Network.setParam(name, obj, 3)).compose(RxUtils.rxSchedulerHelper(this, true)).subscribe(new BaseObserver<ResponseBean>() {
                @Override
                protected void onSuccess(ResponseBean baseBean) {
                    // The server's message is shown whatever its code.
                    ToastUtils.show(ElectronSchoolCardSettingActivity.this, baseBean.getMessage());
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetWorkError) {
                    // Shows the same message for every failure.
                    ToastUtils.show(ElectronSchoolCardSettingActivity.this, "网络异常请重试");
                }
            });
        });
    }
}
