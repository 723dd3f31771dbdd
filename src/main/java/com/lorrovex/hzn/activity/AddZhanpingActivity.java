/*
 * Lets the user build a set of up to nine images, shown in a three-column grid, and return it to
 * the caller. While fewer than nine images are chosen, the grid's list ends with a placeholder
 * item named "add". Tapping the placeholder asks for camera and storage permissions, then opens
 * the picker preloaded with the current images; tapping an image opens a preview where images can
 * be removed. onActivityResult replaces the list with what either screen returns and re-appends
 * the placeholder, and the title-bar action returns the images without it.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddDynamicAdpter;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择推送的图片
 **/
public class AddZhanpingActivity extends BaseActivity {

    private RecyclerView recy;
    Context context;
    /**
     * Holds the real images, followed by the "add" placeholder when fewer than nine are held.
     * Every handler below strips or restores that last item.
     */
    List<ImageItem> list = new ArrayList<>();//数据源集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_zhanping_pic);
        bindView(getWindow().getDecorView());
        context = this;
        initview();
    }

    private void initview() {
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        setTitle("选择推送图片");//设置标题
        setGoneAdd(false, true, "发布");//是否显示两侧，（后者为true为最右显示），最右显示的内容
        setaddTextlistener(new OnaddTextlistener() {
            @Override
            public void onaddText() {
                pushPiclist();
            }
        });

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        // Matches the nine checked in onActivityResult, where a full selection gets no
        // placeholder.
        imagePicker.setSelectLimit(9);//设置图片张数

        recy.setLayoutManager(new GridLayoutManager(context, 3));
        // Starts with only the placeholder, so the first grid shows just the add cell.
        list = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.name = "add";//name为add的一项显示为加号图片
        item.path = "";
        list.add(item);
        AddDynamicAdpter adpter = new AddDynamicAdpter(list, context);
        recy.setAdapter(adpter);

        adpter.setonitemlistener(new AddDynamicAdpter.Onitemlistener() {
            @Override
            public void setonitemlistener(int position) {   //recyclerview的动作

                if (list.size() > 0) {
                    // The placeholder is always the last cell, so a tap on the last position is
                    // treated as the add button.
                    if (position == list.size() - 1) {  //点击加号了
                        // 跳转到图库前先申请相机和存储权限
                        PermissionHelper.request(context, new PermissionHelper.Permissions[]{
                                PermissionHelper.Permissions.CAMERA,
                                PermissionHelper.Permissions.STORAGE}, () -> {

                            Intent intent = new Intent(context, ImageGridActivity.class);
                            List<ImageItem> itemlist = new ArrayList<>();
                            // Only real images go to the picker. With three images plus the
                            // placeholder the size is 4, and subList(0, 3) passes the three
                            // images.
                            if (list.get(list.size() - 1).name.equals("add")) {
                                itemlist.addAll(list.subList(0, list.size() - 1));
                            } else {
                                itemlist.addAll(list);
                            }
                            // With no real images the extra is left out and the picker opens with
                            // nothing preselected.
                            if (itemlist.size() > 0) {
                                intent.putExtra("IMAGES", (Serializable) itemlist);
                            }
                            startActivityForResult(intent, 666);

                        });
                    } else { //没点击加号，是预览图片
                        // The placeholder is dropped before the list is handed to the preview.
                        // Because it is last, position still points at the tapped image, and it is
                        // added back when the preview returns.
                        if (list.get(list.size() - 1).name.equals("add")) {
                            list.remove(list.size() - 1);
                        }
                        Intent intent = new Intent(context, ImagePreviewDelActivity.class);//图片预览
                        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
                        intent.putExtra("selected_image_position", position);//当前展示的是哪一张
                        intent.putExtra("extra_from_items", true);
                        startActivityForResult(intent, 555);
                    }
                }
            }
        });

    }

    /**
     * 描述：处理回调的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's result is the whole selection, so it replaces the list. For example, four
        // picked images become five items with the placeholder, while nine stay nine.
        if (requestCode == 666 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {//666表示从图库选择图片完成返回的
            if (data != null) {
                List<ImageItem> itemlist = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                Log.i("hcc", "itemlist==" + itemlist.size());
                list.clear();
                list.addAll(itemlist);
                if (list.size() < 9) {
                    ImageItem item = new ImageItem();
                    item.name = "add";
                    item.path = "";
                    list.add(item);
                }
                recy.getAdapter().notifyDataSetChanged();
            }

        } else if (requestCode == 555 && resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null) {
                // The preview may return null or an empty list once every image is deleted. In
                // that case the list then holds only the placeholder.
                List<ImageItem> itemlist2 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                Log.i("hcc", "itemlist2==" + (itemlist2 == null ? 0 : itemlist2.size()));
                list.clear();
                if (itemlist2 != null && itemlist2.size() > 0) {
                    list.addAll(itemlist2);
                }
                if (list.size() < 9) {
                    ImageItem item = new ImageItem();
                    item.name = "add";
                    item.path = "";
                    list.add(item);
                }
                recy.getAdapter().notifyDataSetChanged();
            }

        }

    }

    /**
     * 描述：发布
     */
    private void pushPiclist() {
        if (list.size() > 10) {
            Toasty.info(context, "发布图片不能大于9张").show();
        } else if (list.size() <= 1) {
            Toasty.info(context, "必须选择图片才能发布").show();
        } else {
            // The placeholder is removed so that the caller's "list" extra holds only images.
            if (list.get(list.size() - 1).name.equals("add")) {//最后一张是加号图片
                list.remove(list.size() - 1);//去掉最后一张
                setResult(RESULT_OK, new Intent().putExtra("list", (ArrayList<ImageItem>) list));
            } else {
                setResult(RESULT_OK, new Intent().putExtra("list", (ArrayList<ImageItem>) list));
            }
            finish();
        }
    }

    private void bindView(View view) {
        recy = view.findViewById(R.id.revy);
    }
}
