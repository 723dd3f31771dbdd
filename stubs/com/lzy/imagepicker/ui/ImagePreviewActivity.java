/*
 * Stand-in for com.lzy.imagepicker (ImagePicker), which the registry does not serve: the preview
 * screen. It shows the images handed in under EXTRA_IMAGE_ITEMS, one a page, starting at
 * EXTRA_SELECTED_IMAGE_POSITION.
 */
package com.lzy.imagepicker.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrovex.hzn.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Only pages through the images: ImagePicker's own preview also has a checkbox to select the shown
 * image and an original-size option, which this stub leaves out.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    protected ArrayList<ImageItem> items;
    protected ViewPager pager;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_preview);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items == null) items = new ArrayList<>();
        title = findViewById(R.id.imagepicker_title);
        findViewById(R.id.imagepicker_back).setOnClickListener(v -> finish());
        pager = findViewById(R.id.imagepicker_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView, so the images here cannot be zoomed, unlike
                // ImagePicker's preview, whose pages are zoomable PhotoViews.
                ImageView image = new ImageView(ImagePreviewActivity.this);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                DisplayMetrics screen = getResources().getDisplayMetrics();
                ImagePicker.getInstance().getImageLoader().displayImagePreview(ImagePreviewActivity.this,
                        items.get(position).path, image, screen.widthPixels, screen.heightPixels);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt after a deletion.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        showPosition();
    }

    protected void showPosition() {
        title.setText(items.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + items.size());
    }
}
