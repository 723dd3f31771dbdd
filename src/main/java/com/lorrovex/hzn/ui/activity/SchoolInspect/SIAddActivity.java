/*
 * Collects and submits one inspection record with photos and a handwritten signature. init reads
 * the first stored user and three intent extras: a function and two type codes. The first type's
 * text picks the form's mode. In "ROOM" mode the content comes from a popup of that type's child
 * codes, and a room is picked from a three-level tree fetched from the server. In the other modes
 * a target is chosen in a separate chooser screen, returned under request code 103. Photos live in
 * picList, which is kept at nine slots by padding with empty items. Commit validates the fields,
 * takes a signature, then uploads the signature file and the compressed photos, closing the screen
 * on success.
 */
package com.lorrovex.hzn.ui.activity.SchoolInspect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.skapplication.Base.BaseActivity;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Bean.SIRoomBean;
import com.example.skapplication.Network.NetWorkManager;
import com.example.skapplication.Network.base.BaseObserver;
import com.example.skapplication.Utils.ToastUtils;
import com.example.skapplication.Weight.CommonBottomSheet;
import com.example.skapplication.Weight.CommonPopUpWindow;
import com.google.gson.Gson;
import com.hcutils.hclibrary.FragmentDialog.HCSetFragmentDialog;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.activity.ChoiceOrgUtisActivity;
import com.lorrovex.hzn.adapter.AddSecurityPicAdpter;
import com.lorrovex.hzn.adapter.TreeAdapter.CommonTreeAdapter;
import com.lorrovex.hzn.adapter.TreeAdapter.TreeNode;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.databinding.ActSiAddBinding;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.ui.view.SignatureView;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.RxUtils;
import com.lorrovex.hzn.views.FixHCFragmentDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

//校园巡检添加
public class SIAddActivity extends BaseActivity{

    /**
     * Taken in init from the first row of the stored user table; its relKey is sent by both
     * getRoom and upload.
     */
    private UserInfor userInfor;
    private ActSiAddBinding viewBinding;
    /**
     * After every parlsePiclist call this holds exactly nine items, and items with an empty path
     * are blank slots for the adapter. Real photos always sit before the blanks, because new
     * photos are inserted at index 0 and blanks are appended at the end.
     */
    private final List<ImageItem> picList =new ArrayList<>();
    /**
     * Camera output file set when the camera is launched, and read back when request 111 returns.
     */
    private File file;
    private FunctionInfor func;
    /**
     * Read from the form at commit time and sent later by upload; in room mode content_str is
     * replaced by the selected or typed option.
     */
    private String address_str,content_str;
    /**
     * Set from the first item returned by the chooser on request 103; its codeALLID becomes the
     * target id in upload.
     */
    private CodeInfor checkCode; // 接收人员

    /**
     * dataType1's text ("ROOM", "SECURITY" or other) selects the form mode and is sent as the last
     * upload value. dataType2 supplies the image rule and the type id sent.
     */
    private CodeInfor dataType1,dataType2;
    /**
     * Kept in a field so the signature dialog's own buttons can dismiss it.
     */
    private HCSetFragmentDialog hcSetFragmentDialog;
    /**
     * Changed only by the radio group listener. It decides the chooser's check_type and whether a
     * target is required at commit.
     */
    private int radio=1; // 1 是班级巡查   2 是选择接收人或班级
    /**
     * Rebuilt on every room-picker tap; a tapped room row dismisses it.
     */
    private CommonBottomSheet selectBottomSheet;
    private RecyclerView rv_dso_orgs;
    /**
     * Shared with the tree adapter. toTreeList puts only level-0 nodes here, and the adapter's
     * openChilds and closeChilds are called with positions into this list.
     */
    private final List<TreeNode> treeList = new ArrayList<>();
    /**
     * Empty means no room chosen. It is set from the tapped chamber's key and sent in every
     * upload, so it stays empty outside room mode.
     */
    private String roomKey="";

    @Override
    protected void init(Bundle savedInstanceState){
        // Without a stored user the screen never inflates its layout, and none of the later setup
        // runs.
        if(GreenDaoManager.getInstance().getSession().getUserInforDao().queryBuilder().list().size()>0) {
            userInfor = GreenDaoManager.getInstance().getSession().getUserInforDao().queryBuilder().list().get(0);
        }else {
            Toasty.error(this,"用户数据异常").show();
            return;
        }
        viewBinding = ActSiAddBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // The extras must be read before initView and initListener, since both dereference
        // dataType1 and dataType2.
        func=getIntent().getParcelableExtra("func");
        dataType1=getIntent().getParcelableExtra("type1");
        dataType2=getIntent().getParcelableExtra("type2");
        initView();
        initListener();
    }

