/*
 * Gives each page a shared shell. onCreate inflates base_activity, which has a header with back,
 * title, plus icon and text button above a content FrameLayout. The overridden setContentView(int)
 * puts the subclass layout inside that frame. Subclasses therefore call setContentView after
 * super.onCreate as usual. Back defaults to finish, and a single loading dialog is tracked through
 * Loding.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.utils.Loding;

/**
 * 页面基类：标题栏（返回、标题、右侧按钮）在上，页面布局在下；加载中对话框
 */
public class BaseActivity extends AppCompatActivity {

    /** 标题栏返回 */
    public interface Onbacklistener {
        void onback();
    }

    /** 标题栏右侧按钮 */
    public interface OnaddTextlistener {
        void onaddText();
    }

    private View head;
    private TextView back, title, add, addText;
    private FrameLayout content;
    /**
     * At most one loading dialog is referenced; null when none is showing.
     */
    private Loding.Tool loding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header exists from here on, so its setters also work before setContentView.
        super.setContentView(R.layout.base_activity);
        head = findViewById(R.id.base_head);
        back = findViewById(R.id.base_back);
        title = findViewById(R.id.base_title);
        add = findViewById(R.id.base_add);
        addText = findViewById(R.id.base_add_text);
        content = findViewById(R.id.base_content);
        // The default back action closes the page; setback replaces it.
        setback(this::finish);
    }

    /** 页面布局放在标题栏下面 */
    @Override
    public void setContentView(int layoutResID) {
        // Only the layout-id overload is redirected; the View overloads still replace the whole
        // shell. content exists only after onCreate, so call this after super.onCreate. Old views
        // are removed first, so a second call replaces the layout rather than stacking it.
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    /** 是否显示标题栏 */
    public void setHead_line(boolean show) {
        head.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * For String arguments this overload is chosen over Activity.setTitle(CharSequence), so it
     * sets only the header text, not the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * @param isadd     是否显示右侧的加号
     * @param isaddText 是否显示右侧文字按钮
     * @param text      右侧文字按钮的内容
     */
    public void setGoneAdd(boolean isadd, boolean isaddText, String text) {
        add.setVisibility(isadd ? View.VISIBLE : View.GONE);
        addText.setVisibility(isaddText ? View.VISIBLE : View.GONE);
        // The text is set even when the button is hidden.
        addText.setText(text);
    }

    public void setback(Onbacklistener onbacklistener) {
        back.setOnClickListener(v -> onbacklistener.onback());
    }

    public void setaddTextlistener(OnaddTextlistener onaddTextlistener) {
        // The same action is bound to both the plus icon and the text button, whichever of them is
        // visible.
        add.setOnClickListener(v -> onaddTextlistener.onaddText());
        addText.setOnClickListener(v -> onaddTextlistener.onaddText());
    }

    public void showdialog(String message) {
        dismissDialog();
        // Any earlier dialog is closed first; the returned Tool is kept so dismissDialog can close
        // this one.
        loding = new Loding().init(this).show(message);
    }

    public void dismissDialog() {
        if (loding != null) {
            loding.dismiss();
            loding = null;
        }
    }
}
