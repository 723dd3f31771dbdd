/*
 * Shows bottom-sheet lists, either for picking one item or for ticking devices in groups. Each
 * pick method takes a ready list, or first fetches a JSON array through load and parses it, then
 * passes the rows to showlist. box, row and show build the sheet's padded vertical layout, its
 * text rows and its scrolling container. The choice goes back through one of the callback
 * interfaces. Teachers are first turned into name-only rows, so a tapped row's index finds its
 * TeaInfor again.
 */
package com.lorrovex.hzn.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.TeaInfor;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 底部弹出的选择列表
 */
public class TypeBottom {

    /** 选中的一项及其位置 */
    public interface getcodeInfor {
        void getcodeinfor(CodeInfor infor, int position);
    }

    /** 选中的一项（旧写法），与 getcodeInfor 共用 typeview2list */
    public interface onCliks extends getcodeInfor {
        /**
         * Implementers write only doonclik. The default getcodeinfor below forwards to it, so an
         * onCliks can be passed anywhere a getcodeInfor is expected.
         */
        void doonclik(CodeInfor infor, int position);

        @Override
        default void getcodeinfor(CodeInfor infor, int position) {
            doonclik(infor, position);
        }
    }

    /** 点了确定，交回整个列表 */
    public interface informOnclik {
        void doonclik(List<CodeInfor> list);
    }

    /** 选中的教师及其位置 */
    public interface getTeaInfor {
        void getTeaInfor(int position, TeaInfor infor);
    }

    /**
     * Lazily created single instance. It keeps no per-dialog state, so every call builds a fresh
     * BottomSheetDialog.
     */
    private static TypeBottom instance;

    public static TypeBottom getInstance() {
        if (instance == null) {
            instance = new TypeBottom();
        }
        return instance;
    }

    /** 从 list 中选一项，显示 CodeAllName */
    public void typeview2list(Context context, FragmentManager manager, List<CodeInfor> list, getcodeInfor callback) {
        showlist(context, list, false, callback);
    }

    /** 从 list 中选一项，显示 CodeAllName 和 CodeMemo */
    public void typeCodeMemoList(Context context, FragmentManager manager, List<CodeInfor> list, getcodeInfor callback) {
        showlist(context, list, true, callback);
    }

    /** 按代码类型（如 "GDLX"）从服务器取代码表，选一项 */
    public void typeview(Context context, FragmentManager manager, String codeType, getcodeInfor callback) {
        load(context, OkHttpConstparas.GetCodeData, OkHttpConstparas.GetCodeData_Arr, codeType,
                data -> showlist(context, codes(data), false, callback));
    }

    /** 从服务器取本校的教师，选一位，显示 A01003 */
    public void typetea(Context context, FragmentManager manager, getTeaInfor callback) {
        load(context, OkHttpConstparas.GetSchoolTeacher, OkHttpConstparas.GetSchoolTeacher_Arr,
                GetUser.getinstans().getuserinfor().getTeaEnterpriseKey(), data -> {
                    // The teachers are parsed from the JSON array and copied in order into
                    // CodeInfor rows that carry only the name from getA01003, so row i always
                    // stands for teas[i].
                    List<TeaInfor> teas = new Gson().fromJson(data, new TypeToken<List<TeaInfor>>() {
                    }.getType());
                    List<CodeInfor> names = new ArrayList<>();
                    for (TeaInfor tea : teas) {
                        CodeInfor name = new CodeInfor();
                        name.setCodeAllName(tea.getA01003());
                        names.add(name);
                    }
                    // Adapts the single-item callback: the tapped row's position picks the
                    // TeaInfor, and the CodeInfor handed to showlist is dropped.
                    showlist(context, names, false, (infor, position) -> callback.getTeaInfor(position, teas.get(position)));
                });
    }

    /** 从服务器取科目（type 为 "2"）或班级，选一项 */
    public void typeKMOrclassview(Context context, FragmentManager manager, String type, getcodeInfor callback) {
        load(context, OkHttpConstparas.GetKMOrClass, OkHttpConstparas.GetKMOrClass_Arr, type,
                data -> showlist(context, codes(data), false, callback));
    }

