/*
 * Composes a text post with up to nine pictures and uploads it. list holds the chosen pictures
 * followed by a trailing placeholder named "add" with an empty path. Tapping the placeholder opens
 * the picker once camera and storage are granted, while tapping a picture opens the preview/delete
 * screen. Each result rebuilds list with the placeholder last and recreates the adapter.
 * Publishing compresses any pictures first, then pushDynamicNew sends the text and files in one
 * upload.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddDynamicAdpter;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.PermissionCall;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

/**
 * 新增动态
 */

public class AddDynamic extends BaseActivity {

    Context context;
    private RecyclerView recy;
    /**
     * Invariant kept by initview and onActivityResult: the last element is always the "add"
     * placeholder.
     */
    List<ImageItem> list=new ArrayList<>();
    UserInfor  userInfor;
    AddDynamicAdpter adpter;
    EditText edit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // The user whose RelKey is sent with the post comes only from the intent.
        userInfor=getIntent().getParcelableExtra("userinfor");
        setContentView(R.layout.add_dynamic);
        setGoneAdd(false,true,"发布");
        initview();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        // The picker singleton is configured after initview, but before any picker can be opened
        // from a tap.
        imagePicker.setSelectLimit(9);    //选中数量限制
    }

    private void initview() {
        recy=findViewById(R.id.add_dynamic_recyclerview);
        edit=findViewById(R.id.add_dynamic_editview);
        // Pictures and the placeholder are laid out three per row.
        recy.setLayoutManager(new GridLayoutManager(context,3));
        list=new ArrayList<>();
        ImageItem  imageItem=new ImageItem();
        imageItem.name="add";
        imageItem.path="";
        list.add(imageItem);
        setadpter();
        setTitle("发表动态");
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setaddTextlistener(new OnaddTextlistener() {
            @Override
            public void onaddText() {
                // Final because the compression callback uses it later.
                final String content=edit.getText().toString();
                if (content.equals("")){
                    Toasty.info(context,"发布文字不能为空",100,false).show();
                }else{
                    // list includes the placeholder, so a size above 10 means more than nine
                    // pictures.
                    if (list.size()>10){
                        Toasty.info(context,"发布图片不能大于9张",100,false).show();
                    }else{
                        // The loading dialog shown here is dismissed in pushDynamicNew's callback,
                        // whatever the result.
                        showdialog("正在上传中...");
                        List<File> images=new ArrayList<>();
                        final List<File> listfile=new ArrayList<>();
                        for (int i = 0; i <list.size() ; i++) {
                            // Skips the placeholder and any item without a path.
                            if (!TextUtils.isEmpty(list.get(i).path) && !list.get(i).name.equals("add")){
                                    images.add(new File(list.get(i).path));
                            }
                        }
                        // Compression is asynchronous and posts from its callback. Without
                        // pictures, the empty list is posted at once.
                        if (images.size()>0){
                            DataUtil.lubanToYasuolist(AddDynamic.this, images, new DataUtil.yasuoFilelist() {
                                @Override
                                public void getFileList(List<File> files) {
                                    listfile.addAll(files);
                                    pushDynamicNew(listfile,content);
                                }
                            });
                        }else{
                            pushDynamicNew(listfile,content);
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the placeholder is removed, the picked items are appended, and the
        // placeholder is re-added. For example, [p1, add] plus [p2, p3] becomes [p1, p2, p3, add].
        if (requestCode==666&&resultCode==ImagePicker.RESULT_CODE_ITEMS){
            if (data!=null){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null&&images.size()>0) {
                    if (list.size()>0){
                        list.remove(list.size()-1);
                        list.addAll(images);
                    }
                }
                ImageItem  imageItem=new ImageItem();
                imageItem.name="add";
                imageItem.path="";
                list.add(imageItem);
                setadpter();
            }
        }else if (requestCode==555&&resultCode==ImagePicker.RESULT_CODE_BACK){
            if (data!=null){
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                list.clear();
                if (images != null&&images.size()>0) {
                    list.addAll(images);
                }
                ImageItem  imageItem=new ImageItem();
                imageItem.name="add";
                imageItem.path="";
                list.add(imageItem);
                setadpter();
            }
        }
    }

    public  void  setadpter(){
        // A new adapter and listener are created on every change instead of notifying the old
        // adapter.
        adpter=new AddDynamicAdpter(list,context);
        recy.setAdapter(adpter);
        adpter.setonitemlistener(new AddDynamicAdpter.Onitemlistener() {
            @Override
            public void setonitemlistener(int position) {
                if (list.size()>0){
                    // The last position is the placeholder, so tapping it adds pictures and
                    // tapping any other position previews.
                    if (position==list.size()-1){
                            PermissionHelper.request(AddDynamic.this, new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA, PermissionHelper.Permissions.STORAGE}, new PermissionCall() {
                                @Override
                                public void onGranted() {
                                    //就是跳转到照片选择后将照片显示出来
                                    Intent intent = new Intent(context, ImageGridActivity.class);
                                    startActivityForResult(intent, 666);
                                }
                            });

                    }else{
                    // The placeholder is dropped so that the preview receives only real pictures.
                    // The 555 result adds it back.
                    list.remove(list.size()-1);
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>)list);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 555);
                    }
                }
            }
        });
    }


    /**
     * 发布动态信息
     * @param listfile
     */
    public void  pushDynamicNew(List<File> listfile,String content){
        NetworkRequest networkRequest=new NetworkRequest();
        // The keys in Dynamic_arr_a0_put are paired in order with the user's RelKey and the text.
        networkRequest.setAction(0);
        networkRequest.setUrl("Dynamic");
        networkRequest.setShowLoading(false);
        networkRequest.setKeys(NetworkConstant.Dynamic_arr_a0_put);
        networkRequest.setValues(new String[]{userInfor.getRelKey(),content});
        networkRequest.setCallBack((code, data) -> {
                Log.i("hcc","发布动态信息=="+data);
                dismissDialog();
                // Code 0 finishes with result 103. Any other code shows the message extracted from
                // the response.
                if(code == 0){
                    //发布动态成功
                    setResult(103);
                    finish();
                }else{
                    Toasty.info(context, DataUtil.getJSsonMessage(data)).show();
                }
        });
        //带文件上传
        Network.file(networkRequest,listfile,getLifecycle());
    }





}
