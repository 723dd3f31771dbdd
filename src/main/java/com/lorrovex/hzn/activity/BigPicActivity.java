/*
 * Reuses the kaoqin_details layout to show one image loaded by GlideUtil from the "uri" extra.
 * When "memo" is true, the text view shows memot1 and memot2 on two lines; otherwise it is hidden.
 * A "type" of "sign" gives the image a white background.
 */
package com.lorrovex.hzn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.utils.GlideUtil;

/**
 * 查看大图："uri" 图片地址；"type" 为 "sign" 时是签名（白底）；"memo" 为 true 时显示 "memot1"、"memot2" 两行说明
 */
public class BigPicActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        setTitle("查看图片");
        TextView memo = findViewById(R.id.details_text);
        ImageView image = findViewById(R.id.details_image);
        if (getIntent().getBooleanExtra("memo", false)) {
            memo.setText(getIntent().getStringExtra("memot1") + "\n" + getIntent().getStringExtra("memot2"));
        } else {
            memo.setVisibility(View.GONE);
        }
        // Comparing on the literal makes a missing "type" extra simply fall through.
        if ("sign".equals(getIntent().getStringExtra("type"))) {
            image.setBackgroundColor(Color.WHITE);
        }
        GlideUtil.GetInstans().LoadPic(getIntent().getStringExtra("uri"), this, image);
    }
}