    /** 提交 {当前用户的 RelKey, value}：成功时交回 data（JSON 数组），否则提示 message */
    private void load(Context context, String url, String[] keys, String value, Consumer<String> result) {
        // keys[0] is sent with the current user's RelKey and keys[1] with value, so keys needs at
        // least two entries; any further entries are not sent.
        FormBody body = new FormBody.Builder().add(keys[0], GetUser.getinstans().getuserinfor().getRelKey()).add(keys[1], value).build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(url, body, (str, type, message, data) -> {
            // A type of "0" counts as success and passes data on to the result consumer; any other
            // type only shows the server message as a toast, and no dialog opens.
            if (type.equals("0")) result.accept(data);
            else Toasty.info(context, message).show();
        }, context, true);
    }

    private List<CodeInfor> codes(String data) {
        return new Gson().fromJson(data, new TypeToken<List<CodeInfor>>() {
        }.getType());
    }

    /**
     * Adds one row per item. With memo on and a non-empty CodeMemo, the memo goes on a second
     * line, for example "一年级" with memo "A" shows "一年级\nA". An empty list gives a sheet with no
     * rows.
     */
    private void showlist(Context context, List<CodeInfor> list, boolean memo, getcodeInfor callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout box = box(context);
        for (int i = 0; i < list.size(); i++) {
            CodeInfor infor = list.get(i);
            // Copied into an effectively final local so each click lambda keeps its own index.
            int position = i;
            String text = infor.getCodeAllName();
            if (memo && !TextUtils.isEmpty(infor.getCodeMemo())) {
                text += "\n" + infor.getCodeMemo();
            }
            row(box, text).setOnClickListener(v -> {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another sheet is not covered by this one.
                dialog.dismiss();
                callback.getcodeinfor(infor, position);
            });
        }
        show(dialog, box);
    }

    /**
     * 按分组勾选设备（分组的 Children），勾选写入设备的 ischeck、分组的 personcount（"已选/总数"），点确定交回 list
     */
    public void showNoticeDevicelist(Context context, FragmentManager manager, List<CodeInfor> list, informOnclik callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout box = box(context);
        // The confirm row sits at the top and returns the same list that was passed in. The
        // ischeck and personcount changes have been written into it in place.
        row(box, "确定").setOnClickListener(v -> {
            dialog.dismiss();
            callback.doonclik(list);
        });
        for (CodeInfor group : list) {
            List<CodeInfor> devices = group.getChildren();
            // A group with no Children gets no header or checkboxes, and its personcount is left
            // untouched.
            if (devices == null) {
                continue;
            }
            TextView head = row(box, "");
            // Recounts every device each time. For example, 2 of 5 checked writes "2/5" into
            // personcount and shows the group name followed by "（2/5）".
            Runnable count = () -> {
                int checked = 0;
                for (CodeInfor device : devices) {
                    // Boolean.TRUE.equals treats a null ischeck as unchecked.
                    if (Boolean.TRUE.equals(device.getIscheck())) checked++;
                }
                group.setPersoncount(checked + "/" + devices.size());
                head.setText(group.getCodeAllName() + "（" + checked + "/" + devices.size() + "）");
            };
            // Run once up front so the header text and personcount are set before any box is
            // ticked.
            count.run();
            for (CodeInfor device : devices) {
                CheckBox check = new CheckBox(context);
                check.setText(device.getCodeAllName());
                check.setChecked(Boolean.TRUE.equals(device.getIscheck()));
                // The listener is attached after setChecked, so setting the initial state does not
                // write back or recount.
                check.setOnCheckedChangeListener((button, isChecked) -> {
                    device.setIscheck(isChecked);
                    count.run();
                });
                box.addView(check);
            }
        }
        show(dialog, box);
    }

    private LinearLayout box(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels. At density 2.0 this gives 32px at the sides and 16px at the
        // top and bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding / 2, padding, padding / 2);
        return box;
    }

    private TextView row(LinearLayout box, String text) {
        TextView row = new TextView(box.getContext());
        int padding = (int) (12 * box.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.setTextSize(16);
        row.setText(text);
        box.addView(row);
        return row;
    }

    private void show(BottomSheetDialog dialog, View content) {
        // Wrapping the content in a ScrollView lets lists taller than the sheet scroll.
        ScrollView scroll = new ScrollView(content.getContext());
        scroll.addView(content);
        dialog.setContentView(scroll);
        dialog.show();
    }
}
