/*
 * Shows the attendance device passed as "infor", with its name as the title and its name, ID and
 * status in the text. Status "0" reads as offline, and any other value, including null, reads as
 * online.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.network.bean.oldresponse.GetEnpAttdDevice;

/**
 * 考勤设备详情："infor" 设备
 */
public class SheBeiXiangQingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        GetEnpAttdDevice.Data infor = getIntent().getParcelableExtra("infor");
        setTitle(infor.getAttdDeviceName());
        ((TextView) findViewById(R.id.details_text)).setText("设备名称：" + infor.getAttdDeviceName() + "\n设备编号：" + infor.getAttdDeviceID()
                + "\n状态：" + ("0".equals(infor.getAttdDeviceZT()) ? "离线" : "在线"));
    }
}
