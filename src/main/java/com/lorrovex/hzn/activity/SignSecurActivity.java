/*
 * Collects up to nine photos and a hand-drawn signature, then uploads them together for the record
 * named by the "key" intent extra. Every step shares piclist. parlsePiclist keeps it at exactly
 * nine entries by padding with path-less placeholder items or by trimming, and getpiclist filters
 * the placeholders out wherever real photos are needed. The pick and preview screens return
 * through onActivityResult, which rewrites piclist and refreshes the horizontal list. Committing
 * opens a bottom signature dialog; a drawn signature is saved to a file, any photos are
 * compressed, and all files go up in one request whose success finishes this screen with
 * RESULT_OK.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hcutils.hclibrary.FragmentDialog.HCSetFragmentDialog;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddSecurityPicAdpter;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.ui.view.SignatureView;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lorrovex.hzn.views.FixHCFragmentDialog;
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

public class SignSecurActivity extends BaseActivity {
    /**
     * Key of the record the upload belongs to, read from the "key" extra and sent as the second
     * request value.
     */
    String inforkey;
    UserInfor userInfor;
    Context context;
    private TextView backText;
    private View mBackText;
    private ImageView addSecurityAddpic;
    private View mAddSecurityAddpic;
    private RecyclerView addSecurityPicrecy;
    private TextView addSecurityCommit;
    /**
     * Holds nine entries after each parlsePiclist call; items with an empty path are placeholders
     * that let the adapter show empty slots, and only items with a path count as photos.
     */
    List<ImageItem> piclist = new ArrayList<>();
    private View mAddSecurityCommit;
    /**
     * Kept as a field so the dialog's commit and cancel listeners can dismiss it; it is reassigned
     * each time commit is tapped.
     */
    HCSetFragmentDialog hcSetFragmentDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_security);
        inforkey = getIntent().getStringExtra("key");
        userInfor = GetUser.getinstans().getuserinfor();
        bindView(getWindow().getDecorView());
        context = this;
        setHead_line(false);
        // The picker is a shared singleton, so these settings apply to every later pick; the limit
        // of nine counts only the photos chosen in one pick, not those already held.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(9);    //选中数量限制
        // Pads the still-empty list to nine placeholders before the adapter first reads it.
        parlsePiclist();
        addSecurityPicrecy.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        addSecurityPicrecy.setAdapter(new AddSecurityPicAdpter(context, piclist, new AddSecurityPicAdpter.ItemOnclick() {
            @Override
            public void onclickResult(ImageItem imageItem, int position) {
                // Taps on placeholder slots do nothing. The preview gets only real photos, so the
                // adapter position matches only because real photos always sit ahead of the
                // placeholders, an order that the insert and padding steps keep.
                if (!TextUtils.isEmpty(imageItem.path)){
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) getpiclist());
                    intent.putExtra("selected_image_position", position);
                    //是否可以预览全部，还是仅仅预览选中的部分图片
                    intent.putExtra("extra_from_items", true);
                    // Request code 555 routes the edited list back into the preview branch of
                    // onActivityResult.
                    startActivityForResult(intent, 555);
                }
            }

            @Override
            public void onLongClickResuklt(ImageItem imageItem, int position) {
                if (!TextUtils.isEmpty(imageItem.path)){
                MyAlertDialog.GetMyAlertDialog().showalert(context, "", "是否删除该图片", "删除", "取消", new MyAlertDialog.RecallChoice() {
                    @Override
                    public void recall(Boolean choose) {
                        if (choose){
                            // remove drops the first item equal to imageItem, and parlsePiclist
                            // then appends a placeholder so the list is back to nine.
                            piclist.remove(imageItem);
                            parlsePiclist();
                            addSecurityPicrecy.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
                }
            };
        }));

    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_text:
                finish();
                break;
            case R.id.add_security_addpic:
                // The grid picker opens only after camera and storage permissions are granted;
                // request code 666 routes its result to the add branch of onActivityResult.
                PermissionHelper.request(context, new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA, PermissionHelper.Permissions.STORAGE}, () -> startActivityForResult(new Intent(context, ImageGridActivity.class), 666));
                break;
            case R.id.add_security_commit:
                 // A bottom dialog as wide as the screen and 60% of its height holds the signature
                 // pad; it is built fresh on each tap.
                 hcSetFragmentDialog = FixHCFragmentDialog.Getinstace(getSupportFragmentManager()).setgravity(Gravity.BOTTOM)
                        .setwith(DataUtil.getScreenWidth(context))
                        .setheight((int) (DataUtil.getScreenHeight(context) * 0.6))
                        .setlayout(R.layout.layout_sign_dialog).getview(new HCSetFragmentDialog.Getview() {
                             @Override
                             public void getview(View contnetview) {
                                 TextView commit = contnetview.findViewById(R.id.commit);
                                 TextView cance = contnetview.findViewById(R.id.cance);
                                final  SignatureView signatureView = contnetview.findViewById(R.id.sign_view);
                                 ImageView deletebtn = contnetview.findViewById(R.id.delete);
                                 deletebtn.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         signatureView.clear();
                                     }
                                 });
                                 commit.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         // A null bitmap is treated as no signature drawn and
                                         // keeps the dialog open for another try.
                                         Bitmap bitmap = signatureView.getTransparentSignatureBitmap(true);
                                         if (bitmap==null){
                                             Toasty.info(context,"签名图片不能为空").show();
                                         }else {
                                             //bitmap 是签名 bitmap  下面是将图片上传的代码
                                             File file = DataUtil.saveSignFile(bitmap , "sign"+System.currentTimeMillis());
                                             uploadData(file);
                                             // The dialog closes at once, so compression and
                                             // upload progress, as well as errors, are shown by
                                             // the activity rather than the dialog.
                                             hcSetFragmentDialog.dismiss();
                                         }
                                     }
                                 });
                                 cance.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         hcSetFragmentDialog.dismiss();
                                     }
                                 });
                             }
                         }).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (requestCode == 666 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    piclist.addAll(0, images);
                }
                parlsePiclist();
                addSecurityPicrecy.getAdapter().notifyDataSetChanged();

            }
        } else if (requestCode == 555 && resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                piclist.clear();
                if (images != null && images.size() > 0){
                    piclist.addAll(images);
                }
                parlsePiclist();
                addSecurityPicrecy.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 凑齐9张图片
     */
    private void parlsePiclist() {
        // Keeps only the first nine entries, and because picks are inserted at the front, the
        // oldest photos are cut. For example, 5 held plus 9 picked keeps just the 9 new ones.
        if (piclist.size() > 9) {
            List<ImageItem> addImage = new ArrayList<>();
            for (int i = 0; i < piclist.size(); i++) {
                if (i < 9) {
                    addImage.add(piclist.get(i));
                }
            }
            piclist.clear();
            piclist.addAll(addImage);
        } else {
            // Pads with path-less ImageItems up to nine, so an empty list becomes nine
            // placeholders.
            while (piclist.size() < 9) {
                ImageItem imageItem = new ImageItem();
                piclist.add(imageItem);
            }
        }
    }

    /**
     * Builds a new list holding only entries with a non-empty path, in piclist order; it is empty
     * when no photo was added.
     */
    private List<ImageItem> getpiclist() {
        List<ImageItem> addImage = new ArrayList<>();
        for (int i = 0; i < piclist.size(); i++) {
            if (!TextUtils.isEmpty(piclist.get(i).path)) {
                addImage.add(piclist.get(i));
            }
        }
        return addImage;
    }

    private void uploadData(File signfile) {
        // The signature file is always first in the upload list, followed by whatever files the
        // compression callback returns.
        List<File> filelist  = new ArrayList<>();
        filelist.add(signfile);
        List<ImageItem> images = getpiclist();
        List<File> photos = new ArrayList<>();
        if (images!=null && images.size()>0){
            for (int i = 0; i <images.size() ; i++) {
                photos.add(new File(images.get(i).path));
            }
            // With photos present, compression runs first under a progress dialog and the upload
            // starts only from its callback; without photos the signature goes up alone.
            showdialog("正在处理图片");
            DataUtil.lubanToYasuolist(this, photos, new DataUtil.ResultCallbckList() {
                @Override
                public void result(List<File> list) {
                    dismissDialog();
                    filelist.addAll(list);
                    uploadSignPic(filelist);
                }
            });
        }else {
            uploadSignPic(filelist);
        }
    }

    private void uploadSignPic(List<File> filelist){
        showdialog("正在上传数据中...");
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.setAction(1);
        networkRequest.setUrl("Check");
        // Progress is already shown by showdialog above, so the request's own loading display is
        // turned off.
        networkRequest.setShowLoading(false);
        networkRequest.setKeys(NetworkConstant.Check_arr_a1_put);
        // Values pair in order with the keys in NetworkConstant.Check_arr_a1_put: the user's
        // relKey first, then the record key.
        networkRequest.setValues(new String[]{userInfor.getRelKey(), inforkey});
        networkRequest.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String json) {
                dismissDialog();
                // Code 0 means success, so RESULT_OK is returned to the caller and the screen
                // closes. Any other code shows the message parsed from the response and keeps
                // photos and screen as they are for a retry.
                if (code == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toasty.error(context, DataUtil.getJSsonMessage(json)).show();
                }
            }
        });
        Network.file(networkRequest,filelist,getLifecycle());
    }
    /**
     * Each of the three views is looked up twice, into a typed field and into a plain View field.
     * Only the View fields get listeners, and all three route into onClick.
     */
    private void bindView(View view) {
        this.backText = view.findViewById(R.id.back_text);
        this.addSecurityAddpic = view.findViewById(R.id.add_security_addpic);
        this.addSecurityPicrecy = view.findViewById(R.id.add_security_picrecy);
        this.addSecurityCommit = view.findViewById(R.id.add_security_commit);
        mBackText = view.findViewById(R.id.back_text);
        mAddSecurityCommit = view.findViewById(R.id.add_security_commit);
        mAddSecurityAddpic = view.findViewById(R.id.add_security_addpic);


        mBackText.setOnClickListener(v -> onClick(v));
        mAddSecurityCommit.setOnClickListener(v -> onClick(v));
        mAddSecurityAddpic.setOnClickListener(v -> onClick(v));
    }
}
