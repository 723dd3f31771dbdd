/*
 * Lets the user pick one class and shows the inherited list for it: the add text is wired to the
 * class picker, and each pick sets the screen title to the class name and calls load with the
 * class's getCodeALLID and an empty second argument.
 */
package com.lorrovex.hzn.activity;

import android.os.Bundle;
import android.view.View;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.utils.TypeBottom;

/**
 * 按班级查看学生考勤：选一个班级（"isone" 单选），列出该班的考勤记录
 */
public class StuentChiceveMentChoiceOrg extends MoveSerchActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择班级");
        findViewById(R.id.kaoqin_query_edit).setVisibility(View.GONE);
        setGoneAdd(false, true, "选择班级");
        setaddTextlistener(this::choiceOrg);
        // Called right away so the picker opens on entry instead of waiting for a tap on the add
        // text.
        choiceOrg();
    }

    private void choiceOrg() {
        TypeBottom.getInstance().typeKMOrclassview(this, getSupportFragmentManager(), "1", (codeInfor, position) -> {
            setTitle(codeInfor.getCodeName());
            load(codeInfor.getCodeALLID(), "");
        });
    }
}
