/*
 * Lets the signed-in user look up another account by its full name, then reset that account's
 * password or edit its group permissions. queryname fills queryuser, the relation list listtea and
 * the current group keys, and hands them to a list adapter. The adapter's item callback leads to
 * either modifypassword or getexport. getexport loads every available group, marks the ones the
 * account already holds, and opens a bottom sheet. Saving that sheet calls modifyexport, which
 * re-runs queryname on success so the shared fields are refreshed.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.ModifyExportAdpter;
import com.lorrovex.hzn.adapter.QueryUserAdpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.views.WrapContentLinearLayoutManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIDQueryTwoActivity extends BaseActivity {

    private Context context;
    private EditText edit;
    private TextView query;
    private RecyclerView recy;

    /**
     * The signed-in user, taken from the "userinfor" extra. Its key goes with every account
     * lookup.
     */
    private UserInfor userinfor;
    /**
     * The account found by the last successful lookup. modifypassword sends its ID and stored
     * password.
     */
    private UserInfor queryuser;
    /**
     * The relation records of the looked-up account. getexport and modifyexport use only the first
     * entry.
     */
    private List<UserInfor> listtea;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Read before the views are built, because a lookup can only be started after text has
        // been typed and it needs this key.
        userinfor = getIntent().getParcelableExtra("userinfor");
        setContentView(R.layout.userid_querytwo_layout);
        initview();
        setmyhead();
    }

    private void setmyhead() {
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setTitle("");
        setGoneAdd(false, false, "");
    }

    private void initview() {
        edit = findViewById(R.id.yanzhen_editview);
        query = findViewById(R.id.yanzhen_commit);
        recy = findViewById(R.id.user_id_query_recy);
        recy.setLayoutManager(new WrapContentLinearLayoutManager(context));
        edit.setHint("请输入完整的帐号进行查询");
        query.setText("");
        // The query button gets its click listener only while the field is non-empty, so queryname
        // is never sent an empty account name; clearing the field removes the listener and dims
        // both views.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    edit.setAlpha(0.4f);
                    query.setAlpha(0.5f);
                    query.setOnClickListener(null);
                } else {
                    edit.setAlpha(1f);
                    query.setAlpha(1f);
                    query.setOnClickListener(listener);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.yanzhen_commit) {
                queryname();
            }
        }
    };

    /**
     * Posts the typed account name together with the signed-in user's key. On response code "0" it
     * parses the "user" object into queryuser, rebuilds listtea, and installs a fresh adapter. Any
     * other code leaves the screen unchanged. A JSON error is only printed, and in that case no
     * new adapter is set.
     */
    public void queryname() {
        FormBody formBody = new FormBody.Builder()
                .add(OkHttpConstparas.QueryUsername_Arr[0], edit.getText().toString())
                .add(OkHttpConstparas.QueryUsername_Arr[1], userinfor.getUserKey())
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.QueryUsername, formBody, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String json, String code, String msg, String info) {
                if (code.equals("0")) {
                    queryuser = new UserInfor();
                    listtea = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject user = jsonObject.getJSONObject("user");
                        JSONArray tealist = user.optJSONArray("data");
                        queryuser.setUserID(user.optString("username"));
                        queryuser.setHXPassword(user.optString("password"));
                        queryuser.setUserName(user.optString("name"));
                        queryuser.setUserKey(user.optString("userkey"));
                        queryuser.setGroupKey(user.optString("groupname"));
                        String groupkey = user.optString("groupkey");
                        String groupname = user.optString("groupname");
                        // Holds the account's current group keys for getexport to pre-check. For
                        // example, "g1,g3" gives {"g1","g3"}.
                        exportkeys = groupkey.split(",");
                        exportnames = groupname.split("");
                        // An account without relations has no "data" array and lists none.
                        for (int i = 0; tealist != null && i < tealist.length(); i++) {
                            UserInfor userInfor = new UserInfor();
                            JSONObject tea = tealist.getJSONObject(i);
                            userInfor.setUserKey(tea.optString("UserKey"));
                            userInfor.setUserName(tea.optString("UserName"));
                            userInfor.setTeaName(tea.optString("TeaName"));
                            userInfor.setEnterpriseName(tea.optString("EnterpriseName"));
                            userInfor.setRelKey(tea.optString("RelKey"));
                            userInfor.setTeaKey(tea.optString("TeaKey"));
                            listtea.add(userInfor);
                        }
                        // The adapter is created and its listener attached on every successful
                        // lookup, so the callbacks always act on the queryuser and listtea from
                        // this response.
                        recy.setAdapter(new QueryUserAdpter(listtea, queryuser, context));
                        QueryUserAdpter adapter = (QueryUserAdpter) recy.getAdapter();
                        adapter.setItemlistener(new QueryUserAdpter.Itemlistener() {
                            @Override
                            public void setModifypassword(String keyname) {
                                // The adapter reports "1" for a password reset, which is confirmed
                                // first, and "2" for permission editing, which is fetched
                                // directly. Any other value is ignored.
                                if (keyname.equals("1")) {
                                    MyAlertDialog.GetMyAlertDialog().showalert(context, "", "你确定要将该账号密码重置? 重置之后新密码为85913206", "确定", "取消", new MyAlertDialog.RecallChoice() {
                                        @Override
                                        public void recall(Boolean conform) {
                                            if (conform) {
                                                modifypassword();
                                            }
                                        }
                                    });
                                } else if (keyname.equals("2")) {
                                    getexport();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, context, true);
    }

    /**
     * Shows a progress dialog and sends queryuser's ID, its stored password and the encrypted new
     * password. The dialog is dismissed on any response code, and a toast reports success or
     * failure.
     */
    public void modifypassword() {
        showdialog("正在重置密码...");
        FormBody formBody = new FormBody.Builder()
                .add(OkHttpConstparas.ModifyPass_Arr[0], queryuser.getUserID())
                .add(OkHttpConstparas.ModifyPass_Arr[1], queryuser.getHXPassword())
                .add(OkHttpConstparas.ModifyPass_Arr[2], DataUtil.Encrypt("85913206"))
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.ModifyPass, formBody,
                new OkHttpNetWork.ReturnStr() {
                    @Override
                    public void setStr(String s, String code, String info, String data) {
                        dismissDialog();
                        if (code.equals("0")) {
                            Toasty.success(context, "重置密码成功!").show();
                        } else {
                            Toasty.error(context, "").show();
                        }
                    }
                }, context, true);
    }


    /**
     * Filled by queryname. exportkeys is compared against fetched group keys in getexport.
     */
    String[] exportkeys;
    String[] exportnames;

    /**
     * The groups shown in the permission sheet. Their check flags are what the save button reads.
     */
    List<CodeInfor> listexport = new ArrayList<>();

    /**
     * Reached only through the adapter callback set in queryname, so listtea and exportkeys are
     * already filled. It fetches groups for the first relation's RelKey and always calls
     * showexport once a response arrives.
     */
    public void getexport() {
        showdialog("正在获取数据...");
        // With no relations there is no RelKey to send, so no request is made and a toast explains
        // why.
        if (listtea.size() > 0) {
            FormBody formBody = new FormBody.Builder()
                    .add(OkHttpConstparas.GetGroups_Arr[0], listtea.get(0).getRelKey())
                    .build();
            OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetGroups, formBody, new OkHttpNetWork.ReturnStr() {
                @Override
                public void setStr(String s, String code, String info, String data) {
                    dismissDialog();
                    // Reset before the code check, so a failed call opens an empty sheet rather
                    // than a stale one.
                    listexport = new ArrayList<>();
                    if (code.equals("0")) {
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                CodeInfor codeInfor = new CodeInfor();
                                JSONObject clas = jsonArray.getJSONObject(j);
                                codeInfor.setCodeAllName(clas.optString("GroupName"));
                                codeInfor.setCodeALLID(clas.optString("GroupKey"));
                                // Pre-checks a group when its key matches any current key. With
                                // exportkeys {"g1","g3"} and fetched groups g1, g2 and g3, the
                                // groups g1 and g3 start checked.
                                for (int k = 0; k < exportkeys.length; k++) {
                                    if (codeInfor.getCodeALLID().equals(exportkeys[k])) {
                                        codeInfor.setIscheck(true);
                                    }
                                }
                                listexport.add(codeInfor);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    showexport(listexport);
                }
            }, context, true);
        } else {
            dismissDialog();
            Toasty.info(context, "未绑定关系，不能修改权限").show();
        }
    }

    BottomDialog bottomDialog;

    /**
     * Opens a bottom sheet at 80% of the screen height. The close icon dismisses it. The save
     * button gathers the checked groups and hands their joined keys and names to modifyexport.
     */
    public void showexport(List<CodeInfor> list) {
        bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog.setHeight((int) (0.8 * DataUtil.getScreenHeight(context)))
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        RecyclerView recy = v.findViewById(R.id.modify_export_recy);
                        TextView button = v.findViewById(R.id.modify_export_modify);
                        ImageView delet = v.findViewById(R.id.modify_export_delete);
                        delet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomDialog.dismiss();
                            }
                        });
                        // With an empty list the recycler gets no adapter, and saving then reports
                        // the empty-selection toast.
                        if (list != null
                                && list.size() > 0) {
                            recy.setLayoutManager(new LinearLayoutManager(context));
                            ModifyExportAdpter adpter = new ModifyExportAdpter(context, listexport);
                            recy.setAdapter(adpter);
                        }
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the flags from the listexport items, so only selections
                                // stored in those same objects count.
                                List<CodeInfor> list = new ArrayList<>();
                                for (int j = 0; j < listexport.size(); j++) {
                                    if (listexport.get(j).getIscheck()) {
                                        list.add(listexport.get(j));
                                    }
                                }
                                //修改权限群ID和群名称
                                if (list.size() > 0) {
                                    bottomDialog.dismiss();
                                    String groupkeys = "";
                                    String groupnames = "";
                                    // Joins keys and names in list order with commas. Checked
                                    // groups g1 "A" and g3 "C" give "g1,g3" and "A,C".
                                    for (int i = 0; i < list.size(); i++) {
                                        if (groupkeys.equals("")) {
                                            groupkeys = list.get(i).getCodeALLID();
                                            groupnames = list.get(i).getCodeAllName();
                                        } else {
                                            groupkeys = groupkeys + "," + list.get(i).getCodeALLID();
                                            groupnames = groupnames + "," + list.get(i).getCodeAllName();
                                        }
                                    }
                                    modifyexport(groupkeys, groupnames);
                                } else {
                                    // With nothing checked the sheet stays open and nothing is
                                    // sent.
                                    Toasty.info(context, "修改失败,权限不能为空!").show();
                                }
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.modify_export)
                .show();
    }

    /**
     * Sends the first relation's RelKey and UserKey along with the joined group keys and names. A
     * failure code only closes the progress dialog.
     */
    public void modifyexport(String keys, String names) {
        showdialog("");
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.UpdateUserGroups_Arr[0], listtea.get(0).getRelKey())
                .add(OkHttpConstparas.UpdateUserGroups_Arr[1], listtea.get(0).getUserKey())
                .add(OkHttpConstparas.UpdateUserGroups_Arr[2], keys)
                .add(OkHttpConstparas.UpdateUserGroups_Arr[3], names)
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.UpdateUserGroups, body, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String s, String code, String info, String data) {
                dismissDialog();
                if (code.equals("0")) {
                    // A fresh lookup reloads exportkeys and listtea, so reopening the sheet shows
                    // the saved groups as checked.
                    queryname();
                    Toasty.success(context, "").show();
                }
            }
        }, context, true);
    }
}
