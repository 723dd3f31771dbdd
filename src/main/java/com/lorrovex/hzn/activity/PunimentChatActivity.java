package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.PunimentInfor;

/**
 * 申诉信息："infor" 为申诉，"result" 为处理结果（空为未处理）
 */
public class PunimentChatActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        setTitle("信息回复");
        PunimentInfor.appresls infor = (PunimentInfor.appresls) getIntent().getSerializableExtra("infor");
        String result = getIntent().getStringExtra("result");
        ((TextView) findViewById(R.id.details_text)).setText("申诉人：" + infor.getAppealerName()
                + "\n申诉内容：" + infor.getMemo()
                + "\n处理结果：" + (TextUtils.isEmpty(result) ? "未处理" : result));
    }
}
