/*
 * Shows the CodeInfor list from the "code" extra as a multiple-choice list and, when the delete
 * text is tapped, returns the checked items under "delete" with RESULT_OK. Row i of the ListView
 * is built from code.get(i), and that shared order is what maps checked positions back to items.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议议题列表："code" 为议题，勾选后点删除交回 RESULT_OK 和 "delete"（勾选的议题）
 */
public class YitiListActivty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_org_utis);
        setTitle("议题");
        setGoneAdd(false, true, "删除");
        List<CodeInfor> code = getIntent().getParcelableArrayListExtra("code");
        List<String> names = new ArrayList<>();
        // Labels are built in the same order as code, for example codeName "A" with codeAllName
        // "B" gives "A(B)".
        for (CodeInfor c : code) names.add(c.getCodeName() + "(" + c.getCodeAllName() + ")");
        ListView listView = findViewById(R.id.choice_org_list);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        setaddTextlistener(() -> {
            ArrayList<CodeInfor> delete = new ArrayList<>();
            // Walks by index because ListView keeps checks by position; if nothing is checked, an
            // empty list is still returned with RESULT_OK.
            for (int i = 0; i < code.size(); i++) {
                if (listView.isItemChecked(i)) delete.add(code.get(i));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("delete", delete));
            finish();
        });
    }
}
