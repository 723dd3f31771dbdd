/*
 * Reuses the kaoqin_details layout to show a saved draft. The title and content extras go into the
 * text view on two lines, and the image view is hidden. A missing extra appears as the text
 * "null", through Java string concatenation.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrovex.hzn.R;

/**
 * 已保存的通知草稿："title"、"content"（"key" 为草稿的标识）
 */
public class AddNoiceNewsChoice extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_details);
        setTitle("通知草稿");
        ((TextView) findViewById(R.id.details_text)).setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("content"));
        findViewById(R.id.details_image).setVisibility(View.GONE);
    }
}
