/*
 * Lists leave records that can be cancelled, filtered by a typed name, a date and an organization,
 * loading them page by page from the "Student" endpoint as action 16. getdata is the single
 * loader. Changing the name, date or organization resets index to 0, and scrolling to the bottom
 * raises index and appends the next page. Tapping a row's delete control asks for a reason in a
 * dialog, then deletedata posts action 17 and removes the row on success. The organization picker
 * returns through onActivityResult under request code 101.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.StudentDeleteAdpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.StudentDeleteInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.MyAlertDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentDeleteApplyActivity extends BaseActivity {
    private EditText studentEdit;
    private TextView studentOrg;
    private TextView studentDate;
    private RecyclerView recy;
    private View mStudentOrg;
    private View mStudentDate;

    Context context;
    /**
     * The chosen organization filter; while it is null, an empty organization value is sent.
     */
    CodeInfor orginfor;
    UserInfor userInfor;
    /**
     * The page number sent with size on each list request; it goes back to 0 whenever a filter
     * changes.
     */
    int index = 0;
    int size = 20;
    /**
     * The adapter shares this list object, so changes to it are followed by notifyDataSetChanged.
     */
    List<StudentDeleteInfor> list = new ArrayList<>();
    String datestr = "";
    String namestr = ""; //名字
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userInfor is read without a null check and its key is the first value of every request.
        userInfor = GetUser.getinstans().getuserinfor();
        context = this;
        setContentView(R.layout.student_delete_apply);
        // Views are bound before initivew, which uses recy and studentEdit.
        bindView(getWindow().getDecorView());
        initivew();
        getdata(true);
    }

    private void initivew() {
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setTitle("列表");
        setGoneAdd(false,false,"");
        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setAdapter(new StudentDeleteAdpter(context,list, new StudentDeleteAdpter.Itemcallback() {
            @Override
            public void deleteCallback(StudentDeleteInfor bean) {
                MyAlertDialog.GetMyAlertDialog().showaLogEditlert(context, "", "是否对该请假进行销假处理", "", "确定", "取消", new MyAlertDialog.RecallEdit() {
                    @Override
                    public void recall(Boolean isok, String reason) {
                        // The record is processed only when the dialog is confirmed with a
                        // non-empty reason; cancelling or leaving the reason blank does nothing.
                        if (isok&&!TextUtils.isEmpty(reason)){
                            deletedata(bean,reason);
                        }
                    }
                });
            }
        }));
        // The scroll listener stays attached for the activity's whole life, unlike in the
        // attendance list.
        recy.addOnScrollListener(onscrolllistener);
        studentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads page 0 with the new name, with no loading dialog, so
                // each keystroke sends its own request.
                namestr = s.toString();
                index = 0;
                getdata(false);
            }
        });
    }

    private void getdata(Boolean showloding){
        if (showloding){
            showdialog("正在获取数据中");
        }
        String org = "";
        if (orginfor!=null){
            // The organization filter sends the chosen entry's getCodeALLID value.
            org = orginfor.getCodeALLID();
        }
        NetworkRequest request = new NetworkRequest();
        request.setAction(16);
        request.setUrl("Student");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Student_a16);
        request.setValues(new String[]{userInfor.getRelKey(),org,datestr,namestr,index+"",size+""});
        // The requested page is captured, so the callback acts on the page it answered even if
        // typing or a filter change has reset index meanwhile.
        final int page = index;
        request.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String result) {
                dismissDialog();
                // The answer to page 0 (the page asked for, whatever index is now) empties the list
                // before anything else, even when the request fails, so a failed first page leaves
                // the list empty.
                if (page==0){
                    list.clear();
                }
                if (code==0){
                   try {
                       JSONArray arr = new JSONObject(result).getJSONObject("data").getJSONArray("list");
                       Gson  gson = new Gson();
                       List<StudentDeleteInfor> records = gson.fromJson(arr.toString(), new TypeToken<List<StudentDeleteInfor>>() {
                       }.getType());
                       // Records are appended after any clear done for page 0; a null result adds
                       // nothing.
                       if(records!=null){
                          list.addAll(records);
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                }else {
                    Toasty.info(context,DataUtil.getJSsonMessage(result)).show();
                }
                // The adapter is notified after every result, failed ones included, because a
                // page-0 answer has already cleared the list.
                recy.getAdapter().notifyDataSetChanged();
            }
        });
        Network.post(request,getLifecycle());
    }

    /**
     * 删除功能
     * @param bean
     */
    private void deletedata(StudentDeleteInfor bean,String reason){
        showdialog("正在提交数据中...");
        NetworkRequest request = new NetworkRequest();
        request.setAction(17);
        request.setUrl("Student");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Student_a17);
        // Sends the user key, the record's key and the reason typed in the dialog.
        request.setValues(new String[]{userInfor.getRelKey(),bean.getKey(),reason});
        request.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String result) {
                dismissDialog();
                if (code==0){
                    Toasty.success(context,"操作成功").show();
                    // List.remove(Object) drops the first element equal to bean, so the row
                    // disappears without reloading.
                    list.remove(bean);
                    recy.getAdapter().notifyDataSetChanged();
                }else {
                    Toasty.info(context, DataUtil.getJSsonMessage(result)).show();
                }
                recy.getAdapter().notifyDataSetChanged();
            }
        });
        Network.post(request,getLifecycle());
    }

    private void bindView(View view) {
          studentEdit = view.findViewById(R.id.student_edit);
          studentOrg = view.findViewById(R.id.student_org);
          studentDate = view.findViewById(R.id.student_date);
          recy = view.findViewById(R.id.recy);
          // mStudentOrg and studentOrg are looked up by the same id, and so are mStudentDate and
          // studentDate; taps on them go to onClick.
          mStudentOrg = view.findViewById(R.id.student_org); mStudentOrg.setOnClickListener(this::onClick);
          mStudentDate = view.findViewById(R.id.student_date); mStudentDate.setOnClickListener(this::onClick);
    }

    RecyclerView.OnScrollListener onscrolllistener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Each stop at the bottom raises index by one and asks for the next page with a
            // loading dialog.
            if (newState == RecyclerView.SCROLL_STATE_IDLE&&DataUtil.isSlideToBottom(recyclerView)){
                index++;
                getdata(true);
            }
        }
    };
    private void onClick(View view) {
                switch (view.getId()) {
                    case R.id.student_date:
                        ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.GetTime() {
                            @Override
                            public void gettime(String time) {
                                // The picked date becomes the filter and the label, and the list
                                // reloads from page 0.
                                datestr = time;
                                studentDate.setText(datestr);
                                index = 0;
                                getdata(true);
                            }
                        },"选择日期","确定","取消");
                        break;
                    case R.id.student_org:
                        // The current organization, if any, is passed as the preselection;
                        // otherwise an empty list is sent.
                        List<CodeInfor> selected = new ArrayList<>();
                        if (orginfor!=null){
                            selected.add(orginfor);
                        }
                        // The pick comes back in onActivityResult under request code 101.
                        startActivityForResult(new Intent(context, ChoiceOrgUtisActivity.class)
                                .putExtra("orgtype", "S")
                                .putExtra("check_type", "oc")
                                .putExtra("check_count", "one")
                                .putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) selected)
                                .putExtra("showone", "all"), 101);
                        break;
                    default:
                }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Log.i("hcc","101");
                List<CodeInfor> infors = data.getParcelableArrayListExtra("infor");
                // A non-empty result takes its first organization as the filter, while an empty or
                // missing one clears the filter; either way the list reloads from page 0.
                if (infors != null && infors.size() > 0) {
                    orginfor = infors.get(0);
                    studentOrg.setText(orginfor.getCodeAllName());
                    index = 0;
                    getdata(true);
                }else {
                    studentOrg.setText("");
                    orginfor = null;
                    index = 0;
                    getdata(true);
                }
            }

        }
    }
}
