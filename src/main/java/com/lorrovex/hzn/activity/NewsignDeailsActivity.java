/*
 * Shows one sign-in record passed as the Serializable "signinfor", with its type name replaced by
 * the matching entry from the optional "list" of codes. The text and the photo go into the shared
 * kaoqin_details layout.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.SignInfor;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.List;

/**
 * 考勤详情："signinfor" 记录，"list" 考勤类型（显示类型名称）
 */
public class NewsignDeailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        setTitle("考勤详情");
        SignInfor infor = (SignInfor) getIntent().getSerializableExtra("signinfor");
        List<CodeInfor> types = getIntent().getParcelableArrayListExtra("list");
        String type = infor.getSignTypeName();
        if (types != null) {
            for (CodeInfor code : types) {
                // Matches getCodeALLID against the record's sign type; if several match, the last
                // one wins, and with no match the record's own type name stays.
                if (code.getCodeALLID().equals(infor.getSignType())) type = code.getCodeAllName();
            }
        }
        // Category "03" is shown as a card swipe with the device name; any other category,
        // including null, is shown as phone with the address.
        String device = "03".equals(infor.getCategory()) ? "刷卡：" + infor.getDeviceName() : "手机：" + infor.getAddress();
        ((TextView) findViewById(R.id.details_text)).setText("姓名：" + infor.getTeaName() + "\n考勤类型：" + type
                + "\n时间：" + infor.getTime() + "\n" + device + (TextUtils.isEmpty(infor.getMemo()) ? "" : "\n备注：" + infor.getMemo()));
        // The photo URL comes from the record and loads into details_image.
        GlideUtil.GetInstans().LoadPic(infor.getImage(), this, findViewById(R.id.details_image));
    }
}
