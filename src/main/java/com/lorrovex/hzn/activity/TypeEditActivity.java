/*
 * Lets the user edit one text value and returns it to the calling screen as a "keyvalue" result
 * extra. The caller passes the starting value and, optionally, a "data_type" that picks the mode:
 * plain text, plain text plus a row of four preset choices, or numeric input. A text watcher keeps
 * keyvalue in step with the field and recolours the commit button. Both the header back action and
 * the system back key compare keyvalue with the starting value and ask for confirmation before
 * discarding a change.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.utils.MyAlertDialog;

public class TypeEditActivity extends BaseActivity {
    /**
     * Mode flag. "1" is the default and gives plain text, "2" also shows the preset choice row,
     * and any other value switches the field to numeric input.
     */
    String data_type = "1";
    /**
     * The value passed in. It is kept unchanged so the back handlers can tell whether anything was
     * edited.
     */
    String oldkeyvalue = "";
    /**
     * The current value, written by the text watcher and by the preset choices. This is what gets
     * returned.
     */
    String keyvalue = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_edit_layout);
        bindView(getWindow().getDecorView());
        // The caller must supply a "keyvalue" string extra, because the comparisons below and in
        // the back handlers call equals on it.
        oldkeyvalue = getIntent().getStringExtra("keyvalue");
        if (getIntent().hasExtra("data_type")) data_type = getIntent().getStringExtra("data_type");
        keyvalue = oldkeyvalue;
        // The text is set before the watcher is attached at the end of onCreate, so it fires no
        // callback; the colouring below repeats the watcher's logic for the initial value.
        typeEditEdit.setText(keyvalue);
        if (keyvalue.equals("")) {
            typeEditCommit.setTextColor(getResources().getColor(R.color.ziticolor));
            typeEditCommit.setBackgroundColor(getResources().getColor(R.color.huise_bg));
        } else {
            typeEditCommit.setTextColor(getResources().getColor(R.color.white));
            typeEditCommit.setBackgroundColor(getResources().getColor(R.color.bulue_qian));
        }
        setGoneAdd(false, false, "");
        // Header back. An unchanged value finishes at once. Otherwise a confirm dialog appears,
        // and only the positive choice finishes, with no setResult, so the caller sees a cancelled
        // result.
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                if (oldkeyvalue.equals(keyvalue)) {
                    finish();
                } else {
                    MyAlertDialog.GetMyAlertDialog().showalert(TypeEditActivity.this, "", "内容有修改，是否放弃保存？", "确定", "取消", new MyAlertDialog.RecallChoice() {
                        @Override
                        public void recall(Boolean choice) {
                            if (choice) {
                                finish();
                            }
                        }
                    });
                }
            }
        });
        // Only mode "2" shows the choice row, and only modes "1" and "2" keep text input.
        if (data_type.equals("1")) {
            typeEditChocieLine.setVisibility(View.GONE);
            setTitle("");
            typeEditEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (data_type.equals("2")) {
            typeEditChocieLine.setVisibility(View.VISIBLE);
            setTitle("");
            typeEditEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            typeEditChocieLine.setVisibility(View.GONE);
            setTitle("");
            typeEditEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        typeEditEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke so the back checks see the live text. For example,
                // opening with "abc" and typing "d" makes keyvalue "abcd", so back now prompts.
                keyvalue = s.toString();
                if (s.toString().equals("")) {
                    typeEditCommit.setTextColor(getResources().getColor(R.color.ziticolor));
                    typeEditCommit.setBackgroundColor(getResources().getColor(R.color.huise_bg));
                } else {
                    typeEditCommit.setTextColor(getResources().getColor(R.color.white));
                    typeEditCommit.setBackgroundColor(getResources().getColor(R.color.bulue_qian));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each preset choice returns its fixed label at once and ignores whatever was typed. Commit
     * returns the typed value only when it is non-empty; an empty commit does nothing, which
     * matches the grey button styling.
     */
    private void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.type_edit_chocie_1:
              keyvalue="爸爸";
              setResult(RESULT_OK,new Intent().putExtra("keyvalue",keyvalue));
              finish();
                break;
            case R.id.type_edit_chocie_2:
                keyvalue="妈妈";
                setResult(RESULT_OK,new Intent().putExtra("keyvalue",keyvalue));
                finish();
                break;
            case R.id.type_edit_chocie_3:
                keyvalue="爷爷";
                setResult(RESULT_OK,new Intent().putExtra("keyvalue",keyvalue));
                finish();
                break;
            case R.id.type_edit_chocie_4:
                keyvalue="奶奶";
                setResult(RESULT_OK,new Intent().putExtra("keyvalue",keyvalue));
                finish();
                break;
            case R.id.type_edit_commit:
                if (!keyvalue.equals("")){
                setResult(RESULT_OK,new Intent().putExtra("keyvalue",keyvalue));
                finish();
                }
                break;
        }
    }

    /**
     * System back follows the same rule as the header back listener registered in onCreate.
     */
    @Override
    public void onBackPressed() {
        if (oldkeyvalue.equals(keyvalue)) {
         super.onBackPressed();
        } else {
            MyAlertDialog.GetMyAlertDialog().showalert(this, "", "内容有修改，是否放弃保存？", "确定", "取消", new MyAlertDialog.RecallChoice() {
                @Override
                public void recall(Boolean choice) {
                    if (choice) {
                      finish();
                    }
                }
            });
        }
    }

    private EditText typeEditEdit;//输入内容
    private TextView typeEditCommit;//保存

    private TextView typeEditChocie1;
    private TextView typeEditChocie2;
    private TextView typeEditChocie3;
    private TextView typeEditChocie4;

    private LinearLayout typeEditChocieLine;//选择爸爸妈妈爷爷奶奶

    /**
     * Looks up the views and routes clicks on the commit button and the four choices to
     * onViewClicked. It must run after setContentView and before onCreate touches any of these
     * fields.
     */
    private void bindView(View view) {
        typeEditEdit = view.findViewById(R.id.type_edit_edit);
        typeEditCommit = view.findViewById(R.id.type_edit_commit);
        typeEditChocie1 = view.findViewById(R.id.type_edit_chocie_1);
        typeEditChocie2 = view.findViewById(R.id.type_edit_chocie_2);
        typeEditChocie3 = view.findViewById(R.id.type_edit_chocie_3);
        typeEditChocie4 = view.findViewById(R.id.type_edit_chocie_4);
        typeEditChocieLine = view.findViewById(R.id.type_edit_chocie_line);
        mTypeEditCommit = view.findViewById(R.id.type_edit_commit);
        mTypeEditCommit.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mTypeEditChocie1 = view.findViewById(R.id.type_edit_chocie_1);
        mTypeEditChocie1.setOnClickListener(v ->
                onViewClicked(v));
        mTypeEditChocie2 = view.findViewById(R.id.type_edit_chocie_2);
        mTypeEditChocie2.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mTypeEditChocie3 = view.findViewById(R.id.type_edit_chocie_3);
        mTypeEditChocie3.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mTypeEditChocie4 = view.findViewById(R.id.type_edit_chocie_4);
        mTypeEditChocie4.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }

    private View mTypeEditCommit;
    private View mTypeEditChocie1;
    private View mTypeEditChocie2;
    private View mTypeEditChocie3;
    private View mTypeEditChocie4;
}
