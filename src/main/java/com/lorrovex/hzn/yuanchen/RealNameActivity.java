/*
 * Collects a real-name verification form: name, ID number and three photos, which are two ID
 * images and one picture of the person. Picks come back through onActivityResult, where the
 * request code chooses which path field to fill and which preview to load. submit checks the
 * fields, shows a loading dialog and compresses the three images with Luban on a worker thread. It
 * then switches to the UI thread to run rel, which Base64-encodes the compressed files and posts
 * them with the user key. The File fields are written on the worker thread and read in rel after
 * the hand-off, and every outcome dismisses the dialog.
 */
package com.lorrovex.hzn.yuanchen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.BaseActivity;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;

import top.zibin.luban.Luban;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity {

    private TextView tvSubmit;
    private EditText etName;
    private ContentWithSpaceEditText etId;
    private EditText etAddress;
    private ImageView ivId01, ivId02, ivPeople;
    private View vId01, vId02, vPeople;
    private String nameStr,idStr,addressStr,imgId01Str,imgId02Str,imgPeopleStr;
    /**
     * Request codes tell onActivityResult which of the three photo slots a picker result belongs
     * to.
     */
    private final int  REQ_ID01=0x7BE0,REQ_ID02=0x7BE1,REQ_PEOPLE=0x7BE2;
    Context context;
    /**
     * Compressed copies are filled in by submit's worker thread and read by rel only after all
     * three exist.
     */
    File id01File=null,id02File=null,PeopleFile=null;
    Dialog dia;
    UserInfor userInfor;
    private TextView status ;
    /**
     * Review message from the launching intent; an empty string hides the status line.
     */
    String nomessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_name);
        context=this;
        userInfor= GetUser.getinstans().getuserinfor();
        // Callers must supply the "message" extra, because initView calls equals on it directly.
        nomessage=getIntent().getStringExtra("message");
        initView();
    }

    public void initView() {
        setTitle("实名认证");
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setGoneAdd(false, false, "");

        status = findViewById(R.id.status);
        if(nomessage.equals("")){
            status.setVisibility(View.GONE);
        }else{
            status.setVisibility(View.VISIBLE);
            // A non-empty message is shown as the previous review result.
            status.setText("审核结果:  "+nomessage);

        }

        tvSubmit = findViewById(R.id.tv_submit);
        etName = findViewById(R.id.et_name);
        etId = findViewById(R.id.et_id);
        etAddress = findViewById(R.id.et_address);
        ivId01 = findViewById(R.id.iv_identity_id01);
        ivId02 = findViewById(R.id.iv_identity_id02);
        ivPeople = findViewById(R.id.iv_identity_id03);
        vId01 = findViewById(R.id.v_identity_id01);
        vId02 = findViewById(R.id.v_identity_id02);
        vPeople = findViewById(R.id.v_identity_id03);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Both ID slots set up the shared ImagePicker instance before opening the grid: camera
        // allowed, no crop and a one-image limit.
        vId01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);
                imagePicker.setSaveRectangle(true);
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(RealNameActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQ_ID01);
            }
        });

        vId02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);
                imagePicker.setSaveRectangle(true);
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(RealNameActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQ_ID02);
            }
        });

        vPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The person-photo slot sets no picker options and passes the "TAKE" extra
                // instead.
                Intent intent = new Intent(RealNameActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQ_PEOPLE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying picked items are handled; cancels and other codes return early and
        // also skip super.onActivityResult.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }
        try {
            // Only the first item is used, since the limit is one. Null data or an empty list
            // throws and is caught, which leaves the slot unchanged.
            ArrayList<ImageItem> image = (ArrayList) data.getSerializableExtra("extra_result_items");
            ImageItem item = image.get(0);
            Log.d("xxx", "res:" + resultCode + " | " + item.path);
            // Stores the path that submit checks and compresses, and previews the picture in the
            // matching ImageView.
            switch (requestCode){
                case REQ_ID01:
                    imgId01Str = item.path;
                    GlideUtil.GetInstans().LoadPic(item.path,context,ivId01);
                    break;

                case REQ_ID02:
                    imgId02Str = item.path;
                    GlideUtil.GetInstans().LoadPic(item.path,context,ivId02);
                    break;

                case REQ_PEOPLE:
                    imgPeopleStr = item.path;
                    GlideUtil.GetInstans().LoadPic(item.path,context,ivPeople);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        nameStr = etName.getText().toString().trim();
        // Removes the spaces the grouping field inserts and upper-cases a trailing letter, for
        // example "1234 5678 x" becomes "12345678X".
        idStr = etId.getText().toString().trim().replace(" ","").toUpperCase();
        addressStr = etAddress.getText().toString().trim();

        // The address is not required. Name, ID and all three photo paths must be non-null and
        // non-empty.
        if (StringUtils.isEmpty(nameStr)||
                StringUtils.isEmpty(idStr)||
                StringUtils.isEmpty(imgId01Str)||
                StringUtils.isEmpty(imgId02Str)||
                StringUtils.isEmpty(imgPeopleStr)){
            Toasty.info(context, "请填写完整信息，并提交相应照片").show();
            return;
        }

        // A non-empty result is treated as the error text to show, and an empty one means the
        // number passed.
        String idCardError=IDCard.IDCardValidate(idStr);
        if(!StringUtils.isEmpty(idCardError)) {
            Toasty.info(context, idCardError).show();
            return ;
        }

        // The loading dialog stays up until rel's response or the failure handler dismisses it.
        dia = DialogUIUtils.showLoading(context, "正在获取数据...", true, true, false, true).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try {

                        // Compression runs synchronously, which is why it sits on this worker
                        // thread and not the main thread.
                        id01File = Luban.with(RealNameActivity.this).load(imgId01Str).get(imgId01Str);
                        id02File = Luban.with(RealNameActivity.this).load(imgId02Str).get(imgId02Str);
                        PeopleFile = Luban.with(RealNameActivity.this).load(imgPeopleStr).get(imgPeopleStr);

                        // Moves to the UI thread only after all three compressed files exist, so
                        // rel never sees a missing one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rel();
                            }
                        });
                    } catch (IOException e) {
                        // An unreadable photo ends the submit through the failure handler below.
                        throw e;
                    }

                } catch (final Exception ex) {
                    // Any failure, including the rethrown IOException, dismisses the dialog and
                    // shows a failure toast on the UI thread.
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("hcc"," eee=="+ ex.getMessage());
                            dia.dismiss();
                            Toasty.error(context, "上传数据失败").show();
                        }
                    });
                }

            }
        }).start();


    }

    private void rel(){
        // Field names come from RealAuthentication_Arr by index, in this order: user key, name,
        // normalized ID, first ID photo, second ID photo and person photo.
        FormBody requestBody=new FormBody.Builder()
                .add(OkHttpConstparas.RealAuthentication_Arr[0],userInfor.getUserKey())
                .add(OkHttpConstparas.RealAuthentication_Arr[1],nameStr)
                .add(OkHttpConstparas.RealAuthentication_Arr[2],idStr)
                .add(OkHttpConstparas.RealAuthentication_Arr[3],getImageBase64(id01File))
                .add(OkHttpConstparas.RealAuthentication_Arr[4],getImageBase64(id02File))
                .add(OkHttpConstparas.RealAuthentication_Arr[5],getImageBase64(PeopleFile))
                .build();
        // UI work in the callback is re-posted to the main thread before it touches the dialog.
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.RealAuthentication, requestBody, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String strresult, final String type,final String message, final String strdate) {
                Log.i("hcc","sss=="+strresult);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dia.dismiss();
                        // A type of "0" means the server accepted the form and the screen closes.
                        // Otherwise the server's message is shown and the form stays open for
                        // another try.
                        if (type.equals("0")){
                            Toasty.success(context, "提交成功，我们尽快审核").show();
                            RealNameActivity.this.finish();
                        }else {
                            Toasty.error(context, message).show();
                        }
                    }
                });
            }
        },context,false);
    }

    /**
     * Reads the whole file into a buffer sized to its length and Base64-encodes it, so three bytes
     * become four characters. Any failure returns "", and that empty value is sent as the field.
     */
    private String getImageBase64(File file){
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] byteArr=new byte[(int) file.length()];
            fileInputStream.read(byteArr);
            fileInputStream.close();
            return new String(EncodeUtils.base64Encode(byteArr),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
