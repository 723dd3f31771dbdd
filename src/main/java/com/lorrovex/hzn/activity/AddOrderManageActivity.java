/*
 * Builds the form for creating one order for a school or enterprise: a student, and a package
 * picked from the ones the server offers for that enterprise. The enterprise arrives in the
 * "infor" extra, and when it is present its packages are fetched at once. The student comes back
 * from a picker screen through onActivityResult, and the package comes from a bottom sheet fed by
 * the fetched list. Submitting checks that all three are chosen, asks for confirmation and posts
 * action 1 to "Order". The start time and amount sent are copied from the chosen package at that
 * moment.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.OrderTypeInfor;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.genBean.EnterpriseInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.TypeBottom;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderManageActivity extends BaseActivity {
    private TextView addOrderSchool;
    private TextView addOrderStu;
    private TextView addOrderCommit;
    Context context;
    EnterpriseInfor checkEnterpriseinfor;
    UserInfor userInfor;
    /**
     * Package options built by getOrderType; it starts empty and is filled only when the server
     * response arrives.
     */
    List<CodeInfor> list=new ArrayList<>();
    List<EnterpriseInfor> listenterprise=new ArrayList<>();
    /**
     * Selected student, set only from a picker result whose code type is "USER"; it is cleared
     * after each successful submit.
     */
    CodeInfor personinfor;
    private TextView addOrderType;
    /**
     * Selected package: its getCodeCustom holds the allowed update time and its getNowCount holds
     * the price as text.
     */
    CodeInfor typeCode;
    private TextView addOrderStart;
    private TextView addOrderMoney;
    String startTime="";
    String endTime="";
    String money="";
    private LinearLayout addOrderStartLine;
    private LinearLayout addOrderMoneyLine;
    private View mAddOrderSchool;
    private View mAddOrderStu;
    private View mAddOrderType;
    private View mAddOrderCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_order_manage);
        // Views must be bound before the enterprise name is written into addOrderSchool below.
        bindView(getWindow().getDecorView());
        checkEnterpriseinfor=getIntent().getParcelableExtra("infor");
        context=this;
        // userInfor must be set before getOrderType, which reads its relation key for the request.
        userInfor= GetUser.getinstans().getuserinfor();
        listenterprise= GreenDaoManager.getInstance().getSession().getEnterpriseInforDao().queryBuilder().list();
        if (checkEnterpriseinfor!=null) {
            addOrderSchool.setText(checkEnterpriseinfor.getEnterpriseName());
            getOrderType();
        }
        initview();
    }

    private void initview() {
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setTitle("新增订单");
        setGoneAdd(false, false, "");
        // typeCode is still null on first show, so this hides the start-time and amount rows until
        // a package is picked.
        settypeUi();
    }
    private void bindView(View view) {
        addOrderSchool = view.findViewById(R.id.add_order_school);
        addOrderStu = view.findViewById(R.id.add_order_stu);
        addOrderCommit = view.findViewById(R.id.add_order_commit);
        addOrderType = view.findViewById(R.id.add_order_type);
        addOrderStart = view.findViewById(R.id.add_order_start);
        addOrderStartLine = view.findViewById(R.id.add_order_start_line);
        addOrderMoney = view.findViewById(R.id.add_order_money);
        addOrderMoneyLine = view.findViewById(R.id.add_order_money_line);
        mAddOrderSchool = view.findViewById(R.id.add_order_school);
        mAddOrderSchool.setOnClickListener(v -> onClick(v));
        mAddOrderStu = view.findViewById(R.id.add_order_stu);
        mAddOrderStu.setOnClickListener(v -> onClick(v));
        mAddOrderType = view.findViewById(R.id.add_order_type);
        mAddOrderType.setOnClickListener(v -> onClick(v));
        mAddOrderCommit = view.findViewById(R.id.add_order_commit);
        mAddOrderCommit.setOnClickListener(v -> onClick(v));
    }

    private void onClick(View v) {
        switch (v.getId()){
            case R.id.add_order_stu:
                // The student picker is scoped to the chosen enterprise, so it is blocked until
                // one exists.
                if (checkEnterpriseinfor!=null) {
                    // pick a single student of the chosen school; result arrives in onActivityResult
                    startActivityForResult(new Intent(context, ChoiceAllSchoolOrgUtisActivity.class)
                            .putExtra("orgtype", "S").putExtra("check_type", "p")
                            .putExtra("check_count", "one")
                            .putExtra("showone", "no")
                            .putExtra("infor", checkEnterpriseinfor), 101);
                }else Toasty.info(context,"请先选择学校").show();

                break;
            case R.id.add_order_commit:
                // The checks run in the order enterprise, then student, then package, so only the
                // first missing item is reported.
                if (checkEnterpriseinfor==null){
                    Toasty.info(context,"请选择企业").show();
                    return;
                }
                if (personinfor ==null){
                    Toasty.info(context,"请选择学生").show();
                    return;
                }
                if (typeCode==null){
                    Toasty.info(context,"请选择套餐配置").show();
                    return;
                }
                // Start time and money are taken from the package only now, so a later re-pick
                // before confirming is what gets sent.
                startTime= typeCode.getCodeCustom();
                money=typeCode.getNowCount();
                MyAlertDialog.GetMyAlertDialog().showalert(context, "", "是否新增订单?", "确定", "取消", confirm->{
                    if (confirm)commit();
                });
                break;
            case R.id.add_order_type:
                // Before the package request answers, or if it failed or returned nothing, this
                // shows a notice instead of the sheet.
                if (list!=null&&list.size()>0) {
                    TypeBottom.getInstance().typeCodeMemoList(context, getSupportFragmentManager(), list, (typeCode, filetype) -> {
                        this.typeCode = typeCode;
                        settypeUi();
                    });
                }else Toasty.info(context,"当前没有获取到套餐设置").show();
                break;
        }

    }

    private void settypeUi() {
        if (typeCode!=null){
            addOrderType.setText(typeCode.getCodeAllName());
            addOrderMoneyLine.setVisibility(View.VISIBLE);
            addOrderStartLine.setVisibility(View.VISIBLE);
            addOrderMoney.setText(typeCode.getNowCount());
            addOrderStart.setText(typeCode.getCodeCustom());
        }else {
            addOrderType.setText("");
            // INVISIBLE rather than GONE, so the rows keep their space in the layout.
            addOrderMoneyLine.setVisibility(View.INVISIBLE);
            addOrderStartLine.setVisibility(View.INVISIBLE);
        }
    }

    private void commit() {
        showdialog("正在提交数据");
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.setAction(1);
        networkRequest.setUrl("Order");
        networkRequest.setShowLoading(false);
        networkRequest.setKeys(NetworkConstant.Order_arr_a1);
        // Values are positional and must line up with the keys in Order_arr_a1: relation key,
        // enterprise number, student id, start time, an empty string, money and package id.
        networkRequest.setValues(new String[]{userInfor.getRelKey(),checkEnterpriseinfor.getEnterpriseNO(), personinfor.getCodeALLID(),startTime,"",money,typeCode.getCodeALLID()});
        networkRequest.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String data) {
                dismissDialog();
                if (code==0){
                    Toasty.success(context,"提交成功").show();
                    // After success the student is cleared, but the enterprise and package are
                    // kept, so another order for a different student can follow without
                    // re-picking.
                    personinfor=null;
                    addOrderStu.setText("");
                    // The result is set without finishing, so the caller sees RESULT_OK whenever
                    // the user later leaves this screen.
                    setResult(RESULT_OK);
                }else {
                    Toasty.info(context, DataUtil.getJSsonMessage(data)).show();
                }
            }
        });
        Network.post(networkRequest,getLifecycle());
    }

    private void getOrderType() {
        // Clearing first keeps a repeated fetch from doubling the options.
        list.clear();
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.setAction(7);
        networkRequest.setUrl("Order");
        networkRequest.setShowLoading(false);
        networkRequest.setKeys(NetworkConstant.Order_arr_a7);
        networkRequest.setValues(new String[]{userInfor.getRelKey(),checkEnterpriseinfor.getEnterpriseNO()});
        networkRequest.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String data) {
                dismissDialog();
                if (code==0){
                    try {
                        JSONArray array=new JSONObject(data).getJSONObject("data").getJSONArray("list");
                        List<OrderTypeInfor> listinfor=new Gson().fromJson(array.toString(),new TypeToken<List<OrderTypeInfor>>(){}.getType());
                        if (listinfor!=null){
                            for (int i=0;i<listinfor.size();i++){
                                OrderTypeInfor infor=listinfor.get(i);
                                CodeInfor codeInfor=new CodeInfor();
                                // Each server package becomes a CodeInfor for the bottom sheet,
                                // e.g. month 3 gives the label "3个月", and money is concatenated
                                // into text for getNowCount.
                                codeInfor.setCodeAllName(infor.getMonth()+"个月");
                                codeInfor.setCodeALLID(infor.getKey());
                                codeInfor.setCodeMemo(infor.getMemo());
                                codeInfor.setNowCount(""+infor.getMoney());
                                codeInfor.setCodeCustom(infor.getAllow_update_time());
                                list.add(codeInfor);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    Toasty.info(context, DataUtil.getJSsonMessage(data)).show();
                }
            }
        });
        Network.post(networkRequest,getLifecycle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when launching the student picker in onClick.
        if (requestCode==101){
            if (resultCode==RESULT_OK){
                if (data!=null){
                    List<CodeInfor> codeinfor=data.getParcelableArrayListExtra("infor");
                    if (codeinfor!=null&&codeinfor.size()>0){
                        // Only the first returned entry is used, since the picker was opened with
                        // check_count "one"; any non-"USER" entry is ignored and leaves the
                        // previous student in place.
                        CodeInfor infor=codeinfor.get(0);
                        if (infor.getCodeBS().equals("USER")) {
                            personinfor = infor;
                            addOrderStu.setText(infor.getCodeName());
                        }
                    }
                }
            }
        }
    }
}
