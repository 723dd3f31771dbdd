/*
 * Builds a flat, indented list from the server's organization tree, lets the user check rows, and
 * returns the checked nodes. onCreate sets up the choice mode and the adapter, then calls getdata
 * to fetch the tree. The getdata callback flattens the tree with add into the parallel rows and
 * depths lists, refreshes the adapter and re-checks the preselected rows. The adapter reads depths
 * for indentation and asks selectable, using checkType, whether a row may be checked. commit maps
 * the ListView's checked positions back through rows, so rows must stay in adapter order.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择组织或人员：从服务器取本校的组织和人员，按层缩进列出，点确定交回 RESULT_OK 和 "infor"（ArrayList<CodeInfor>）。
 * orgtype："S" 学生、"T" 老师、"G" 部门、"TS" 老师和学生，没有或 "all" 为全部；
 * check_type：可选的项，"p" 人员、"o" 组织、"oc" 最后一级组织、"op" 人员和最后一级组织，没有或 "all" 为全部；
 * check_count 为 "one" 时单选，否则多选；list 为已选的项；title 为标题；showone 为 "all" 时最前面有一项"全部"（选它交回空列表）
 */
public class ChoiceOrgUtisActivity extends BaseActivity {
    ListView listView;
    /**
     * Flattened tree in display order; the adapter wraps this same list, so it is filled in place
     * and positions match the ListView's.
     */
    List<CodeInfor> rows = new ArrayList<>();
    /**
     * Indent level for the entry of rows at the same index; both lists grow together because
     * getView reads both by position.
     */
    List<Integer> depths = new ArrayList<>();
    String checkType;
    /**
     * Set only when showone is "all"; compared by reference, so it is never returned, never
     * matched against preselected items, and always selectable.
     */
    CodeInfor all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_org_utis);
        Intent intent = getIntent();
        // A missing extra becomes "all", which makes selectable accept every row.
        checkType = intent.hasExtra("check_type") ? intent.getStringExtra("check_type") : "all";
        String title = intent.getStringExtra("title");
        setTitle(title == null ? "选择" : title);
        setback(this::finish);
        setGoneAdd(false, true, "确定");
        setaddTextlistener(this::commit);
        listView = findViewById(R.id.choice_org_list);
        boolean one = "one".equals(intent.getStringExtra("check_count"));
        listView.setChoiceMode(one ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
        if ("all".equals(intent.getStringExtra("showone"))) {
            all = new CodeInfor();
            all.setCodeName("全部");
            rows.add(all);
            depths.add(0);
        }
        listView.setAdapter(new ArrayAdapter<CodeInfor>(this, one ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, rows) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Each depth level adds two full-width spaces before the name, e.g. depth 2 gives
                // four.
                row.setText(TextUtils.join("", Collections.nCopies(depths.get(position), "　　")) + rows.get(position).getCodeName());
                // Rows that selectable rejects are drawn disabled, and isEnabled below keeps
                // ListView from treating them as clickable.
                row.setEnabled(isEnabled(position));
                return row;
            }

            @Override
            public boolean isEnabled(int position) {
                return selectable(rows.get(position));
            }
        });
        // Preselected items come from "list" and may be null; they are checked only after the tree
        // has loaded.
        getdata(intent.hasExtra("orgtype") ? intent.getStringExtra("orgtype") : "all", intent.getParcelableArrayListExtra("list"));
    }

    /** 组织和人员所属的学校 */
    protected String school() {
        // Default school is the logged-in user's enterprise key; subclasses override this to query
        // another school.
        return GetUser.getinstans().getuserinfor().getTeaEnterpriseKey();
    }

    private void getdata(String orgtype, List<CodeInfor> checked) {
        showdialog("正在获取数据...");
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Org");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Org_a0);
        // Values pair by position with the keys in NetworkConstant.Org_a0.
        request.setValues(new String[]{GetUser.getinstans().getuserinfor().getRelKey(), school(), orgtype});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            // On a nonzero code the server message is shown and only the optional "全部" row
            // remains.
            if (code != 0) {
                Toasty.info(this, DataUtil.getJSsonMessage(msg)).show();
                return;
            }
            try {
                List<CodeInfor> tree = new Gson().fromJson(new JSONObject(msg).getJSONObject("data").getJSONArray("list").toString(),
                        new TypeToken<List<CodeInfor>>() {
                        }.getType());
                // Depth-first, so each node is followed by all its descendants before its next
                // sibling.
                add(tree, 0);
            } catch (JSONException e) {
                // On malformed JSON the rows stay as they were, but the refresh and re-check below
                // still run.
                e.printStackTrace();
            }
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
            // Matches preselected items by getCodeALLID, so they need not be the same instances;
            // the "全部" row is skipped before its ID is read, since it carries only a name.
            for (int i = 0; checked != null && i < rows.size(); i++) {
                for (CodeInfor c : checked) {
                    if (rows.get(i) != all && rows.get(i).getCodeALLID().equals(c.getCodeALLID())) listView.setItemChecked(i, true);
                }
            }
        });
        Network.post(request, getLifecycle());
    }

    /**
     * Example: A with children B (which has child C) and D gives rows A, B, C, D with depths 0, 1,
     * 2, 1.
     */
    private void add(List<CodeInfor> nodes, int depth) {
        for (CodeInfor node : nodes) {
            rows.add(node);
            depths.add(depth);
            if (node.getChildren() != null) add(node.getChildren(), depth + 1);
        }
    }

    private boolean selectable(CodeInfor node) {
        // Otherwise a row counts as a person when getCodeBS is "USER".
        if (node == all || checkType.equals("all")) return true;
        boolean person = "USER".equals(node.getCodeBS());
        // An organization stays last only if it has no children or all of its children are
        // persons; a person is never last.
        boolean last = !person;
        for (int i = 0; node.getChildren() != null && i < node.getChildren().size(); i++) {
            if (!"USER".equals(node.getChildren().get(i).getCodeBS())) last = false;
        }
        switch (checkType) {
            case "p":
                return person;
            case "o":
                return !person;
            case "oc":
                return last;
            // Any value other than "p", "o" and "oc" lands here, including unknown ones.
            default: // "op"
                return person || last;
        }
    }

    private void commit() {
        ArrayList<CodeInfor> result = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Choosing only the "全部" row therefore returns an empty list.
            if (listView.isItemChecked(i) && rows.get(i) != all) result.add(rows.get(i));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("infor", result));
        finish();
    }
}
