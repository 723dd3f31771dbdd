/*
 * A vertical layout holding an EditText and three tool buttons. Each button hands a Style carrying
 * its label to the listener set through setStyleOnclik. The caller then reacts with setLink or
 * setImageUri, and both insert spans at the cursor; images go in as an ImageSpan whose source is
 * the local file path. getHtml turns the edited text into HTML, and getpath lists the image
 * sources that do not start with http, in text order.
 */
package com.lorrovex.hzn.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovex.hzn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图文编辑：工具栏（图片、文件、超链接）交给 setStyleOnclik，内容可插入图片（本地路径）和链接，getHtml 取出 HTML
 */
public class MyRichView extends LinearLayout {
    public static final String TUPIAN = "图片";
    public static final String LINK = "文件";
    public static final String LINK2 = "超链接";
    /** 选文件的请求码 */
    public static final int FileReSult = 801;

    /** 工具栏的一项 */
    public static class Style {
        private final String type;

        Style(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public interface StyleOnclik {
        void onclik(Style style);
    }

    private final EditText edit;
    private StyleOnclik styleOnclik;

    /**
     * inflate attaches my_rich_view into this layout, so findViewById works right away. The layout
     * must contain rich_edit and the three tool ids.
     */
    public MyRichView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.my_rich_view, this);
        edit = findViewById(R.id.rich_edit);
        tool(R.id.rich_tupian, TUPIAN);
        tool(R.id.rich_link, LINK);
        tool(R.id.rich_link2, LINK2);
    }

    private void tool(int id, String type) {
        TextView button = findViewById(id);
        button.setText(type);
        button.setOnClickListener(v -> {
            // styleOnclik is read at click time, so the listener can be set after construction;
            // with none set, a click does nothing.
            if (styleOnclik != null) styleOnclik.onclik(new Style(type));
        });
    }

    public void setStyleOnclik(StyleOnclik styleOnclik) {
        this.styleOnclik = styleOnclik;
    }

    /** 内容的 HTML；没有内容时为 "" */
    public String getHtml() {
        // Empty text returns "" instead of Html.toHtml output, and trim drops the whitespace
        // around the generated markup.
        return edit.length() == 0 ? "" : Html.toHtml(edit.getText()).trim();
    }

    /** 在光标处插入链接 */
    public void setLink(String url, String text) {
        SpannableString link = new SpannableString(text);
        // The URLSpan covers the whole text, and the exclusive flags stop typing at either edge
        // from extending the link.
        link.setSpan(new URLSpan(url), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert(link);
    }

    /** 在光标处插入本地图片 path */
    public void setImageUri(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a file it cannot decode, and a light-grey square then stands
        // in its place.
        Drawable image = bitmap == null ? new ColorDrawable(Color.LTGRAY) : new BitmapDrawable(getResources(), bitmap);
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        // The image is half the screen wide and keeps its aspect ratio in integer math. On a
        // 1080px screen, an 800x600 bitmap becomes 540x405.
        image.setBounds(0, 0, width, bitmap == null ? width : width * bitmap.getHeight() / bitmap.getWidth());
        SpannableString span = new SpannableString("\uFFFC");
        // U+FFFC is the single object-replacement character that carries the ImageSpan. Its source
        // is the path, which getpath reads back and Html.toHtml writes as the img src.
        span.setSpan(new ImageSpan(image, path), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert(span);
        // Inserted at the cursor after the image has moved it, so the newline follows the image.
        insert("\n");
    }

    /** 内容中本地图片的路径，按先后 */
    public List<String> getpath() {
        Editable text = edit.getText();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start offset to list
        // images top to bottom.
        Arrays.sort(images, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> paths = new ArrayList<>();
        for (ImageSpan image : images) {
            if (!image.getSource().startsWith("http")) paths.add(image.getSource());
        }
        return paths;
    }

    private void insert(CharSequence content) {
        // getSelectionStart returns -1 when there is no cursor; clamping it to 0 puts the
        // insertion at the start.
        int at = Math.max(edit.getSelectionStart(), 0);
        edit.getText().insert(at, content);
    }
}