    /**
     * Sets up the shared image picker and the mode-specific fields, then attaches the nine-slot
     * photo strip.
     */
    public void initView() {
        ImagePicker imagePicker;
        imagePicker=ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不进行裁剪
        // The limit of 9 matches the nine slots that parlsePiclist keeps.
        imagePicker.setSelectLimit(9);
        // 宿舍巡检
        if(dataType1.getText() != null&&dataType1.getText().equals("ROOM")){
            viewBinding.rlIaPosition.setVisibility(View.GONE);
            viewBinding.addSecurityContentEdit.setVisibility(View.GONE);

            viewBinding.addSecurityContentSelect.setVisibility(View.VISIBLE);
        }else if(dataType1.getText() != null&&dataType1.getText().equals("SECURITY")){
            viewBinding.rgIaRadio.setVisibility(View.VISIBLE);
        }
        // The listener is attached later in initListener, so this default check does not fire it;
        // radio keeps its initial value of 1.
        viewBinding.rgIaRadio.check(R.id.rb_sa_1);
        viewBinding.addSecurityChoiceOrg.setText("选择班级");
        // Pads picList to nine items before the adapter is created over it.
        parlsePiclist();
        viewBinding.addSecurityPicrecy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        viewBinding.addSecurityPicrecy.setAdapter(new AddSecurityPicAdpter(this, picList, new AddSecurityPicAdpter.ItemOnclick() {
            @Override
            public void onclickResult(ImageItem imageItem,int pos) {
                // Taps on blank slots are ignored by this callback.
                if(!TextUtils.isEmpty(imageItem.path)){
                    Intent intent = new Intent(SIAddActivity.this, ImagePreviewDelActivity.class);
                    // Only real photos are passed, yet pos comes from the padded list. This works
                    // because real photos always precede the blanks, so their indexes are the same
                    // in both lists.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) getpiclist());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION,pos);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS,true);
                    // The preview screen's result, request 555, replaces picList wholesale.
                    startActivityForResult(intent,555);
                }
            }

            @Override
            public void onLongClickResuklt(ImageItem imageItem,int pos) {
                if(!TextUtils.isEmpty(imageItem.path)) {
                    MyAlertDialog.GetMyAlertDialog().showalert(SIAddActivity.this, "", "是否删除该图片", "删除", "取消", isconfirm -> {
                        if (isconfirm) {
                            // Removing a photo leaves eight items; parlsePiclist then appends a
                            // blank to restore nine.
                            picList.remove(imageItem);
                            parlsePiclist();
                            Objects.requireNonNull(viewBinding.addSecurityPicrecy.getAdapter()).notifyDataSetChanged();
                        }
                    });
                }
            }
        }));
    }

