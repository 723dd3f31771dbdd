/*
 * Collects a name, a plate number, a category and a parking mode for one new list entry, checks
 * them and posts them as a form to the server. onCreate binds the views first, then fills the two
 * fixed option lists and picks defaults. Every later tap arrives in onViewClicked, which opens a
 * picker or, for the commit button, validates and calls commit. The chosen options and dates live
 * in fields that the pickers' callbacks write and commit reads. On a server code of "0" the screen
 * returns RESULT_OK to its caller and closes.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.utils.TypeBottom;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 新增名单
 **/
public class AddWriteActivity extends BaseActivity {

    private EditText addWriteNameContent;
    private EditText addWriteCarnumberContent;
    private TextView addWriteTypeContent;
    private LinearLayout addWriteType;
    private TextView addWriteStoptypeContent;
    private LinearLayout addWriteStoptype;
    private TextView addWriteStarttimeContent;
    private LinearLayout addWriteStarttime;
    private TextView addWriteEndtimeContent;
    private LinearLayout addWriteEndtime;
    private TextView addWriteCommit;

    Context context;
    /**
     * Read from the "user" intent extra. commit sends its key as the first form field, so the
     * caller must pass it.
     */
    UserInfor userInfor;
    /**
     * Current selections from listtype and liststoptype. setlist sets both before any tap, so the
     * validation and commit can read their IDs directly.
     */
    CodeInfor type_infor;
    CodeInfor stoptype_infor;
    List<CodeInfor> listtype = new ArrayList<>();
    List<CodeInfor> liststoptype = new ArrayList<>();

    /**
     * These stay empty until a date is picked. An empty value is what the commit check tests for,
     * and it is sent as-is when no date was chosen.
     */
    String start_time = "";
    String end_time = "";
    String name_str = "";
    String carnumber_str = "";

