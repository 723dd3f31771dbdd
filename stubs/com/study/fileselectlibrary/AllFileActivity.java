/*
 * Stand-in for com.study.fileselectlibrary (file selection), which the registry does not serve:
 * the list of the files in the device's shared Download and Documents folders, newest first. The user ticks up to "max"
 * of them (default 9) and confirms; the choice comes back as RESULT_OK with "file"
 * (ArrayList<FileItem>).
 */
package com.study.fileselectlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovex.hzn.R;
import com.study.fileselectlibrary.bean.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllFileActivity extends AppCompatActivity {
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_grid);
        int max = getIntent().getIntExtra("max", 9);
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        ((TextView) findViewById(R.id.imagepicker_title)).setText("选择文件");
        ((TextView) findViewById(R.id.imagepicker_empty)).setText("没有文件");
        findViewById(R.id.imagepicker_back).setOnClickListener(v -> finish());
        GridView list = findViewById(R.id.imagepicker_grid);
        list.setNumColumns(1);
        list.setEmptyView(findViewById(R.id.imagepicker_empty));
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个文件", Toast.LENGTH_SHORT).show();
            }
        });
        TextView done = findViewById(R.id.imagepicker_action);
        done.setText("确定");
        done.setOnClickListener(v -> {
            ArrayList<FileItem> chosen = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (list.isItemChecked(i)) chosen.add(new FileItem(files.get(i)));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("file", chosen));
            finish();
        });
    }

    private void addFiles(File folder) {
        File[] found = folder.listFiles();
        if (found == null) return;
        for (File file : found) {
            if (file.isDirectory()) addFiles(file);
            else files.add(file);
        }
    }
}
