/*
 * Form for adding a topic. The reporter starts as the user passed in "userinfor". Tapping the
 * reporter opens the TypeBottom teacher picker, and a choice replaces both the reporter's id and
 * name. The confirm button requires a non-blank title, then returns RESULT_OK with the filled
 * CodeInfor in "code" and finishes.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.TypeBottom;

import es.dmoral.toasty.Toasty;

/**
 * 新增议题：议题名称和汇报人（默认本人），点确定交回 RESULT_OK 和 "code"（CodeName 议题，CodeALLID 汇报人标识，CodeAllName 汇报人）
 */
public class AddYiTiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yiti);
        setTitle("新增议题");
        // Only the text button labelled "确定" is shown; the plus icon is hidden.
        setGoneAdd(false, true, "确定");
        // The caller must pass "userinfor"; its getTeaKey and getTeaName are read right away.
        UserInfor userinfor = getIntent().getParcelableExtra("userinfor");
        CodeInfor code = new CodeInfor();
        code.setCodeALLID(userinfor.getTeaKey());
        code.setCodeAllName(userinfor.getTeaName());
        EditText title = findViewById(R.id.add_yiti_title);
        TextView user = findViewById(R.id.add_yiti_user);
        user.setText(code.getCodeAllName());
        user.setOnClickListener(v -> TypeBottom.getInstance().typetea(this, getSupportFragmentManager(), (position, tea) -> {
            // Both the id and the name are replaced together, so the returned CodeInfor never
            // pairs one teacher's id with another teacher's name.
            code.setCodeALLID(tea.getJHXKEYA());
            code.setCodeAllName(tea.getA01003());
            user.setText(tea.getA01003());
        }));
        setaddTextlistener(() -> {
            // Trimmed first, so a title of only spaces such as "  " counts as empty: a toast
            // appears and the page stays open.
            if (title.getText().toString().trim().isEmpty()) {
                Toasty.info(this, "请输入议题").show();
                return;
            }
            code.setCodeName(title.getText().toString().trim());
            setResult(RESULT_OK, new Intent().putExtra("code", code));
            finish();
        });
    }
}
