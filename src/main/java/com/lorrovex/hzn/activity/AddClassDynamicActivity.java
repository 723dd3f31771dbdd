/*
 * Lets a user publish a class post made of text and up to nine images. The image grid shows the
 * shared list, whose last item is an "add" placeholder with an empty path. Tapping the placeholder
 * opens the picker, tapping a photo opens preview-and-delete, and onActivityResult rebuilds the
 * list and the adapter from the result. Publishing first posts the text, which returns a post key,
 * then uploadPIC and startUploadBuffer upload the images one at a time under that key, each
 * success starting the next. The key and the image index live in fields, so a stopped chain can be
 * resumed.
 */
package com.lorrovex.hzn.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.Nullable;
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
import com.lorrovex.hzn.utils.PermissionCall;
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
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class AddClassDynamicActivity extends BaseActivity {
	private Context context;
	private RecyclerView recy;
	private EditText edit;
	private UserInfor userInfor;
	private String codeInfor;
	private FunctionInfor func;
	private List<ImageItem> list = new ArrayList<>();
	private AddDynamicAdpter adpter;
	/**
	 * The key returned when the text is posted. Once it is set, publishing again skips the text
	 * request and only uploads images.
	 */
	String dynamickey  = "";
	/**
	 * The list position of the next image to upload. It is never reset, so publishing again
	 * continues from the image that stopped the chain.
	 */
	int index = 0;
	Dialog dialog;
	Loding.Tool lodingtool;
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_dynamic);
		context = this;
		userInfor = getIntent().getParcelableExtra("userinfor");
		func = getIntent().getParcelableExtra("func");
		codeInfor = getIntent().getStringExtra("code");
		setContentView(R.layout.add_dynamic);
		setGoneAdd(false,true,"发布");
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideLoder());
		imagePicker.setShowCamera(true);  //显示拍照按钮
		imagePicker.setCrop(false);        //不裁剪
		// These settings go on the shared picker instance, not on a picker owned by this screen.
		imagePicker.setSelectLimit(9);    //选中数量限制
		initview();
	}

	private void initview() {
		recy = findViewById(R.id.add_dynamic_recyclerview);
		edit = findViewById(R.id.add_dynamic_editview);
		recy.setLayoutManager(new GridLayoutManager(context,3));
		list = new ArrayList<>();
		ImageItem image = new ImageItem();
		image.name = "add";
		image.path = "";
		list.add(image);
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
				pushDynamic();
			}
		});
	}

	public void setadpter(){
		adpter = new AddDynamicAdpter(list,context);
		recy.setAdapter(adpter);
		adpter.setonitemlistener(new AddDynamicAdpter.Onitemlistener() {
			@Override
			public void setonitemlistener(int postion) {
				if (list.size()>0){
					// The last position is the placeholder, and any other position is a chosen
					// photo.
					if (postion==list.size()-1){
						PermissionHelper.request(context, new PermissionHelper.Permissions[]{
								PermissionHelper.Permissions.CAMERA , PermissionHelper.Permissions.STORAGE},new PermissionCall(){
							@Override
							public void onGranted() {
								Intent intent = new Intent(context, ImageGridActivity.class);
								startActivityForResult(intent, 666);
							}
						});

					}else {
						// The placeholder is removed before the list goes to the preview screen,
						// so only real photos appear there. The 555 result adds it back.
						list.remove(list.size()-1);
						Intent intent = new Intent(context, ImagePreviewDelActivity.class);
						intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
						intent.putExtra("selected_image_position", postion);
						intent.putExtra("extra_from_items",true);
						startActivityForResult(intent, 555);
					}
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// New picks replace the placeholder and follow the earlier photos. A fresh placeholder is
		// then appended and a new adapter is built.
		if (requestCode==666&&resultCode==ImagePicker.RESULT_CODE_ITEMS){
			if (data!=null){
				List<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				if (picked!=null&&picked.size()>0){
					if (list.size()>0){
						list.remove(list.size()-1);
						list.addAll(picked);
					}
				}
				ImageItem image = new ImageItem();
				image.name = "add";
				image.path = "";
				list.add(image);
				setadpter();
			}
		}
		else if (requestCode==555&&resultCode==ImagePicker.RESULT_CODE_BACK){
			if (data!=null){
				// The preview screen returns the photos left after deletions, and they replace the
				// whole list.
				List<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
				list.clear();
				if (items!=null&&items.size()>0){
					list.addAll(items);
				}
				ImageItem image = new ImageItem();
				image.name = "add";
				image.path = "";
				list.add(image);
				setadpter();
			}
		}
	}
	public void pushDynamic(){
		String str_edi = edit.getText().toString();
		if (str_edi.equals("")){
			Toasty.info(context,"发布文字不能为空",100,false).show();
		}else{
			// The text is posted when no key exists yet or when there are no photos.
			if (dynamickey.equals("")||list.size()<=1) {
				// More than 10 entries means more than nine photos plus the placeholder.
				if (list.size() > 10) {
					Toasty.info(context, "发布图片不能大于9张", 100, false).show();
				} else {
					showdialog("正在发布动态...");
					FormBody body = new FormBody.Builder()
							.add(OkHttpConstparas.AddClassDynamic_Arr[0], func.getModuleKey())
							.add(OkHttpConstparas.AddClassDynamic_Arr[1], userInfor.getRelKey())
							.add(OkHttpConstparas.AddClassDynamic_Arr[2], codeInfor)
							.add(OkHttpConstparas.AddClassDynamic_Arr[3], str_edi)
							.build();
					OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddClassDynamic, body, new OkHttpNetWork.ReturnStr() {
						@Override
						public void setStr(String str, String flag, String backstr, String backstrs) {
							dismissDialog();
							if (flag.equals("0")) {
								if (list.size() > 1) {
									// With photos, backstr becomes the post key and uploading
									// starts at index. list.size() - 1 is the photo count, so with
									// 3 photos the first label reads "1 / 3".
									dynamickey = backstr;
											lodingtool = new Loding().init(context).show("正在上传 "+(index+1)+" / "+((list.size() - 1))+" 图片");
									uploadPIC();
								} else {
									setResult(103);
									finish();
								}
							}
						}
					}, context, true);
				}
			} else {
				// The key is known and photos are present, so uploading resumes at index without
				// posting the text again.
				lodingtool = new Loding().init(context).show("正在上传 "+(index+1)+" / "+((list.size() - 1))+" 图片");
				uploadPIC();
			}
		}
	}
	public void uploadPIC(){
		DialogUIUtils.init(context);
		try {
			File f = new File(list.get(index).path);
			lodingtool.setText("正在上传 "+(index+1)+" / "+((list.size() - 1))+" 图片");
			// Each image is compressed first, and the compressed file, not the original, is read
			// and sent.
			File outputFile = CompressHelper.getDefault(this).compressToFile(f);
			startUploadBuffer(outputFile);
		}catch (Exception e){
			Log.i("my","ex=="+e.toString());
			// The chain stops at this image; publishing again resumes from it.
			lodingtool.dismiss();
			Toasty.info(context,"图片上传失败",100,false).show();
		}
	}
	public void startUploadBuffer(File file){
		String filestr = "";
		// A failed read ends the chain through uploadPIC, which reports it.
		try (FileInputStream fi = new FileInputStream(file)) {
			// The whole file is read into one array sized by its length and then sent as Base64
			// text in the form body.
			byte[] buffer = new byte[(int) file.length()];
			fi.read(buffer);
			filestr = Base64.encodeToString(buffer, Base64.DEFAULT);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		FormBody body = new FormBody.Builder()
				.add(OkHttpConstparas.AddClassDynamicSource_Arr[0], func.getModuleKey())
				.add(OkHttpConstparas.AddClassDynamicSource_Arr[1], userInfor.getRelKey())
				.add(OkHttpConstparas.AddClassDynamicSource_Arr[2], dynamickey)
				.add(OkHttpConstparas.AddClassDynamicSource_Arr[3], "01")
				.add(OkHttpConstparas.AddClassDynamicSource_Arr[4], filestr)
				.build();
		OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddClassDynamicSource, body, new OkHttpNetWork.ReturnStr() {
			@Override
			public void setStr(String str, String flag, String backstr, String backstrs) {
				// A refused image stops the chain with the server's message; publishing again
				// resumes from it. The last image sits at list.size() - 2 because the placeholder
				// follows it. With 3 images the screen closes after index 2.
				if (!flag.equals("0")) {
					lodingtool.dismiss();
					Toasty.info(context,backstr,100,false).show();
					return;
				}
				if (index == list.size()-2){
					lodingtool.dismiss();
					setResult(103);
					finish();
				}
				else {
					index++;
					uploadPIC();
				}
			}
		},context,true);
	}
}
