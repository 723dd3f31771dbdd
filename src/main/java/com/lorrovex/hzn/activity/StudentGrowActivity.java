package com.lorrovex.hzn.activity;

import android.os.Bundle;

/**
 * 学生成长记录："key" 学生，"name" 姓名，"func" 所在功能模块
 */
public class StudentGrowActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name") + "的成长记录");
    }
}
