/*
 * Builds the form for creating or editing one package (order type) for the enterprise passed in
 * the "infor" extra. When a "type" extra is present, its values prefill the inputs and its key is
 * sent, so that package is edited; otherwise an empty key is sent. A radio group sets the type
 * code, a date dialog sets the time, and commit checks that all text fields and the time are
 * filled before posting action 5 to "Order". On success it returns RESULT_OK and closes.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.OrderTypeInfor;
import com.lorrovex.hzn.genBean.EnterpriseInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;

import es.dmoral.toasty.Toasty;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

public class AddOrderTypeActivity extends BaseActivity {
    Context context;
    UserInfor userInfor;
    EnterpriseInfor enterpriseInfor;
    OrderTypeInfor typeInfor;
    /**
     * Defaults to "0", the code for the first radio button, so a type is sent even if no button is
     * touched.
     */
    String orderType="0";
    /**
     * Only the date dialog or a prefilled package sets this; it is never read from the text view.
     */
    String orderTime="";
    String yuanMoney="";
    String xianMoney="";
    String orderMemo="";
    private TextView addOrderTypeDate;
    private TextView addOrderTypeCommit;
    private EditText addOrderTypeYuanMoney;
    private EditText addOrderTypeXianMoney;
    private RadioButton addOrderTypeR1;
    private RadioButton addOrderTypeR2;
    private RadioButton addOrderTypeR3;
    private EditText addOrderTypeMemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_order_type);
        // bindView must run before initview, which attaches the listener to addOrderTypeRa and
        // prefills the inputs.
        bindView(getWindow().getDecorView());
        context=this;
        userInfor= GetUser.getinstans().getuserinfor();
        enterpriseInfor=getIntent().getParcelableExtra("infor");
        typeInfor=getIntent().getParcelableExtra("type");
        initview();
    }

    private void initview() {
        setTitle("套餐设置");
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setGoneAdd(false, false, "");
        // radio buttons r1/r2/r3 map to order types "0"/"1"/"2"
        addOrderTypeRa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.add_order_type_r1){
                    orderType="0";
                }else if (checkedId==R.id.add_order_type_r2){
                    orderType="1";
                }else if (checkedId==R.id.add_order_type_r3){
                    orderType="2";
                }
            }
        });
        if (typeInfor!=null){
            addOrderTypeYuanMoney.setText(""+typeInfor.getOldMoney());
            addOrderTypeXianMoney.setText(""+typeInfor.getMoney());
            addOrderTypeMemo.setText(typeInfor.getMemo());
            addOrderTypeDate.setText(typeInfor.getAllow_update_time());
            orderTime=typeInfor.getAllow_update_time();
            // orderType is copied directly, so a type outside "0" to "2" is still sent even though
            // no radio button gets checked.
            orderType=typeInfor.getType();
            if (typeInfor.getType().equals("0")){
                addOrderTypeR1.setChecked(true);
            }else if (typeInfor.getType().equals("1")){
                addOrderTypeR2.setChecked(true);
            }else if (typeInfor.getType().equals("2")){
                addOrderTypeR3.setChecked(true);
            }
        }
    }
    private void bindView(View view) {
        addOrderTypeYuanMoney = view.findViewById(R.id.add_order_type_yuan_money);
        addOrderTypeXianMoney = view.findViewById(R.id.add_order_type_xian_money);
        addOrderTypeMemo = view.findViewById(R.id.add_order_type_memo);
        addOrderTypeR1 = view.findViewById(R.id.add_order_type_r1);
        addOrderTypeR2 = view.findViewById(R.id.add_order_type_r2);
        addOrderTypeR3 = view.findViewById(R.id.add_order_type_r3);
        addOrderTypeRa = view.findViewById(R.id.add_order_type_ra);
        addOrderTypeDate = view.findViewById(R.id.add_order_type_date);
        addOrderTypeCommit = view.findViewById(R.id.add_order_type_commit);
        mAddOrderTypeDate = view.findViewById(R.id.add_order_type_date);
        mAddOrderTypeDate.setOnClickListener(v -> onClick(v));
        mAddOrderTypeCommit = view.findViewById(R.id.add_order_type_commit);
        mAddOrderTypeCommit.setOnClickListener(v -> onClick(v));
    }
    private void onClick(View v) {
        switch (v.getId()){
            case R.id.add_order_type_date:
                ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.GetTime() {
                    @Override
                    public void gettime(String date) {
                        orderTime=date;
                        addOrderTypeDate.setText(date);
                    }
                },"选择时间","确定","取消");
                break;
            case R.id.add_order_type_commit:
                yuanMoney=addOrderTypeYuanMoney.getText().toString();
                xianMoney=addOrderTypeXianMoney.getText().toString();
                orderMemo=addOrderTypeMemo.getText().toString();
                // Only emptiness is checked; the two amounts are sent as typed text, with no
                // numeric check.
                if (TextUtils.isEmpty(yuanMoney)==false&&TextUtils.isEmpty(xianMoney)==false
                    &&TextUtils.isEmpty(orderMemo)==false&&TextUtils.isEmpty(orderTime)==false){
                    commit();
                }else Toasty.info(context,"请填写完整数据").show();

                break;

        }

    }
    private void commit() {
        showdialog("正在提交数据");
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.setAction(5);
        networkRequest.setUrl("Order");
        networkRequest.setShowLoading(false);
        networkRequest.setKeys(NetworkConstant.Order_arr_a5);
        networkRequest.setValues(new String[]{userInfor.getRelKey(),
                typeInfor!=null&&typeInfor.getKey()!=null?typeInfor.getKey():"",enterpriseInfor.getEnterpriseNO(),orderType,yuanMoney,xianMoney,orderMemo,orderTime});
        networkRequest.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String data) {
                dismissDialog();
                if (code == 0) {
                    Toasty.success(context,"设置成功").show();
                    setResult(RESULT_OK);
                    // Finishing here hands RESULT_OK back to the caller right away.
                    finish();
                } else {
                    Toasty.info(context, DataUtil.getJSsonMessage(data)).show();
                }
            }
        });
        Network.post(networkRequest,getLifecycle());
    }
    private View mAddOrderTypeDate;
    private View mAddOrderTypeCommit;
    private RadioGroup addOrderTypeRa;
}
