/*
 * Publishes a work log built from a title, a content field and picked images, in two stages. One
 * POST creates the log and returns its key in the msg field. Each image is then compressed,
 * Base64-encoded and posted with that key, one request at a time. The image list normally ends
 * with a placeholder item named "add", so the real images are list.size()-1. The picker and
 * preview screens hand back new lists through onActivityResult, which appends the placeholder
 * again and rebuilds the adapter.
 */
package com.lorrovex.hzn.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dou361.dialogui.DialogUIUtils;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddDynamicAdpter;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.Loding;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.nanchen.compresshelper.CompressHelper;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 新增工作日志
 */

public class AddWorkActivity extends BaseActivity {
    /**
     * Read from the launching intent's "func" and "userinfor" extras. Their keys go into both
     * request bodies, so the caller must pass both extras.
     */
    private FunctionInfor func ;//当前选择的功能
    private UserInfor userinfor ;//当前用户
    Context context;
    private RecyclerView recy;
    private EditText title,content;
    AddDynamicAdpter adpter;
    List<ImageItem> list ;
    Dialog dialog;
    Loding.Tool lodingtool;
    /**
     * An empty value means the log has not been created yet. It is set from the insert response's
     * msg, and then it tells the publish button to upload images instead of inserting the log
     * again.
     */
    String dynamickey="";
    /**
     * Position in list of the next image to send. It advances only after a successful upload and
     * is never reset, so a later publish resumes at the image that failed.
     */
    int index = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_work);
        func = getIntent().getParcelableExtra("func");
        userinfor = getIntent().getParcelableExtra("userinfor");
        context = this ;
        setTitle("新增工作日志");
        setGoneAdd(false,true,"发布");
        setaddTextlistener(()->{
            // Publishing needs both title and content to be non-empty. Once the log exists, a
            // publish after a failed image resumes the upload from that image.
            if (!title.getText().toString().equals("") && !content.getText().toString().equals("")){
                if (dynamickey.equals("")) {
                    insertWorkText();
                } else {
                    // The label counts real images only. With 3 images and the second one refused,
                    // index is still 1, so it reads "2 / 3".
                    lodingtool = new Loding().init(context).show("正在上传 "+(index+1)+" / "+(list.size()-1)+" 图片");
                    uploadPIC();
                }
            }else {
                Toasty.info(context,"请填写完整内容").show();
            }
        });
        setback(()-> finish());
        initview();
    }



    private void initview(){
        recy = findViewById(R.id.add_work_recy);
        title = findViewById(R.id.add_work_title);
        content = findViewById(R.id.add_work_content);
        // Thumbnails and the add tile are laid out three per row.
        recy.setLayoutManager(new GridLayoutManager(context,3));

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(9);    //选中数量限制
        list = new ArrayList<>();
        // This placeholder is the last grid cell, and tapping it opens the picker.
        ImageItem item = new ImageItem();
        item.name = "add";
        list.add(item);

        setadpter();
    }

    /**
     * A new adapter is built on each call because onActivityResult replaces list with a different
     * object, and the adapter is constructed around a list reference. Tapping the last position
     * opens the picker under request 666. Any other position opens the preview and delete screen
     * under request 555.
     */
    public void setadpter(){
        adpter = new AddDynamicAdpter(list,context);
        recy.setAdapter(adpter);
        adpter.setonitemlistener(postion -> {
            if (list.size()>0){
                if (postion == (list.size()-1)){
                    // The picker starts only from the callback passed to PermissionHelper.request,
                    // once camera and storage have been requested.
                    PermissionHelper.request(this, new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA,
                                    PermissionHelper.Permissions.STORAGE}, () -> {
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        startActivityForResult(intent, 666);
                    });

                }else {
                    //去掉末尾的“添加”项后进入预览
                    list.remove(list.size()-1);
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    // The list is sent without the placeholder, so the tapped position matches an
                    // image in the preview screen.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
                    intent.putExtra("selected_image_position", postion);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 555);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 666 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                // The picker returns the whole selection, which replaces the old list rather than
                // adding to it. The placeholder is then appended at the end again.
                list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                ImageItem item = new ImageItem();
                item.name = "add";
                list.add(item);
                setadpter();
            }
        }else if (requestCode == 555 && resultCode == ImagePicker.RESULT_CODE_BACK) {//点击删除照片
            if (data != null) {
                // The preview screen returns the images that are left after deletions, and the
                // placeholder is re-added at the end.
                list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                ImageItem item = new ImageItem();
                item.name = "add";
                list.add(item);
                setadpter();
            }
        }
    }

    //插入一条工作日志信息，返回工作日志主键
    public void insertWorkText(){
        showdialog("正在上传日志");
        // The AddWorkLog_Arr entries name the form fields in this order: module key, user key,
        // title and content.
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.AddWorkLog_Arr[0], func.getModuleKey())
                .add(OkHttpConstparas.AddWorkLog_Arr[1], userinfor.getRelKey())
                .add(OkHttpConstparas.AddWorkLog_Arr[2], title.getText().toString())
                .add(OkHttpConstparas.AddWorkLog_Arr[3], content.getText().toString())
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddWorkLog, body, (jsonstr, code, msg, isqx) -> {
            dismissDialog();
            // A code of "0" means the log was created, and msg then holds its key. Any other code
            // only closes the dialog, so dynamickey stays empty and the next publish sends the
            // insert again.
            if (code.equals("0")){//成功
                // A size greater than 1 means at least one real image is present beside the
                // placeholder. With only the placeholder, the log is complete and the activity
                // finishes with result 666.
                if (list.size()>1){
                    dynamickey = msg;
                    lodingtool = new Loding().init(context).show("正在上传 "+(index+1)+" / "+(list.size()-1)+" 图片");
                    uploadPIC();
                }else {
                    setResult(666);
                    AddWorkActivity.this.finish();
                }
            }
        },context,true);
    }



    /**
     * Each call uploads the single image at index. It is started again only from the success
     * callback in startUploadBuffer.
     */
    public void uploadPIC(){
        DialogUIUtils.init(context);
        File file  = null;
        try {
            // The path is read from the picked ImageItem at the current index. Index never reaches
            // the placeholder because the chain stops at list.size()-2.
            file = new File(list.get(index).path);
            lodingtool.setText("正在上传 "+(index+1)+" / "+(list.size()-1)+" 图片");
            // Images are compressed before encoding; an exception here ends the chain with a
            // message, since the next upload starts only from a request callback.
            startUploadBuffer(CompressHelper.getDefault(this).compressToFile(file));
        }catch (Exception ex){
            Log.i("my","ex=="+ex);
            lodingtool.dismiss();
            Toasty.info(context,"图片上传失败").show();
        }

    }

    /**
     * The whole compressed file is read into memory and sent as one Base64 text field. The log key
     * is sent with it so that the image is attached to the log created earlier.
     */
    public void startUploadBuffer(File file){
        String imgstr = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized to the file's length, so a single read is expected to fill it.
            byte[] buffer = new byte[(int) file.length()];     //与图片文件同样大小的byte数组，把图片一次性全部读入内存
            fis.read(buffer);                                  //把图片全部读进byte数组
            fis.close();
            // Base64.DEFAULT inserts line breaks into the output. These line breaks go to the
            // server as part of the field value.
            imgstr = Base64.encodeToString(buffer, Base64.DEFAULT); //把二进制数据按照base64编码变成文本
        } catch (IOException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.AddWorkLogImages_Arr[0], func.getModuleKey())
                .add(OkHttpConstparas.AddWorkLogImages_Arr[1], userinfor.getRelKey())
                .add(OkHttpConstparas.AddWorkLogImages_Arr[2], dynamickey)
                .add(OkHttpConstparas.AddWorkLogImages_Arr[3], imgstr)
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddWorkLogImages, body, (jsonstr, code, msg, isqx) -> {
            // The callback runs once per image and starts the next upload, so images go up one at
            // a time in order; a refused image stops the chain with the server's message. index ==
            // size-2 is the last real image (3 images: list size 4, stops after index 2).
            if (!code.equals("0")) {
                lodingtool.dismiss();
                Toasty.info(context,msg).show();
                return;
            }
            if (index == (list.size()-2)){
                //表示已经上传完毕
                lodingtool.dismiss();
                setResult(666);
                AddWorkActivity.this.finish();
            }else {
                // The counter moves forward only after the server accepts the image. The next
                // image is then sent from inside this callback.
                index++ ;
                uploadPIC();
            }
        } ,context,true);
    }



}
