/*
 * Builds an entry form for one assessment type and submits it. onCreate reads the type from the
 * "infor" extra, then getdata posts action 7 with the user key and the type's custom code, and
 * parlseToGroup groups the returned fields into the shared list shown by the RecyclerView adapter.
 * Tapping a field opens a date, date-time or code picker, which writes the choice back into that
 * field object and refreshes the adapter. The commit button runs commit, which checks required
 * fields, posts action 8 with all fields as JSON and, on success, reloads the form.
 */
package com.lorrovex.hzn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.HealthTijianAdpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.HealthFiedValue;
import com.lorrovex.hzn.bean.HealthGroupInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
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

public class AddAssessmentActivity extends BaseActivity {
    private TextView commit;
    Context context;
    private RecyclerView recy;
    UserInfor userInfor;
    /**
     * The adapter is built over this same list instance, so parlseToGroup refills it in place
     * rather than replacing it.
     */
    List<HealthGroupInfor> list = new ArrayList<>();
    /**
     * The assessment type from the "infor" extra: its name titles the screen, and its custom code
     * goes with both requests. initview dereferences it, so the extra must be present.
     */
    CodeInfor flaginfor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_assessment_layout);
        bindView(getWindow().getDecorView());
        flaginfor = getIntent().getParcelableExtra("infor");
        userInfor = GetUser.getinstans().getuserinfor();
        context = this;
        initview();
        getdata();
    }

    private void initview() {
        setTitle("新增"+flaginfor.getCodeAllName());
        setGoneAdd(false,false,"");
        setback(()->finish());
        recy.setLayoutManager(new LinearLayoutManager(context));
        // The handler receives the tapped field. Each picker stores the raw value in value, which
        // commit sends, and the display text in valueString, then refreshes the whole list. Other
        // field types, and "C" fields without a flag or enums, do nothing on tap.
        recy.setAdapter(new HealthTijianAdpter(context,list, healthFiedValue -> {
            if (healthFiedValue.getFieldType().equals("D")){ //日期
                ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.DateTimeInterface() {
                    @Override
                    public void CallBack(String date) {
                        healthFiedValue.setValue(date);
                        healthFiedValue.setValueString(date);
                        recy.getAdapter().notifyDataSetChanged();
                    }
                },"选择"+healthFiedValue.getFieldName() ,"确定" , "取消");
            } else if (healthFiedValue.getFieldType().equals("DT")){
                ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.DateTimeInterface() {
                    @Override
                    public void CallBack(String date) {
                        // The time picker opens only after a date is chosen, and the stored value
                        // is the date text, one space, then the time text.
                        ChoiceTimeDialog.getInstance().gettime(context, new ChoiceTimeDialog.DateTimeInterface() {
                            @Override
                            public void CallBack(String time) {
                                healthFiedValue.setValue(date +" "+ time);
                                healthFiedValue.setValueString(date +" "+ time);
                                recy.getAdapter().notifyDataSetChanged();
                            }
                        },"选择"+healthFiedValue.getFieldName() ,"确定", "取消");
                    }

                }, "选择"+healthFiedValue.getFieldName() , "确定","取消");
            }
            else if (healthFiedValue.getFieldType().equals("C")&&!TextUtils.isEmpty(healthFiedValue.getFieldFlag())&&healthFiedValue.getFieldEnums()!=null&&!healthFiedValue.getFieldEnums().isEmpty()){
                TypeBottom.getInstance().typeview2list(context, getSupportFragmentManager(), healthFiedValue.getFieldEnums(),
                        new TypeBottom.getcodeInfor() {
                            @Override
                            public void getcodeinfor(CodeInfor infor,int position) {
                                healthFiedValue.setValue(infor.getCodeALLID());
                                healthFiedValue.setValueString(infor.getCodeAllName());
                                recy.getAdapter().notifyDataSetChanged();
                            }
                        });
            }
        }));

    }
    private void getdata(){
        // The request's own loading indicator is switched off below. This dialog is used instead
        // and is closed first in the callback.
        showdialog("正在获取数据...");
        NetworkRequest request = new NetworkRequest();
        request.setAction(7);
        request.setUrl("Class");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Class_arr_a7);
        request.setValues(new String[]{userInfor.getRelKey(),flaginfor.getCodeCustom()});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            Log.i("hcc", "delete==" + msg);
            if (code==0){
                try {
                    // The fields are read from data.fields. A JSONException is only logged, so the
                    // current list and screen stay as they were.
                    JSONObject object = (new JSONObject(msg)).getJSONObject("data");
                    JSONArray array = object.getJSONArray("fields");
                    Gson gson = new Gson();
                    List<HealthFiedValue> fields = gson.fromJson(array.toString(),new TypeToken<List<HealthFiedValue>>(){}.getType());
                        if (fields!=null){
                            parlseToGroup(fields);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else{
                Toasty.info(context, DataUtil.getJSsonMessage(msg)).show();
            }
        });
        Network.post(request,getLifecycle());
    }
    private void commit(){
        // Flattens every group into one list in display order and copies each chosen value into
        // fieldValue, using empty text when nothing was chosen.
        List<HealthFiedValue> values = new ArrayList<>();
        for (int i = 0;i<list.size();i++){
            for (int j = 0;j<list.get(i).getFiedValueList().size();j++){
                HealthFiedValue heal = list.get(i).getFiedValueList().get(j);
                if (heal.getValue()==null){
                    heal.setFieldValue("");
                }else
                    heal.setFieldValue(heal.getValue());
                heal.setId(heal.getTableId()+heal.getFieldId());
                values.add(heal);
                // This check runs after the field has been prepared and added. Stopping here
                // leaves the earlier fields already updated, and nothing is sent.
                if (TextUtils.isEmpty(heal.getValue())&&heal.getFieldRequire()!=null &&heal.getFieldRequire().equals("1")){
                    Toasty.info(context, heal.getFieldName() +"为必填，数据不能为空").show();
                    return;
                }
            }
        }
        // Enums are cleared on the same objects the adapter holds, so Gson, which skips null
        // fields by default, leaves them out of the JSON.
        for (HealthFiedValue heal : values) heal.setFieldEnums(null);
        String sentjson = new Gson().toJson(values);
        showdialog("正在获取数据...");
        NetworkRequest request = new NetworkRequest();
        request.setAction(8);
        request.setUrl("Class");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Class_arr_a8);
        request.setValues(new String[]{userInfor.getRelKey(),flaginfor.getCodeCustom(),sentjson});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            if (code==0){
                Toasty.success(context, "新增成功").show();
                // On success the form is reloaded from the server, which rebuilds every field, and
                // the caller gets RESULT_OK.
                getdata();
                setResult(RESULT_OK);
            }
            else{
                Toasty.info(context, DataUtil.getJSsonMessage(msg)).show();
            }
        });
        Network.post(request,getLifecycle());
    }

    private void parlseToGroup(List<HealthFiedValue> fiedValues) {
        list.clear();
        for (int i=0;i<fiedValues.size();i++){
            HealthGroupInfor g = new HealthGroupInfor();
            g.setGroupname(fiedValues.get(i).getFieldGroup());
            List<HealthFiedValue> groupFields = new ArrayList<>();
            groupFields.add(fiedValues.get(i));
            g.setFiedValueList(groupFields);
            // Each field first gets a one-field candidate group carrying its group name. indexOf
            // looks for an existing group through HealthGroupInfor's equals. On a match the field
            // is appended there and the candidate is dropped, so groups keep the order in which
            // they first appear.
            int pos = list.indexOf(g);
            Log.i("hcc", "pos==" + pos);
            if (pos!=-1){
                list.get(pos).getFiedValueList().add(fiedValues.get(i));
            }
            else{
                list.add(g);
            }
        }
        Log.i("hcc", "list==" + list.size());
        recy.getAdapter().notifyDataSetChanged();
    }


    private void onClick() {
                commit();

    }

    @SuppressLint({"WrongViewCast", "NonConstantResourceId"})
    private void bindView(View view) {
        recy = view.findViewById(R.id.recy);
		commit = view.findViewById(R.id.commit);
		// commit and mCommit hold the same view. Only mCommit gets the listener that submits the
		// form.
		mCommit = view.findViewById(R.id.commit);
		mCommit.setOnClickListener(v -> onClick());
    }
    
    private View mCommit;
    
   
}