    private View mAddWriteType;
    private View mAddWriteStoptype;
    private View mAddWriteStarttime;
    private View mAddWriteEndtime;
    private View mAddWriteCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_write);
        // Must run before setlist, which writes into the views found here.
        bindView(getWindow().getDecorView());
        context = this;
        userInfor = getIntent().getParcelableExtra("user");

        setlist();  //展示类型中的列表

        setGoneAdd(false, false, "");
        setTitle("新增名单");//给界面设置标题
        setback(this::finish);//按了回退后的操作

    }

    private void setlist() {    //配置类型列表和停用类型列表
        // Category IDs "0" to "2" and parking-mode IDs "0" (permanent) and "1" (date range) are
        // the values sent to the server; the names are only shown on screen.
        CodeInfor infor = new CodeInfor();
        infor.setCodeALLID("0");
        infor.setCodeAllName("在校教师");
        listtype.add(infor);
        CodeInfor infor1 = new CodeInfor();
        infor1.setCodeALLID("1");
        infor1.setCodeAllName("校内工人");
        listtype.add(infor1);
        CodeInfor infor2 = new CodeInfor();
        infor2.setCodeALLID("2");
        infor2.setCodeAllName("其他");
        listtype.add(infor2);

        CodeInfor infor3 = new CodeInfor();
        infor3.setCodeALLID("0");
        infor3.setCodeAllName("永久停放");
        liststoptype.add(infor3);
        CodeInfor infor4 = new CodeInfor();
        infor4.setCodeALLID("1");
        infor4.setCodeAllName("日期区间");
        liststoptype.add(infor4);

        //设置默认选中
        type_infor = listtype.get(0);
        // Each selection defaults to the first entry of its list. Since the default mode is "0",
        // the date rows start hidden.
        stoptype_infor = liststoptype.get(0);
        addWriteTypeContent.setText(type_infor.getCodeAllName());
        addWriteStoptypeContent.setText(stoptype_infor.getCodeAllName());
        addWriteStarttime.setVisibility(View.GONE);
        addWriteEndtime.setVisibility(View.GONE);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_write_type:
                // The callback parameter shadows the field, which is why the choice is stored
                // through an explicit this.
                TypeBottom.getInstance().typeview2list(context, getSupportFragmentManager(), listtype, (type_infor, position) -> {
                    this.type_infor = type_infor;
                    addWriteTypeContent.setText(type_infor.getCodeAllName());
                });
                break;
            case R.id.add_write_stoptype:
                // Besides storing the choice, this callback shows the date rows only for mode "1"
                // and hides them for "0". These are the only two IDs in liststoptype.
                TypeBottom.getInstance().typeview2list(context, getSupportFragmentManager(), liststoptype, (stoptype_infor, position) -> {
                    this.stoptype_infor = stoptype_infor;
                    addWriteStoptypeContent.setText(stoptype_infor.getCodeAllName());
                    if (this.stoptype_infor.getCodeALLID().equals("0")) {        //设置是否显示日期选择器（和类型有关）
                        addWriteStarttime.setVisibility(View.GONE);
                        addWriteEndtime.setVisibility(View.GONE);
                    } else if (this.stoptype_infor.getCodeALLID().equals("1")) {
                        addWriteStarttime.setVisibility(View.VISIBLE);
                        addWriteEndtime.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.add_write_starttime:
                // The dialog returns the picked date as a string. It is stored in the field that
                // the commit check reads and is shown in the row.
                ChoiceTimeDialog.getInstance().GetDate2(context, start_time -> {
                    this.start_time = start_time;
                    addWriteStarttimeContent.setText(start_time);
                }, "选择开始时间", "确定", "取消");
                break;
            case R.id.add_write_endtime:
                ChoiceTimeDialog.getInstance().GetDate2(context, end_time -> {
                    this.end_time = end_time;
                    addWriteEndtimeContent.setText(end_time);
                }, "选择结束时间", "确定", "取消");
                break;
            case R.id.add_write_commit:
                name_str = addWriteNameContent.getText().toString();
                // The plate is upper-cased before it is checked and sent, so "ab123" goes out as
                // "AB123".
                carnumber_str = addWriteCarnumberContent.getText().toString().toUpperCase();
                // The test is for exactly empty text, so input made only of spaces passes. Dates
                // are required only in mode "1"; in mode "0", missing dates do not block the
                // commit.
                if (name_str.equals("") || carnumber_str.equals("")) {
                    Toasty.info(context, "请填写完整信息").show();  //信息判空
                } else if (stoptype_infor.getCodeALLID().equals("1")//停用类型日期区间
                        && (start_time.equals("") || end_time.equals(""))) {
                    Toasty.info(context, "请填写完整信息").show();
                } else {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        // Shows a progress dialog, which the network callback closes with dismissDialog.
        showdialog("正在新增数据");
        // Field names come from AddWhiteList_Arr by index, so the order of that array and the
        // order of these values must agree. Both selections are sent as IDs rather than display
        // names.
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.AddWhiteList_Arr[0], userInfor.getRelKey())
                .add(OkHttpConstparas.AddWhiteList_Arr[1], carnumber_str)
                .add(OkHttpConstparas.AddWhiteList_Arr[2], name_str)
                .add(OkHttpConstparas.AddWhiteList_Arr[3], type_infor.getCodeALLID())
                .add(OkHttpConstparas.AddWhiteList_Arr[4], stoptype_infor.getCodeALLID())
                .add(OkHttpConstparas.AddWhiteList_Arr[5], start_time)
                .add(OkHttpConstparas.AddWhiteList_Arr[6], end_time)
                .build();
        // Only code "0" closes the screen. For any other code the dialog is dismissed and the form
        // stays filled, so the user can submit again.
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddWhiteList, body, (result, code, message, data) -> {
            dismissDialog();
            if (code.equals("0")) {
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(RESULT_OK);   //这里设置AddWriteActivity为RESULT_OK
                finish();
                Toasty.success(context, "提交成功").show();
            }
        }, context, true);
    }

    /**
     * Finds every view by ID. The row containers and the commit button get onViewClicked as their
     * click listener, and its switch dispatches on these same IDs.
     */
    private void bindView(View view) {
        addWriteNameContent = view.findViewById(R.id.add_write_name_content);
        addWriteCarnumberContent = view.findViewById(R.id.add_write_carnumber_content);
        addWriteTypeContent = view.findViewById(R.id.add_write_type_content);
        addWriteType = view.findViewById(R.id.add_write_type);
        addWriteStoptypeContent = view.findViewById(R.id.add_write_stoptype_content);
        addWriteStoptype = view.findViewById(R.id.add_write_stoptype);
        addWriteStarttimeContent = view.findViewById(R.id.add_write_starttime_content);
        addWriteStarttime = view.findViewById(R.id.add_write_starttime);
        addWriteEndtimeContent = view.findViewById(R.id.add_write_endtime_content);
        addWriteEndtime = view.findViewById(R.id.add_write_endtime);
        addWriteCommit = view.findViewById(R.id.add_write_commit);


        mAddWriteType = view.findViewById(R.id.add_write_type);
        mAddWriteStoptype = view.findViewById(R.id.add_write_stoptype);
        mAddWriteStarttime = view.findViewById(R.id.add_write_starttime);
        mAddWriteEndtime = view.findViewById(R.id.add_write_endtime);
        mAddWriteCommit = view.findViewById(R.id.add_write_commit);

        mAddWriteType.setOnClickListener(this::onViewClicked);
        mAddWriteStoptype.setOnClickListener(this::onViewClicked);
        mAddWriteStarttime.setOnClickListener(this::onViewClicked);
        mAddWriteEndtime.setOnClickListener(this::onViewClicked);
        mAddWriteCommit.setOnClickListener(this::onViewClicked);

    }
}
