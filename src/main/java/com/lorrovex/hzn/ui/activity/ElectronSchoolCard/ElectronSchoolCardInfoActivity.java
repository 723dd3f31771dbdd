/*
 * Shows the Serializable "info" card from the Intent as text: name, IMEI, type, SIM number and IC
 * card number. The type code becomes a name from TYPES.
 */
package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import android.os.Bundle;
import android.widget.TextView;

import com.example.skapplication.Base.BaseActivity;
import com.example.skapplication.Bean.ElectronSchoolCardBean;
import com.lorrovex.hzn.R;

/** 校牌信息：显示传入的 "info" 校牌 */
public class ElectronSchoolCardInfoActivity extends BaseActivity {
    /** 类型 "01".."05" 的名称 */
    private static final String[] TYPES = {"无屏", "黑白小屏", "彩色小屏", "彩色大屏", "彩色大屏智能"};

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_electronschoolcard_info);
        // The Intent must carry an ElectronSchoolCardBean.ListDTO under "info".
        ElectronSchoolCardBean.ListDTO info = (ElectronSchoolCardBean.ListDTO) getIntent().getSerializableExtra("info");
        // Codes count from 1, so "03" parses to 3 and gives index 2, TYPES[2]. A code outside 1 to
        // 5, such as "06" (index 5), is shown as the raw text instead.
        int type = Integer.parseInt(info.getType()) - 1;
        ((TextView) findViewById(R.id.tv_ei_info)).setText("名称：" + info.getName()
                + "\nIMEI：" + info.getImei()
                + "\n类型：" + (type >= 0 && type < TYPES.length ? TYPES[type] : info.getType())
                + "\nSIM卡号：" + info.getSim()
                + "\nIC卡号：" + info.getCard());
    }
}
