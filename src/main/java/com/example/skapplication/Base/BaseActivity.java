/*
 * Base activity that hands onCreate to the subclass's init right after the framework setup, and
 * manages at most one progress dialog.
 */
package com.example.skapplication.Base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类：子类在 init 中设置布局；加载中对话框
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    public void showdialog(String message) {
        dismissDialog();
        // Any earlier dialog is dismissed first, so only the newest one is referenced. The dialog
        // is indeterminate and not cancelable, so only dismissDialog closes it.
        progressDialog = ProgressDialog.show(this, null, message, true, false);
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
