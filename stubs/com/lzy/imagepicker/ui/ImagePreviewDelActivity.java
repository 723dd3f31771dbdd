/*
 * Stand-in for com.lzy.imagepicker (ImagePicker), which the registry does not serve: the preview
 * screen with delete. Leaving it returns RESULT_CODE_BACK with the images that remain under
 * EXTRA_IMAGE_ITEMS; deleting the last one leaves at once.
 */
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lzy.imagepicker.ImagePicker;

public class ImagePreviewDelActivity extends ImagePreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView delete = findViewById(R.id.imagepicker_action);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            if (items.isEmpty()) return;
            items.remove(pager.getCurrentItem());
            if (items.isEmpty()) {
                finish();
                return;
            }
            pager.getAdapter().notifyDataSetChanged();
            showPosition();
        });
    }

    @Override
    public void finish() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        super.finish();
    }
}
