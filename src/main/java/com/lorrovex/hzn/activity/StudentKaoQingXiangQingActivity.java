/*
 * Shows one student attendance record passed as the Serializable "infor" extra, as sent by the
 * attendance search screen. The text lists name, class, type, time and device, and the first photo
 * is shown below.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.NewStudentKaoqinInforTwo;
import com.lorrovex.hzn.utils.GlideUtil;

/**
 * 学生考勤详情："infor" 记录
 */
public class StudentKaoQingXiangQingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        setTitle("考勤详情");
        NewStudentKaoqinInforTwo infor = (NewStudentKaoqinInforTwo) getIntent().getSerializableExtra("infor");
        ((TextView) findViewById(R.id.details_text)).setText("姓名：" + infor.getName() + "\n班级：" + infor.getOrg()
                + "\n考勤类型：" + infor.getType() + "\n时间：" + infor.getTime() + "\n设备：" + infor.getDeviceName());
        // Only the first image is shown; a null or empty list leaves the image view as laid out.
        if (infor.getImages() != null && infor.getImages().size() > 0) {
            GlideUtil.GetInstans().LoadPic(infor.getImages().get(0), this, findViewById(R.id.details_image));
        }
    }
}
