/*
 * Shows the devices of the teacher's enterprise as a checkable list and hands on the one the user
 * confirms. The header's confirm text reads the check flags from the list the adapter shows. With
 * isone true, the default, confirming opens the attendance list for that device and this screen
 * stays open; with isone false it returns the key and name as RESULT_OK and finishes.
 */
package com.lorrovex.hzn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.StudentKaoqinShebeiAdpter;
import com.lorrovex.hzn.bean.SheBeiInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.views.WrapContentLinearLayoutManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentKaoqinShebeiActivity extends BaseActivity {
    private FunctionInfor func;
    private Context context;
    private UserInfor userInfor;
    private RecyclerView recy ;
    private List<SheBeiInfor> list = new ArrayList<>();
    /**
     * Read from the "isone" extra, defaulting to true when the extra is missing.
     */
    Boolean isone = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentkaoqin_shebei);
        context = this;
        func = getIntent().getParcelableExtra("func");
        userInfor = getIntent().getParcelableExtra("userinfor");
        isone = getIntent().getBooleanExtra("isone",true);
        recy = findViewById(R.id.studentkaoqin_shebei_recy);
        recy.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recy.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        // The adapter shares this list, and the confirm handler reads the check state from its
        // items.
        recy.setAdapter(new StudentKaoqinShebeiAdpter(list,context));
        setmyhead();
        getdata();
    }

    private void setmyhead() {
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setGoneAdd(false, true, "确定");
        setTitle("选择设备");
        setaddTextlistener(new OnaddTextlistener() {
            @Override
            public void onaddText() {
                String key = "";
                String name = "";
                // If more than one item is checked, the last one in list order wins; a null flag
                // counts as unchecked, and an empty device ID is treated the same as no choice.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIscheck() != null){
                        if (list.get(i).getIscheck()){
                            key = list.get(i).getAttdDeviceID();
                            name = list.get(i).getAttdDeviceName();
                        }
                    }
                }
                if (key.equals("")){
                    Toasty.info(context,"请选择一个设备").show();
                    return;
                }
                // The default mode starts a new list screen without finishing, so going back
                // returns to this picker.
                if (StudentKaoqinShebeiActivity.this.isone){
                    Intent intent = new Intent(context,StudentKaoinShebeiListActivity.class);
                    intent.putExtra("func", func);
                    intent.putExtra("userinfor", userInfor);
                    intent.putExtra("divice",key);
                    intent.putExtra("divicename",name);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("divice",key);
                    intent.putExtra("divicename",name);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    //联网获取数据
    public void getdata() {
        showdialog("正在获取数据...");
        // The devices are requested by the user's enterprise key, sent under the first name in the
        // GetEnpAttdDevice_Arr key array.
        FormBody body = new FormBody.Builder().add(OkHttpConstparas.GetEnpAttdDevice_Arr[0], userInfor.getTeaEnterpriseKey()).build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetEnpAttdDevice, body, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String response, String code, String message, String success) {
                dismissDialog();
                if (code.equals("0")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Rows are appended, not replaced; onCreate calls getdata once, so the
                        // list starts empty. A reply whose code isn't "0", or whose JSON fails to
                        // parse, leaves the list as it was.
                        List<SheBeiInfor> devices = new Gson().fromJson(jsonObject.optJSONArray("data").toString(),new TypeToken<List<SheBeiInfor>>(){}.getType());
                        if (devices != null && devices.size() > 0) {
                            list.addAll(devices);
                            recy.getAdapter().notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, context, true);
    }

}