    /**
     * Wires the back button, photo adding, the radio mode, target or room selection, and the
     * commit flow.
     */
    public void initListener(){
        viewBinding.backText.setOnClickListener(v -> finish());
        viewBinding.addSecurityAddpic.setOnClickListener(v -> {
            // An image type of "02" launches the camera under 111 and keeps its file; "04" refuses
            // with a message. Any other value opens the gallery grid under 666.
            if(dataType2.getImageType().equals("02")){//强制拍照
                file=DataUtil.takePicture(SIAddActivity.this,111);
            }else if(dataType2.getImageType().equals("04")) {//必须不能有照片
                Toasty.info(SIAddActivity.this, "当前不需要照片").show();
            }else{//从相册选择
                Intent intent = new Intent(SIAddActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 666);
            }
        });

        // The mode is chosen by the checked button's label text, not by its id.
        viewBinding.rgIaRadio.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = findViewById(checkedId);
            if(button.getText().toString().equals("班级巡查")) {
                viewBinding.addSecurityChoiceOrg.setText("选择班级");
                radio = 1;
            }else{
                viewBinding.addSecurityChoiceOrg.setText("选择接收人或班级（可选）");
                radio = 2;
            }
        });
        // 宿舍巡检
        if(dataType1.getText() != null&&dataType1.getText().equals("ROOM")){
            // Not focusable, so a tap opens the popup instead of the keyboard.
            viewBinding.addSecurityContentSelect.setFocusable(false);
            viewBinding.addSecurityContentSelect.setOnClickListener(view -> {
                CommonPopUpWindow<CodeInfor> commonPopUpWindow = new CommonPopUpWindow<>(this, getWindow());
                commonPopUpWindow.startSimplePopUpWindow(viewBinding.addSecurityContentSelect, dataType1.getChilderCode(), viewBinding.addSecurityContentSelect.getWidth());
                commonPopUpWindow.setListener((popupWindow, item, position) -> {
                    // Choosing the option named "其他" reveals the second text box, which the commit
                    // check then reads as the content.
                    viewBinding.addSecurityContentSelect.setText(dataType1.getChilderCode().get(position).getCodeAllName());
                    if(dataType1.getChilderCode().get(position).getCodeAllName().equals("其他")){
                        viewBinding.rlSaEdit2.setVisibility(View.VISIBLE);
                    }else{
                        viewBinding.rlSaEdit2.setVisibility(View.GONE);
                    }
                    popupWindow.dismiss();
                });
            });

            viewBinding.addSecurityChoiceOrg.setText("选择寝室");
            // Each tap inflates a fresh sheet view, reassigning rv_dso_orgs, before getRoom runs.
            // That order matters because toTreeList refreshes rv_dso_orgs's adapter when the
            // response arrives.
            viewBinding.addSecurityChoiceOrg.setOnClickListener(view -> {
                View dialogView = initBindBottomSheet();
                selectBottomSheet = new CommonBottomSheet(SIAddActivity.this,
                        "#ffffff",
                        2000,
                        true,
                        dialogView);
                selectBottomSheet.show();
                getRoom();
            });
        }else {
            // Opens the single-select chooser under 103. check_type is "oc" only in SECURITY mode
            // with radio 1, otherwise "op".
            viewBinding.addSecurityChoiceOrg.setOnClickListener(view -> {
                Intent intent = new Intent(SIAddActivity.this, ChoiceOrgUtisActivity.class);
                intent.putExtra("orgtype", "all");
                if(dataType1.getText() != null&&dataType1.getText().equals("SECURITY")){
                    if(radio==1) {
                        intent.putExtra("check_type", "oc");
                    }else {
                        intent.putExtra("check_type", "op");
                    }
                }else {
                    intent.putExtra("check_type", "op");
                }
                intent.putExtra("check_count", "one");
                startActivityForResult(intent, 103);
            });
        }

        viewBinding.addSecurityCommit.setOnClickListener(view -> {
            address_str=viewBinding.addSecurityPosEdit.getText().toString();
            content_str=viewBinding.addSecurityContentEdit.getText().toString();
            // 宿舍巡检
            if(dataType1.getText() != null&&dataType1.getText().equals("ROOM")){
                // For dormitory inspection, the content is the selected option text unless it is
                // "其他". In that case the second text field supplies it. Either way the content
                // must not be empty and a room must be chosen. The address field is hidden and is not
                // checked.
                if(viewBinding.addSecurityContentSelect.getText().toString().equals("其他")){
                    content_str = viewBinding.addSecurityContentEdit2.getText().toString();
                    if(TextUtils.isEmpty(content_str)){
                        Toasty.info(this, "请填写完整信息").show();
                        return;
                    }
                    if(roomKey==null || roomKey.equals("")){
                        Toasty.info(this, "请选择寝室").show();
                        return;
                    }
                }else {
                    content_str = viewBinding.addSecurityContentSelect.getText().toString();
                    if(roomKey==null || roomKey.equals("")){
                        Toasty.info(this, "请选择寝室").show();
                        return;
                    }
                    if(TextUtils.isEmpty(content_str)){
                        Toasty.info(this, "请填写完整信息").show();
                        return;
                    }
                }
            }else {
                // For the other types, both address and content are required, plus a recipient or
                // class chosen on the org screen, which is optional only in the second radio mode.
                if(TextUtils.isEmpty(address_str)||TextUtils.isEmpty(content_str)){
                    Toasty.info(this, "请填写完整信息").show();
                    return;
                }
                if(checkCode==null&&radio==1){
                    Toasty.info(this, "请选择接收目标").show();
                    return;
                }
            }
            // Only valid input reaches this point. It opens a bottom dialog at full screen width
            // and 60% of screen height holding a signature pad; delete clears the pad.
            hcSetFragmentDialog=FixHCFragmentDialog.Getinstace(getSupportFragmentManager())
                    .setgravity(Gravity.BOTTOM)
                    .setwith(DataUtil.getScreenWidth(SIAddActivity.this)).setheight((int) (DataUtil.getScreenHeight(SIAddActivity.this)*0.6)).setlayout(R.layout.layout_sign_dialog)
                    .getview(dialogView -> {
                        TextView commit=dialogView.findViewById(R.id.commit);
                        TextView cance=dialogView.findViewById(R.id.cance);
                        SignatureView signatureView=dialogView.findViewById(R.id.sign_view);
                        ImageView delete = dialogView.findViewById(R.id.delete);
                        delete.setOnClickListener(v -> signatureView.clear());
                        commit.setOnClickListener(v -> {
                            // The signature is saved under a name stamped with the current
                            // milliseconds and handed to uploadData. The dialog closes at once
                            // while compression and upload continue.
                            Bitmap bitmap = signatureView.getTransparentSignatureBitmap(true);
                            File file = DataUtil.saveSignFile(bitmap, "sign" + System.currentTimeMillis());
                            uploadData(file);
                            hcSetFragmentDialog.dismiss();
                        });
                        cance.setOnClickListener(v -> hcSetFragmentDialog.dismiss());
                    }).show();

        });
    }

    /**
     * Routes results by request code: 666 gallery, 555 preview, 103 target chooser, 111 camera.
     * Every photo path ends by re-padding to nine and refreshing the strip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==666&& resultCode==ImagePicker.RESULT_CODE_ITEMS){
            if(data!=null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images!=null&&images.size()>0) {
                    // Picked images go in front. For example, 3 photos plus 6 blanks with 2 new
                    // picks gives 11 items, which parlsePiclist trims to 2 new, 3 old and 4
                    // blanks.
                    picList.addAll(0,images);
                }
                parlsePiclist();
                Objects.requireNonNull(viewBinding.addSecurityPicrecy.getAdapter()).notifyDataSetChanged();
            }
        }else if(requestCode==555&& resultCode==ImagePicker.RESULT_CODE_BACK) {
            if (data != null) {
                // The preview screen returns the photos that survived deletion, so the list is
                // rebuilt from them alone.
                picList.clear();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null &&images.size()>0) {
                    picList.addAll(images);
                }
                parlsePiclist();
                Objects.requireNonNull(viewBinding.addSecurityPicrecy.getAdapter()).notifyDataSetChanged();
            }
        } else if(requestCode==103&& resultCode== Activity.RESULT_OK) {
            if (data != null) {
                List<CodeInfor> result_list = data.getParcelableArrayListExtra("infor");
                if (result_list != null && result_list.size() > 0) {
                    checkCode = result_list.get(0);
                    // When the code's codeALLID equals its crtCode the full name is shown,
                    // otherwise the short name.
                    if(checkCode.getCodeALLID().equals(checkCode.getCrtCode())){
                        viewBinding.addSecurityChoiceOrg.setText(checkCode.getCodeAllName());
                    }else {
                        viewBinding.addSecurityChoiceOrg.setText(checkCode.getCodeName());
                    }
                }
            }
        } else if(requestCode==111) {
            // Any result other than cancel counts as a photo taken and uses the file stored when
            // the camera was launched.
            if (resultCode != Activity.RESULT_CANCELED) {//没有取消
                ImageItem imageItem=new ImageItem();
                imageItem.path=file.getPath();
                picList.add(0,imageItem);
                parlsePiclist();
                Objects.requireNonNull(viewBinding.addSecurityPicrecy.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates a new room-picker view each call and binds a tree adapter over the shared treeList.
     * Rows at levels 0 and 1 expand or collapse, and a level-2 row selects a room.
     */
    public View initBindBottomSheet(){
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(SIAddActivity.this).inflate(R.layout.dialog_select_org, null);
        TextView title = dialogView.findViewById(R.id.tv_so_title);
        title.setText("选择宿舍");
        rv_dso_orgs = dialogView.findViewById(R.id.rv_so_orgs);
        rv_dso_orgs.setLayoutManager(new LinearLayoutManager(this));

        rv_dso_orgs.setAdapter(new CommonTreeAdapter(treeList, R.layout.item_text, new int[]{R.id.v_t_w, R.id.iv_t_icon, R.id.tv_t_text}, 1, true) {
            @SuppressLint("SetTextI18n")
            @Override
            protected int getCount(List<TreeNode> nodes) {
                return nodes.size();
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void ItemViewHasChild(ViewHolder holder, int position, int level, boolean isOpenStatus) {
                View view_width = holder.views[0];
                ImageView iv_icon = (ImageView) holder.views[1];
                TextView tv_text = (TextView) holder.views[2];
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_width.getLayoutParams();
                // Indents by 40 per level, so a level-2 room row gets an indent width of 80.
                layoutParams.width = level * 40;
                view_width.setLayoutParams(layoutParams);
                // position indexes treeList, which the adapter keeps in step as nodes are opened
                // and closed.
                if (treeList.get(position).getChilds().size() > 0) {
                    iv_icon.setVisibility(View.VISIBLE);
                    if (isOpenStatus) {
                        iv_icon.setImageResource(R.mipmap.icon_arrow_down);
                    } else {
                        iv_icon.setImageResource(R.mipmap.icon_arrow_right);
                    }
                } else {
                    iv_icon.setVisibility(View.INVISIBLE);
                }

                if (level == 0) {
                    SIRoomBean.ListDTO item = (SIRoomBean.ListDTO)treeList.get(position).getData();
                    if(item.getCodeName() != null && !item.getCodeName().equals("")){
                        tv_text.setText(item.getCodeName());
                    }else{
                        tv_text.setText("未命名宿舍");
                    }
                    // Tapping a node with children toggles it: closed nodes are opened at their
                    // position, open ones closed. Either way the whole list is refreshed.
                    holder.itemView.setOnClickListener((View v) -> {
                        TreeNode node = treeList.get(position);
                        if (node.getChilds() != null && node.getChilds().size() > 0 && !node.isOpenStatus()) {
                            openChilds(node, position);
                            node.setOpenStatus(true);
                            notifyDataSetChanged();
                        } else if (node.getChilds() != null && node.getChilds().size() > 0 && node.isOpenStatus()) {
                            closeChilds(node);
                            node.setOpenStatus(false);
                            notifyDataSetChanged();
                        }
                    });

                }else if(level == 1){
                    SIRoomBean.ListDTO.BuildingDTO building = (SIRoomBean.ListDTO.BuildingDTO)treeList.get(position).getData();
                    if(building.getFloorName() != null && !building.getFloorName().equals("")){
                        tv_text.setText(building.getFloorName());
                    }else{
                        tv_text.setText("未命名楼层");
                    }
                    // Same toggle as level 0, applied to the nodes one level down.
                    holder.itemView.setOnClickListener((View v) -> {
                        TreeNode node = treeList.get(position);
                        if (node.getChilds() != null && node.getChilds().size() > 0 && !node.isOpenStatus()) {
                            openChilds(node, position);
                            node.setOpenStatus(true);
                            notifyDataSetChanged();
                        } else if (node.getChilds() != null && node.getChilds().size() > 0 && node.isOpenStatus()) {
                            closeChilds(node);
                            node.setOpenStatus(false);
                            notifyDataSetChanged();
                        }
                    });

                }else if(level == 2) {
                    SIRoomBean.ListDTO.BuildingDTO.ChamberDTO chamber = (SIRoomBean.ListDTO.BuildingDTO.ChamberDTO) treeList.get(position).getData();
                    if (chamber.getTitle() != null && !chamber.getTitle().equals("")) {
                        tv_text.setText(chamber.getTitle());
                    } else {
                        tv_text.setText("未命名寝室");
                    }

                    // Choosing a room stores its key as roomKey, which the commit check requires
                    // in room mode, labels the picker and closes the sheet.
                    holder.itemView.setOnClickListener(v -> {
                        viewBinding.addSecurityChoiceOrg.setText(chamber.getTitle()+" 寝室");
                        roomKey=chamber.getKey();
                        selectBottomSheet.dismiss();
                    });
                }
            }

            @Override
            protected void ItemViewNoChild(ViewHolder holder, int position, int level) {

            }
        });
        return dialogView;
    }

    /**
     * Normalises picList to nine items. For example, 11 items are cut to the first 9, and 4 items
     * gain 5 blank ImageItems. Exactly 9 is left as it is.
     */
    private void parlsePiclist(){
        if(picList.size()>9){
            List<ImageItem> pics=new ArrayList<>();
            for(int i=0;i<picList.size();i++){
                if(i<9){
                    pics.add(picList.get(i));
                }
            }
            picList.clear();
            picList.addAll(pics);
        }else if(picList.size()<9){
            while (picList.size()<9){
                ImageItem imageItem=new ImageItem();
                picList.add(imageItem);
            }
        }
    }

    /**
     * Returns only items with a path, dropping the blank padding slots.
     */
    private List<ImageItem> getpiclist(){
        List<ImageItem> list=new ArrayList<>();
        for(int i=0;i<picList.size();i++){//只保留有路径的项目
            if(!TextUtils.isEmpty(picList.get(i).path)){
                list.add(picList.get(i));
            }
        }
        return list;
    }
    /**
     * The signature file is always first in the upload list. Any photos are compressed
     * asynchronously and appended after it, with a progress dialog shown meanwhile; with no photos
     * the signature is uploaded alone.
     */
    private void uploadData(File file){
        List<File> files=new ArrayList<>();
        files.add(file);
        List<ImageItem> list=getpiclist();
        List<File> lists=new ArrayList<>();
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                lists.add(new File(list.get(i).path));
            }
            showdialog("正在处理图片");
            DataUtil.lubanToYasuolist(this, lists, datas -> {
                dismissDialog();
                files.addAll(datas);
                upload(files);
            });
        }else{
            upload(files);
        }
    }

    //宿舍
    public void toTreeList(SIRoomBean siRoomBean) {
        treeList.clear();

        if( siRoomBean.getList().size() > 0){
            for(SIRoomBean.ListDTO item : siRoomBean.getList()){
                TreeNode node = new TreeNode();
                node.setLevel(0);
                node.setData(item);
                treeList.add(node);
                for(SIRoomBean.ListDTO.BuildingDTO building : item.getBuilding()){
                    TreeNode node1 = new TreeNode();
                    node1.setLevel(1);
                    node1.setData(building);
                    node.addChild(node1);
                    for(SIRoomBean.ListDTO.BuildingDTO.ChamberDTO chamber : building.getChamber()){
                        TreeNode node2 = new TreeNode();
                        node2.setLevel(2);
                        node2.setData(chamber);
                        node1.addChild(node2);
                    }
                }
            }
        }
        // rv_dso_orgs must already be bound by initBindBottomSheet, which the picker tap runs
        // before getRoom.
        Objects.requireNonNull(rv_dso_orgs.getAdapter()).notifyDataSetChanged();
    }

    //获取宿舍
    public void getRoom(){
        String[] key = {"relkey"};
        Object[] value = {userInfor.getRelKey()};
        NetWorkManager.getRequest().SI_POST(Network.setParam(key,value,12))
                .compose(RxUtils.rxSchedulerHelper(SIAddActivity.this,true))
                .subscribe(new BaseObserver<ResponseBean>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        if (responseBean.getCode()==0){
                            JSONObject jsonObject = responseBean.getData();
                            Gson gson = new Gson();
                            SIRoomBean siRoomBean = gson.fromJson(jsonObject.toString(), SIRoomBean.class);
                            toTreeList(siRoomBean);
                        }else {
                            ToastUtils.show(SIAddActivity.this,responseBean.getMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        // Network errors only show the exception message; the sheet stays open
                        // with whatever treeList already holds.
                        ToastUtils.show(SIAddActivity.this,e.getMessage());
                    }
                });
    }

    /**
     * Sends the record and files to "Check" through a multipart request, with its own progress
     * dialog in place of the request's loading view.
     */
    private void upload(List<File> files){
        showdialog("正在上传中...");
        NetworkRequest request=new NetworkRequest();// 提交
        request.setAction(0);
        request.setUrl("Check");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Check_arr_a0_put);
        String checkId = "";
        // 宿舍巡检值为空
        if(dataType1.getText() != null&&!dataType1.getText().equals("ROOM")&&checkCode!=null){
            // checkCode is null only when the second radio mode left the optional target unset.
            checkId = checkCode.getCodeALLID();
        }

        // The values are positional and must stay in the same order as the keys in
        // Check_arr_a0_put: user key, address, content, target id, type id, room key, mode text.
        request.setValues(new String[]{userInfor.getRelKey(),address_str,content_str,checkId,dataType2.getCodeALLID(), roomKey,dataType1.getText()});
        request.setCallBack((code, message) -> {
            dismissDialog();
            // A nonzero code shows the server message and keeps the form open for retry; code 0
            // shows success and closes the screen.
            if(code!=0){
                Toasty.info(SIAddActivity.this, DataUtil.getJSsonMessage(message)).show();
                return;
            }
            Toasty.success(SIAddActivity.this, DataUtil.getJSsonMessage(message)).show();
            finish();
        });
        Network.file(request,files,getLifecycle());
    }

}
