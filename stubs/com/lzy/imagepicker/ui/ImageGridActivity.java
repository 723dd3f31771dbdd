/*
 * Stand-in for com.lzy.imagepicker (ImagePicker), which the registry does not serve: the picker
 * screen. It lists the image files of the device's picture folder, newest first, after those handed
 * in under "IMAGES" (already selected), lets the user select up to the picker's limit, and returns
 * the selection as RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS. With showCamera its first tile takes
 * a photo through the system camera; "TAKE" opens the camera at once. Either returns at once with
 * the photo added to the selection.
 */
package com.lzy.imagepicker.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lorrovex.hzn.BuildConfig;
import com.lorrovex.hzn.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageGridActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1001;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private GridView grid;
    private TextView title;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_grid);
        Serializable given = getIntent().getSerializableExtra("IMAGES");
        Set<String> paths = new HashSet<>();
        if (given instanceof List) {
            for (Object item : (List<?>) given) {
                if (item instanceof ImageItem && ((ImageItem) item).path != null && paths.add(((ImageItem) item).path)) {
                    selected.add((ImageItem) item);
                }
            }
        }
        images.addAll(selected);
        List<File> files = new ArrayList<>();
        // This lists the files of the public Pictures folder and its subfolders directly, unlike
        // ImagePicker, which queries the MediaStore for images in every folder. A found file whose
        // path matches an image handed in under IMAGES is skipped, so that image appears once, in
        // its place at the front.
        addImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (paths.add(file.getAbsolutePath())) images.add(item(file));
        }

        title = findViewById(R.id.imagepicker_title);
        findViewById(R.id.imagepicker_back).setOnClickListener(v -> finish());
        TextView done = findViewById(R.id.imagepicker_action);
        done.setText("完成");
        done.setOnClickListener(v -> returnSelected());
        grid = findViewById(R.id.imagepicker_grid);
        grid.setEmptyView(findViewById(R.id.imagepicker_empty));
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (picker.isShowCamera() && position == 0) {
                takePicture();
                return;
            }
            ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
            // A tap on a tile toggles its selection here, whereas ImagePicker's grid in
            // multi-select opens the preview screen on a tap and selects only through the tile's
            // check box. A tap that would pass the limit only shows the toast.
            if (!selected.remove(item)) {
                if (selected.size() >= picker.getSelectLimit()) {
                    Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                selected.add(item);
            }
            showSelection();
        });
        showSelection();
        if (savedInstanceState == null && getIntent().getBooleanExtra("TAKE", false)) takePicture();
    }

    private static void addImageFiles(File folder, List<File> into) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                addImageFiles(file, into);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".+\\.(jpe?g|png|gif|webp|bmp|heic)")) {
                into.add(file);
            }
        }
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        return item;
    }

    private void showSelection() {
        title.setText("图片 (" + selected.size() + "/" + picker.getSelectLimit() + ")");
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    private void returnSelected() {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
        finish();
    }

    private void takePicture() {
        if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo goes to this app's cache directory through its FileProvider, unlike
        // ImagePicker, which saves camera photos to public DCIM storage and adds them to the
        // gallery; this file is never added to the gallery.
        photo = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".fileProvider", photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            selected.add(item(photo));
            returnSelected();
        } else if (getIntent().getBooleanExtra("TAKE", false)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        picker.getImageLoader().clearMemoryCache();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (picker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.imagepicker_grid_item, parent, false);
            }
            int size = grid.getColumnWidth();
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView image = view.findViewById(R.id.imagepicker_image);
            TextView label = view.findViewById(R.id.imagepicker_label);
            CheckBox check = view.findViewById(R.id.imagepicker_check);
            boolean camera = picker.isShowCamera() && position == 0;
            label.setVisibility(camera ? View.VISIBLE : View.GONE);
            check.setVisibility(camera ? View.GONE : View.VISIBLE);
            if (!camera) {
                ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
                check.setChecked(selected.contains(item));
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, size, size);
            }
            return view;
        }
    }
}
