/*
 * Shows one whereabouts record from the "staff" extra: photo, name and type at the top, and the
 * record itself through StaffPersonAdpter as a one-item list. Tapping a photo in that item opens
 * BigPicActivity with the image URI and both memo texts.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.StaffPersonAdpter;
import com.lorrovex.hzn.bean.StaffInfor;
import com.lorrovex.hzn.utils.GlideUtil;

import java.util.Collections;

/**
 * 去向记录详情："staff"（StaffInfor）的人员和记录，点照片看大图
 */
public class StaffXiangqingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_person_layout);
        setTitle("去向详情");
        StaffInfor staff = getIntent().getParcelableExtra("staff");
        // Uses the person-photo loader of GlideUtil for the header image.
        GlideUtil.GetInstans().LoadPic_person(staff.getImgUrl(), this, findViewById(R.id.staff_person_image));
        ((TextView) findViewById(R.id.staff_person_name)).setText(staff.getName());
        ((TextView) findViewById(R.id.staff_person_type)).setText(staff.getType());
        RecyclerView recy = findViewById(R.id.staff_person_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        // Collections.singletonList holds exactly this one record and cannot be changed.
        StaffPersonAdpter adpter = new StaffPersonAdpter(Collections.singletonList(staff), this);
        adpter.setSetitempiclistener(new StaffPersonAdpter.Setitempiclistener() {
            @Override
            public void setitempiclistener(String uri, ImageView imageView, String memo1, String memo2) {
                // Passes the URI and both memo strings, with the "memo" flag set true alongside
                // them.
                startActivity(new Intent(StaffXiangqingActivity.this, BigPicActivity.class).putExtra("uri", uri)
                        .putExtra("memo", true).putExtra("memot1", memo1).putExtra("memot2", memo2));
            }

            @Override
            public void itemlistener(int position) {
            }
        });
        recy.setAdapter(adpter);
    }
}
