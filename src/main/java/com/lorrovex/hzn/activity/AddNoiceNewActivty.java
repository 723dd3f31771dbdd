/*
 * Builds a form screen that composes a record from a title, a rich-text body, picked images, an
 * optional set of target devices with a time slot, and chosen organisations, then sends it to the
 * server. There are two send paths. The header button and the device commit button check the
 * rich-editor HTML and the title, upload any local images from the editor, swap their paths for
 * the returned URLs, and post the record through Network. The bottom commit button posts plain
 * fields through OkHttpNetWork and then uploads grid images one at a time as base64, keyed by the
 * returned rtnkey. When an "infor" list arrives in the intent, the screen edits an existing
 * record: it loads that record's images into the grid, and on commit it removes the old record,
 * deletes dropped images and adds the record again. setdapter appends an "add" placeholder to the
 * grid list, and html, orgs, devices, times, rtnkey and picindex are shared state carried across
 * the chained callbacks.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dou361.dialogui.DialogUIUtils;
import com.drake.tooltip.dialog.BubbleDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddNoiceNewAdpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.FieldInfor;
import com.lorrovex.hzn.bean.NoticeDeviceInfor;
import com.lorrovex.hzn.fragment.RichEditorFragment;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.Loding;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lorrovex.hzn.utils.TypeBottom;
import com.lorrovex.hzn.views.MyRichView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNoiceNewActivty extends BaseActivity {
    private RecyclerView recy;
    private EditText title;
    private EditText content;
    private TextView commit;
    /**
     * Grid images shown by AddNoiceNewAdpter, followed by the placeholder that setdapter adds;
     * items whose name is "uri" were loaded from the server by getdata.
     */
    List<ImageItem> list;
    Context context;
    UserInfor userinfor;
    Loding.Tool lodingtool;
    FunctionInfor func;
    /**
     * Null when a new record is being created; when set, entry 0's field value is used as the
     * existing record's key by every edit request.
     */
    List<FieldInfor> fieldInfor;
    int columns = 3;
    String titlestr = "", contentstr = "";
    String html = "";
    /**
     * JSON array of chosen organisations; it stays "[]" unless the organisation picker (request
     * 101) returns a selection.
     */
    String orgs = "[]";
    /**
     * Defaults to "01" unless the launching intent supplies a "type" extra; it is sent as one of
     * the publish values.
     */
    String Notice_type = "01";
    /**
     * devices and times keep these defaults unless uploadNewISPic finds both a device selection
     * and a time slot.
     */
    String devices = "[]";
    String times = "";
    private MyRichView myrich;
    /**
     * Checked child devices gathered from list_device after the device sheet closes; device commit
     * needs at least one.
     */
    List<CodeInfor> check_device_list = new ArrayList<>();
    private CheckBox deviceCheck;
    private TextView deviceList;
    private TextView deviceTime;
    private TextView deviceCommit;
    private LinearLayout deviceLine;
    View.OnClickListener onclistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // With fieldInfor present, this is an edit. The existing record is removed first,
                // and RemoveImage then calls commit() to create it again; once it is removed, a
                // failed add is tried again through commit() alone. Once the record is added, a
                // commit after a failed image resumes the upload from that image.
                case R.id.add_noiceview_commit:
                    // Progress shows picindex + 1 over the real image count, which excludes the
                    // placeholder; for example, 3 images (list size 4) with picindex 1 show "2 /
                    // 3".
                    if (!rtnkey.isEmpty()) {
                        lodingtool = new Loding().init(context).show("正在上传 " + (picindex + 1) + " / " + (list.size() - 1) + " 图片");
                        uploadPIC();
                    } else if (fieldInfor != null && !noticeRemoved) {
                        deletenoice();
                    } else {
                        commit();
                    }
                    break;
                case R.id.device_list:
                    TypeBottom.getInstance().showNoticeDevicelist(context, getSupportFragmentManager(), list_device, new TypeBottom.informOnclik() {
                        @Override
                        public void doonclik(List<CodeInfor> list) {
                            // Rebuilt from scratch on every close of the sheet, so reopening it
                            // and confirming again does not duplicate devices.
                            check_device_list.clear();
                            for (CodeInfor infor : list_device) {
                                // Group nodes were given an empty codeBS in getdevicelist, while
                                // children carry the device type, so only children of groups are
                                // checked here.
                                if (TextUtils.isEmpty(infor.getCodeBS())) {
                                    for (CodeInfor infor1 : infor.getChildren()) {
                                        // getIscheck returns a Boolean that can be null; a null
                                        // flag counts as unchecked.
                                        if (infor1.getIscheck() != null) {
                                            if (infor1.getIscheck()) {
                                                check_device_list.add(infor1);
                                            }
                                        }
                                    }
                                }
                            }
                            deviceList.setText("已选择了 " + check_device_list.size() + " 项设备");
                        }
                    });
                    break;
                case R.id.device_time:
                    TypeBottom.getInstance().typeview2list(context, getSupportFragmentManager(), list_time, new TypeBottom.onCliks() {
                        @Override
                        public void doonclik(CodeInfor key_name, int itme) {
                            // The whole entry is kept so that uploadNewISPic can read its
                            // codeALLID later.
                            timeInfor = key_name;
                            deviceTime.setText(timeInfor.getCodeAllName());
                        }
                    });
                    break;
                case R.id.device_commit:
                    // This path needs devices, a time slot, HTML and a title. Organisations are
                    // not asked for here, so orgs keeps whatever the header path last set, or
                    // "[]".
                    if (check_device_list == null || check_device_list.isEmpty() || timeInfor == null) {
                        Toasty.info(context, "请填写完整数据").show();
                        return;
                    }
                    // The HTML is read fresh from the editor at each press, so edits made after a
                    // failed attempt are picked up.
                    html = myrich.getHtml();
                    titlestr = title.getText().toString();
                    Log.i("hcc", "html==" + html);
                    if (html == null || html.isEmpty()) {
                        Toasty.info(context, "内容不能为空").show();
                        return;
                    }
                    if (titlestr.isEmpty()) {
                        Toasty.info(context, "标题不能为空").show();
                        return;
                    }

                    uploadNewISPic();
                    break;
            }
        }
    };
    /**
     * Time slot chosen from list_time; its codeALLID becomes times when the record is published.
     */
    CodeInfor timeInfor;
    List<CodeInfor> list_time = new ArrayList<>();
    List<CodeInfor> list_device = new ArrayList<>();
    /**
     * Server images that are no longer in the grid and so must be deleted, filled by RemoveImage.
     */
    List<ImageItem> listitem1 = new ArrayList<>();
    /**
     * Grid items that RemoveImage keeps for upload (everything not named "uri"); the grid list is
     * swapped for this list.
     */
    List<ImageItem> listitem2 = new ArrayList<>();
    /**
     * Key returned by the add request; it stays empty until an add succeeds, and once set, a
     * commit press resumes the image upload instead of adding again.
     */
    String rtnkey = "";
    /**
     * Index into list of the next image to upload; it only moves forward, so a retry continues
     * from the image that failed.
     */
    int picindex = 0;
    /**
     * Set after the old record is deleted, so a later commit press skips the delete and goes
     * straight to commit().
     */
    boolean noticeRemoved = false;
    /**
     * Server images loaded by getdata; mimeType holds each image's ImageKey and path holds its
     * URL.
     */
    List<ImageItem> listpic = new ArrayList<>();
    RichEditorFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userinfor = getIntent().getParcelableExtra("userinfor");
        // getString with a default keeps "01" when the extras lack a "type" key.
        Notice_type = getIntent().getExtras().getString("type", Notice_type);
        func = getIntent().getParcelableExtra("func");
        fieldInfor = getIntent().getParcelableArrayListExtra("infor");
        setContentView(R.layout.add_noicenews);
        // The device views must be bound before initview, because initview registers listeners on
        // them.
        bindView(getWindow().getDecorView());
        // ImagePicker is a shared instance, so these settings (camera on, no crop, up to 20 picks)
        // apply to both the editor picker (666) and the grid picker (777).
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(20);
        initview();
        setmyhead();
        // Dispatches on the editor toolbar action: an image opens the picker, LINK opens the file
        // chooser, and LINK2 asks for a link name and then an address.
        myrich.setStyleOnclik(infor -> {
            if (infor.getType().equals(MyRichView.TUPIAN)) {
                // The picker opens only after camera and storage permissions are granted; its
                // result arrives in onActivityResult as request 666.
                PermissionHelper.request(AddNoiceNewActivty.this,
                        new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA,
                                PermissionHelper.Permissions.MANAGE_EXTERNAL_STORAGE}, () -> {
                            Intent intent = new Intent(AddNoiceNewActivty.this, ImageGridActivity.class);
                            startActivityForResult(intent, 666);
                        });
            } else if (infor.getType().equals(MyRichView.LINK)) {
                choiceFile();
            } else if (infor.getType().equals(MyRichView.LINK2)) {
                MyAlertDialog.GetMyAlertDialog().showaEditlert(AddNoiceNewActivty.this, "", "超链接名称", "", "确定并输入地址", "取消", new MyAlertDialog.RecallEdit() {
                    @Override
                    public void recall(Boolean confirm, String name) {
                        if (confirm) {
                            if (TextUtils.isEmpty(name)) {
                                Toasty.info(context, "超链接名称不能为空").show();
                                return;
                            }
                            MyAlertDialog.GetMyAlertDialog().showaEditlert(AddNoiceNewActivty.this, "", "超链接地址", "http://",
                                    "确定", "取消", new MyAlertDialog.RecallEdit() {
                                        @Override
                                        public void recall(Boolean confirm, String address) {
                                            if (confirm) {
                                                if (TextUtils.isEmpty(address)) {
                                                    Toasty.info(context, "超链接地址不能为空").show();
                                                    return;
                                                }
                                                if (!address.contains("http://") && !address.contains("https://")) {
                                                    Toasty.info(context, "超链接地址未包含 http://或 https:// ").show();
                                                    return;
                                                }

                                                myrich.setLink(address, name);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        });

    }

    /**
     * Shown while images picked for the editor are compressed; it is cancelled when compression
     * ends or the activity is destroyed.
     */
    private BubbleDialog compressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the compress dialog so it is not left showing after the activity is gone.
        cancelCompressDialog();
    }

    public void choiceFile() {
        Log.i("hcc", "选择文件");
        Intent intent = new Intent(AddNoiceNewActivty.this, AllFileActivity.class);
        // Limits selection to one file; the result branch reads only the first entry.
        intent.putExtra("max", 1);
        startActivityForResult(intent, MyRichView.FileReSult);
    }

    private void setmyhead() {
        setback(() -> finish());
        setTitle("新增信息");
        setGoneAdd(false, true, "确定");
        // Header confirm runs the same HTML and title checks as device commit, then opens the
        // organisation picker; the actual send starts in the request 101 result.
        setaddTextlistener(() -> {
            html = myrich.getHtml();
            titlestr = title.getText().toString();
            Log.i("hcc", "html==" + html);
            if (html == null || html.isEmpty()) {
                Toasty.info(context, "内容不能为空").show();
                return;
            }
            if (titlestr.isEmpty()) {
                Toasty.info(context, "标题不能为空").show();
                return;
            }
            startActivityForResult(new Intent(AddNoiceNewActivty.this, ChoiceOrgUtisActivity.class), 101);
        });
    }


    private void initview() {
        title = findViewById(R.id.add_noiceview_title);
        content = findViewById(R.id.add_noiceview_content);
        recy = findViewById(R.id.add_noiceview_recy);
        commit = findViewById(R.id.add_noiceview_commit);
        // Created before the watchers and setdapter run; setdapter then appends the placeholder.
        list = new ArrayList<>();
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The commit button is enabled only while both title and content are non-empty;
                // otherwise its listener is cleared so clicks do nothing. For example, title "A"
                // with empty content leaves it grey and inactive.
                titlestr = charSequence.toString();
                if (!titlestr.isEmpty() && !contentstr.isEmpty()) {
                    commit.setBackgroundResource(R.drawable.check_bule);
                    commit.setOnClickListener(onclistener);
                } else {
                    commit.setBackgroundResource(R.drawable.check_huise);
                    commit.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the title watcher; setting the text in edit mode below fires this
                // watcher too, so loaded values can enable the button.
                contentstr = charSequence.toString();
                if (!titlestr.isEmpty() && !contentstr.isEmpty()) {
                    commit.setBackgroundResource(R.drawable.check_bule);
                    commit.setOnClickListener(onclistener);
                } else {
                    commit.setBackgroundResource(R.drawable.check_huise);
                    commit.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The device block appears only while the checkbox is ticked; the checkbox itself is shown
        // only when the device list loads successfully.
        deviceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    deviceLine.setVisibility(View.VISIBLE);
                } else {
                    deviceLine.setVisibility(View.GONE);
                }
            }
        });


        // Edit mode: field A01001 fills the title and A01002 fills the content, then the record's
        // images are fetched.
        if (fieldInfor != null) {
            for (int k = 0; k < fieldInfor.size(); k++) {
                if (fieldInfor.get(k).getfieldId().equals("A01001")) {
                    title.setText(fieldInfor.get(k).getfieldValue());
                }
                if (fieldInfor.get(k).getfieldId().equals("A01002")) {
                    content.setText(fieldInfor.get(k).getfieldValue());
                }
            }
            getdata();

        }
        deviceList.setOnClickListener(onclistener);
        deviceTime.setOnClickListener(onclistener);
        deviceCommit.setOnClickListener(onclistener);
        // The placeholder is added here first; getdata replaces the grid later, but only if the
        // server returns images.
        setdapter();
        getdevicelist();
    }

    /**
     * Loads device groups and time slots with action 14 for the user's relKey, turning them into a
     * two-level CodeInfor tree for the device sheet and a flat list for the time sheet.
     */
    private void getdevicelist() {
        NetworkRequest request = new NetworkRequest();
        request.setAction(14);
        request.setUrl("Notice");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Notice_a14);
        request.setValues(new String[]{userinfor.getRelKey()});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            if (code == 0) {
                deviceCheck.setVisibility(View.VISIBLE);
                try {
                    // Only the "data" object is handed to Gson; a JSONException leaves the lists
                    // as far as they were filled.
                    JSONObject json = new JSONObject(msg).getJSONObject("data");
                    NoticeDeviceInfor infor = new Gson().fromJson(json.toString(), new TypeToken<NoticeDeviceInfor>() {
                    }.getType());
                    if (infor.getList() != null) {
                        for (int k = 0; k < infor.getList().size(); k++) {
                            NoticeDeviceInfor.ListBean listBean = infor.getList().get(k);
                            // Group node: an empty codeBS is what the device sheet handler uses to
                            // tell groups from devices.
                            CodeInfor codeInfor = new CodeInfor();
                            codeInfor.setCodeAllName(listBean.getName());

                            codeInfor.setCodeALLID(listBean.getType());
                            codeInfor.setCodeBS("");
                            List<CodeInfor> childrenlist = new ArrayList<>();
                            if (listBean.getDevices() != null) {
                                for (int x = 0; x < listBean.getDevices().size(); x++) {
                                    NoticeDeviceInfor.ListBean.DevicesBean bean = listBean.getDevices().get(x);
                                    // Field mapping for each device: id to codeALLID, type to
                                    // codeBS, getui to codeMemo and key to codeID; uploadNewISPic
                                    // maps them back the same way.
                                    CodeInfor infor1 = new CodeInfor();
                                    infor1.setCodeALLID(bean.getId());
                                    infor1.setCodeBS(bean.getType());
                                    infor1.setCodeAllName(bean.getName());
                                    infor1.setCodeMemo(bean.getGetui());
                                    infor1.setCodeID(bean.getKey());
                                    childrenlist.add(infor1);
                                }
                            }
                            codeInfor.setChildren(childrenlist);
                            // Selection count text starts at zero, for example "0/3" for a group
                            // with three devices.
                            codeInfor.setPersoncount("0/" + childrenlist.size());
                            list_device.add(codeInfor);
                        }
                    }
                    if (infor.getTimes() != null) {
                        for (int k = 0; k < infor.getTimes().size(); k++) {
                            NoticeDeviceInfor.TimesBean timesBean = infor.getTimes().get(k);
                            CodeInfor codeInfor = new CodeInfor();
                            // Appending "" turns the slot value into a string, because times is
                            // sent as text.
                            codeInfor.setCodeALLID(timesBean.getValue() + "");
                            codeInfor.setCodeAllName(timesBean.getText());
                            list_time.add(codeInfor);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // On failure the checkbox is hidden, so the device block cannot be opened.
                deviceCheck.setVisibility(View.GONE);
            }
        });
        Network.post(request, getLifecycle());
    }

    /**
     * Deletes the existing record by its key. On tag "0" it marks the record removed and continues
     * with RemoveImage; on any other tag only the dialog is dismissed, and the next press tries
     * the delete again.
     */
    public void deletenoice() {
        showdialog("正在修改中...");
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.RemoveNoticeByKey_Arr[0], func.getModuleKey())
                .add(OkHttpConstparas.RemoveNoticeByKey_Arr[1], userinfor.getRelKey())
                .add(OkHttpConstparas.RemoveNoticeByKey_Arr[2], fieldInfor.get(0).getfieldValue())
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.RemoveNoticeByKey, body, (response, tag, message, data) -> {
            dismissDialog();
            if (tag.equals("0")) {
                noticeRemoved = true;
                RemoveImage();
            }
        }, context, true);

    }

    /**
     * Splits images after an edit: server images missing from the grid go to listitem1 for
     * deletion, and non-server items go to listitem2 for upload. It then deletes by key and adds
     * the record again through commit().
     */
    public void RemoveImage() {
        listitem1 = new ArrayList<>();
        listitem2 = new ArrayList<>();
        if (!list.isEmpty()) {
            if (!listpic.isEmpty()) {

                for (int k = 0; k < listpic.size(); k++) {
                    if (isdele(listpic.get(k).path)) {
                        listitem1.add(listpic.get(k));
                    }
                }
            }

            // Items not named "uri" are the locally picked images plus the "add" placeholder, so
            // uploadPIC later posts only new images.
            for (int k = 0; k < list.size(); k++) {
                if (!list.get(k).name.equals("uri")) {
                    listitem2.add(list.get(k));
                }
            }
        } else {
            // With an empty grid, every loaded server image is marked for deletion.
            listitem1 = listpic;
        }
        list = listitem2;
        if (!listpic.isEmpty()) {
            if (!listitem1.isEmpty()) {
                // Joins the image keys with commas; for example, deleting keys k1 and k2 sends
                // "k1,k2".
                String str = "";
                for (int k = 0; k < listitem1.size(); k++) {
                    if (str.isEmpty()) {
                        str = listitem1.get(k).mimeType;
                    } else {
                        str = str + "," + listitem1.get(k).mimeType;
                    }
                }
                FormBody body = new FormBody.Builder()
                        .add(OkHttpConstparas.RemoveNoticeImgByKey_Arr[0], func.getModuleKey())
                        .add(OkHttpConstparas.RemoveNoticeImgByKey_Arr[1], userinfor.getRelKey())
                        .add(OkHttpConstparas.RemoveNoticeImgByKey_Arr[2], str)
                        .build();
                // The delete callback only logs, and commit() below runs without waiting for it.
                OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.RemoveNoticeImgByKey, body, (response, tag, message, data) -> {
                    Log.i("my", "delete" + response);
                }, context, true);
            }
        }
        commit();
    }

    /**
     * Posts the old record key (fieldInfor entry 0) together with the key str returned by the new
     * add; commit calls it with the fresh rtnkey. The response is ignored.
     */
    public void updetapic(String str) {
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.UpdateNoticeImgByKeyB_Arr[0], func.getModuleKey())
                .add(OkHttpConstparas.UpdateNoticeImgByKeyB_Arr[1], userinfor.getRelKey())
                .add(OkHttpConstparas.UpdateNoticeImgByKeyB_Arr[2], fieldInfor.get(0).getfieldValue())
                .add(OkHttpConstparas.UpdateNoticeImgByKeyB_Arr[3], str)
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.UpdateNoticeImgByKeyB, body, (response, tag, message, data) -> {

        }, context, true);
    }

    /**
     * Returns true when no grid item has this path, meaning the image was removed from the grid;
     * an empty grid returns true for every path.
     */
    public boolean isdele(String path) {
        boolean removed = true;

        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).path.equals(path)) {
                removed = false;
                break;
            }
        }
        return removed;
    }


    /**
     * The column count comes from the size before the placeholder is added. For example, 2 images
     * give 2 columns, and the 3 items then wrap into 2 rows; 0 or 3 or more items give 3 columns.
     */
    public void setdapter() {
        if (list.size() == 1) {
            columns = 1;
        } else if (list.size() == 2) {
            columns = 2;
        } else {
            columns = 3;
        }
        // Name and path "add" mark the placeholder; RemoveImage keeps it because its name is not
        // "uri".
        ImageItem imageItem = new ImageItem();
        imageItem.name = "add";
        imageItem.path = "add";
        list.add(imageItem);
        recy.setLayoutManager(new GridLayoutManager(context, columns));
        // A new adapter is built on each call, so every caller that changes list must call
        // setdapter again.
        AddNoiceNewAdpter adpter = new AddNoiceNewAdpter(list, context);
        recy.setAdapter(adpter);
        adpter.setItemListener(new AddNoiceNewAdpter.ItemListener() {
            @Override
            public void setImage1(int k, ImageItem item) {
                // The placeholder is removed before the list goes to the preview, so the preview
                // sees only real images; the 555 result restores the placeholder through
                // setdapter.
                list.remove(list.size() - 1);
                Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
                intent.putExtra("selected_image_position", k);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 555);
            }

            @Override
            public void setimage2() {
                // The grid's add tile opens the picker as request 777 after permissions are
                // granted.
                PermissionHelper.request(context,
                        new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA,
                                PermissionHelper.Permissions.MANAGE_EXTERNAL_STORAGE}, () -> {
                            Intent intent = new Intent(context, ImageGridActivity.class);
                            startActivityForResult(intent, 777);
                        });

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666: images for the rich editor are compressed and inserted into the editor one
        // by one, and they do not go into the grid.
        if (requestCode == 666 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null) {
                compressDialog = new BubbleDialog(this, "图片压缩中");
                compressDialog.show();
                List<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                List<String> strings = new ArrayList<>();
                for (ImageItem imageItem : picked) {
                    strings.add(imageItem.path);
                }
                // Each compressed file's path is inserted into the editor; these local paths are
                // what uploadNewISPic later uploads and replaces.
                DataUtil.LubanList(this, strings, files -> {
                    for (File file : files) {
                        myrich.setImageUri(file.getPath());
                    }
                    cancelCompressDialog();
                });
            }
        } else if (requestCode == 777 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //网格添加图片返回：加号仍在最后
            list.remove(list.size() - 1);
            // setdapter below appends the placeholder again after the new picks.
            list.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            setdapter();
        } else if (requestCode == 555 && resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null) {
                // The preview returns the list without the placeholder, and setdapter adds it
                // back.
                list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                setdapter();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            List<CodeInfor> infor = data.getParcelableArrayListExtra("infor");
            if (infor != null && !infor.isEmpty()) {
                for (int k = 0; k < infor.size(); k++) {
                    // Children are cleared before serialising, so orgs carries only the chosen
                    // entries and not their nested lists.
                    infor.get(k).setChildren(null);
                }
                // Sending starts right after the organisations are stored.
                orgs = new Gson().toJson(infor);
                uploadNewISPic();
            }


        } else if (requestCode == MyRichView.FileReSult && data != null) {
            //文件选择返回
            List<FileItem> fileItems = data.getParcelableArrayListExtra("file");
            Log.i("hcc", "fileItems===" + fileItems.size());
            if (!fileItems.isEmpty()) {
                Log.i("hcc", "fileItems 22===" + fileItems.get(0).getPath() + "  " + fileItems.get(0).getName());
                List<File> fileList = new ArrayList<>();
                // Only the first file is uploaded, matching the limit of one set in choiceFile.
                fileList.add(new File(fileItems.get(0).getPath()));
                uploadNewFile(fileList);
            }


        }
    }

    /**
     * 上传设备+时间段 以及替换图片
     */
    private void uploadNewISPic() {
        // devices and times are replaced only when both a selection and a time slot exist;
        // otherwise they keep their earlier values.
        List<NoticeDeviceInfor.ListBean.DevicesBean> devicesList = new ArrayList<>();
        if (check_device_list != null && !check_device_list.isEmpty() && timeInfor != null) {
            for (CodeInfor infor : check_device_list) {
                NoticeDeviceInfor.ListBean.DevicesBean bean = new NoticeDeviceInfor.ListBean.DevicesBean();
                bean.setName(infor.getCodeAllName());
                bean.setGetui(infor.getCodeMemo());
                bean.setId(infor.getCodeALLID());
                bean.setKey(infor.getCodeID());
                bean.setType(infor.getCodeBS());
                devicesList.add(bean);
            }
            // Each chosen device is mapped back to the server's device fields and serialised as a
            // JSON array.
            devices = new Gson().toJson(devicesList);
            times = timeInfor.getCodeALLID();
        }

        // Local image paths inside the editor must become server URLs before publishing; with
        // none, the record is published directly.
        List<String> path_list = myrich.getpath();
        if (!path_list.isEmpty()) {
            List<File> fileList = new ArrayList<>();
            for (int m = 0; m < path_list.size(); m++) {
                File file = new File(path_list.get(m));
                Log.i("hcc", "path_list==" + path_list.get(m));
                fileList.add(file);
            }
            uploadNewPic(path_list, fileList);
        } else {
            uploadNewNoice();
        }
    }

    /**
     * Uploads the editor's local images (action 0, folder value "NoticeImages"), then rewrites
     * html so each local path points at its returned URL before publishing.
     */
    private void uploadNewPic(List<String> paths, List<File> fileList) {
        showdialog("正在上传");
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("File");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.File_a0);
        request.setValues(new String[]{"NoticeImages"});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            if (code == 0) {
                try {

                    JSONObject json = new JSONObject(msg).getJSONObject("data");

                    // The returned URLs sit in an array at data.data, in the same order as the
                    // files sent.
                    JSONArray array = json.getJSONArray("data");
                    List<String> netpath = new Gson().fromJson(array.toString(), new TypeToken<List<String>>() {
                    }.getType());
                    Log.i("hcc", "netpath  path==" + netpath.size() + "  " + paths.size());
                    // URLs are matched to paths by position. For example, paths [a.jpg, b.jpg] and
                    // URLs [u1, u2] replace a.jpg with u1 and b.jpg with u2; any count mismatch
                    // stops before publishing.
                    if (paths.size() == netpath.size()) {
                        for (int k = 0; k < paths.size(); k++) {
                            Log.i("hcc", "new path==" + netpath.get(k) + "  " + paths.get(k));
                            // replace swaps every occurrence, so an image inserted twice gets the
                            // same URL in both places.
                            html = html.replace(paths.get(k), netpath.get(k));
                        }
                        uploadNewNoice();
                    } else {
                        Toasty.info(context, "上传失败").show();
                    }
                    Log.i("hcc", "new html==" + html);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toasty.info(context, "上传失败").show();
                }

            } else {
                Toasty.info(context, "上传失败").show();
            }
        });
        Network.file(request, fileList, getLifecycle());
    }

    /**
     * Uploads one chosen file (action 1, folder value "NoticeFiles") and inserts a link whose text
     * is the local file name and whose target is the first returned URL.
     */
    private void uploadNewFile(List<File> fileList) {
        showdialog("正在上传");
        NetworkRequest request = new NetworkRequest();
        request.setAction(1);
        request.setUrl("File");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.File_a1);
        request.setValues(new String[]{"NoticeFiles"});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            if (code == 0) {
                try {
                    JSONObject json = new JSONObject(msg).getJSONObject("data");
                    JSONArray array = json.getJSONArray("data");
                    List<String> path = new Gson().fromJson(array.toString(), new TypeToken<List<String>>() {
                    }.getType());
                    if (path != null && !path.isEmpty()) {
                        myrich.setLink(path.get(0), fileList.get(0).getName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // A failed upload shows the server's message taken from the response.
                Toasty.info(context, DataUtil.getJSsonMessage(msg)).show();
            }
        });
        Network.file(request, fileList, getLifecycle());
    }

    /**
     * Publishes the record through action 1 on "Notice". It derives a plain-text summary from html
     * and wraps html in a full document before sending.
     */
    private void uploadNewNoice() {
        showdialog("正在发布中...");
        // The summary is the HTML with tags stripped; when only images remain, it falls back to a
        // fixed text.
        contentstr = DataUtil.delHTMLTag(html);
        if (contentstr.isEmpty()) {
            contentstr = "内容为图片";
        }
        html = "<html><head></head><body >" + html + "</body></html>";

        NetworkRequest request = new NetworkRequest();
        request.setAction(1);
        request.setUrl("Notice");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Notice_a1);
        Log.i("hcc", "Notice_type==" + Notice_type);
        // The order of values must match the key order of NetworkConstant.Notice_a1.
        request.setValues(new String[]{userinfor.getRelKey(), titlestr, contentstr, html, orgs, Notice_type, devices, times, func.getModuleKey()});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            if (code == 0) {
                // RESULT_OK is set before the dialog so the caller receives it whenever the
                // activity finishes; finish happens only if the dialog confirms.
                setResult(RESULT_OK);
                MyAlertDialog.GetMyAlertDialog().sucessdialog(AddNoiceNewActivty.this, "提交成功", 5, new MyAlertDialog.RecallChoice() {
                            @Override
                            public void recall(Boolean confirm) {
                                if (confirm) {
                                    finish();
                                }
                            }
                        }
                );


            } else {
                Toasty.info(context, DataUtil.getJSsonMessage(msg)).show();
            }
        });
        Network.post(request, getLifecycle());
    }

    /**
     * Adds the record through OkHttpNetWork using field ids and values joined by "[*JHX|]". It
     * needs a non-empty title and content, which the watchers track. On success it either starts
     * the grid image upload or, with no images, moves to AddNoiceNewsChoice.
     */
    public void commit() {
        if (!titlestr.isEmpty() && !contentstr.isEmpty()) {
            // Seven values paired by position with the seven field ids below: title, content,
            // current time, TeaKey, "01", TeaName and TeaKey again.
            String userstr = titlestr + "[*JHX|]" + contentstr + "[*JHX|]" + DataUtil.nowString() +
                    "[*JHX|]" + userinfor.getTeaKey() + "[*JHX|]01[*JHX|]" + userinfor.getTeaName() + "[*JHX|]" + userinfor.getTeaKey();

            showdialog("正在新增...");
            FormBody body = new FormBody.Builder()
                    .add(OkHttpConstparas.AddNotice_Arr[0], func.getModuleKey())
                    .add(OkHttpConstparas.AddNotice_Arr[1], userinfor.getRelKey())
                    .add(OkHttpConstparas.AddNotice_Arr[2], "A01001[*JHX|]A01002[*JHX|]A01004[*JHX|]A01005[*JHX|]A01006[*JHX|]A01FBR[*JHX|]JHXKEYB")
                    .add(OkHttpConstparas.AddNotice_Arr[3], userstr)
                    .build();
            OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddNotice, body, (response, tag, message, data) -> {
                dismissDialog();
                if (tag.equals("0")) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // optString returns "" when rtnStr is absent, and then rtnkey stays empty.
                        rtnkey = json.optString("rtnStr");
                        if (fieldInfor != null) {
                            // In edit mode, updetapic runs only if some loaded images were kept;
                            // for example, 3 loaded with 1 deleted gives 3 != 1, so the kept
                            // images are linked to the new key.
                            if (!listpic.isEmpty()) {
                                if (listpic.size() != listitem1.size()) {
                                    updetapic(rtnkey);
                                }
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A size above 1 means at least one real image besides the placeholder.
                    if (list.size() > 1) {
                        lodingtool = new Loding().init(context).show("正在上传 " + (picindex + 1) + " / " + (list.size() - 1) + " 图片");
                        uploadPIC();
                    } else {
                        Toasty.success(context, "上传草稿成功").show();
                        Intent intent = new Intent(context, AddNoiceNewsChoice.class);
                        intent.putExtra("userinfor", userinfor);
                        intent.putExtra("key", rtnkey);
                        intent.putExtra("title", titlestr);
                        intent.putExtra("content", contentstr);
                        intent.putExtra("func", func);
                        startActivity(intent);
                        // The "noice" broadcast is sent only on this no-image path.
                        Intent broadcast = new Intent();
                        broadcast.setAction("noice");
                        sendBroadcast(broadcast);
                        finish();
                    }

                } else {
                    Toasty.info(context, message).show();
                }
            }, context, true);
        } else {
            Toasty.info(context, "请填写必填信息").show();
        }
    }

    /**
     * Uploads the grid image at picindex; each success in startUploadBuffer calls this again for
     * the next index, so images go up one after another.
     */
    public void uploadPIC() {
        DialogUIUtils.init(context);
        try {
            File file = new File(list.get(picindex).path);
            lodingtool.setText("正在上传 " + (picindex + 1) + " / " + (list.size() - 1) + " 图片");
            // Each image is compressed before it is read into memory and posted. An exception
            // stops the chain with a message; committing again resumes from this image.
            File compressed = CompressHelper.getDefault(this).compressToFile(file);
            startUploadBuffer(compressed);
        } catch (Exception ex) {
            Log.i("my", "ex==" + ex);
            lodingtool.dismiss();
            Toasty.info(context, "图片上传失败").show();
        }
    }

    /**
     * Reads the whole compressed file into a byte array of its length, base64-encodes it and posts
     * it under rtnkey. The callback either ends the chain or advances picindex.
     */
    public void startUploadBuffer(File file) {
        String fileBuffer = "";
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            in.read(buffer);
            in.close();
            // Base64.DEFAULT inserts line breaks every 76 characters of output.
            fileBuffer = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.AddNoticeImage_Arr[0], func.getModuleKey())
                .add(OkHttpConstparas.AddNoticeImage_Arr[1], userinfor.getRelKey())
                .add(OkHttpConstparas.AddNoticeImage_Arr[2], rtnkey)
                .add(OkHttpConstparas.AddNoticeImage_Arr[3], fileBuffer)
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.AddNoticeImage, body, (response, tag, message, data) -> {
            // A refused image stops the chain with the server's message. The last real image sits
            // at index list.size() - 2, so the chain ends after that one is posted. Otherwise the
            // index is advanced and the next image is uploaded.
            if (!tag.equals("0")) {
                lodingtool.dismiss();
                Toasty.info(context, message).show();
                return;
            }
            // For example, 3 real images give a list size of 4, so the last one is at index 2 and
            // the chain ends after index 2 is posted.
            if (picindex == list.size() - 2) {
                lodingtool.dismiss();
                Toasty.success(context, "上传草稿图片成功").show();
                // Finishes the same way as commit's no-image path, handing the key, title and
                // content to AddNoiceNewsChoice.
                Intent intent = new Intent(context, AddNoiceNewsChoice.class);
                intent.putExtra("userinfor", userinfor);
                intent.putExtra("key", rtnkey);
                intent.putExtra("title", titlestr);
                intent.putExtra("content", contentstr);
                intent.putExtra("func", func);
                startActivity(intent);
                finish();
            } else {
                picindex = picindex + 1;
                uploadPIC();
            }

        }, context, true);

    }

    /**
     * Fetches the record being edited by its key and loads its images into listpic and the grid.
     */
    private void getdata() {
        // Reset before the request, so images from an earlier load are not kept.
        listpic = new ArrayList<>();
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.GetNoticeByKey_Arr[0], func.getModuleKey())
                .add(OkHttpConstparas.GetNoticeByKey_Arr[1], userinfor.getRelKey())
                .add(OkHttpConstparas.GetNoticeByKey_Arr[2], fieldInfor.get(0).getfieldValue())
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetNoticeByKey, body, (response, tag, message, data) -> {
            if (tag.equals("0")) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray imagearray = json.getJSONArray("images");
                    for (int k = 0; k < imagearray.length(); k++) {
                        JSONObject imagejson = imagearray.getJSONObject(k);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = imagejson.getString("ImageUrl");
                        // The ImageKey is stored in mimeType because RemoveImage joins these
                        // values as the keys of images to delete.
                        imageItem.mimeType = imagejson.optString("ImageKey");
                        // The "uri" name marks server images, so RemoveImage can tell them from
                        // local picks.
                        imageItem.name = "uri";
                        listpic.add(imageItem);
                    }
                    if (!listpic.isEmpty()) {
                        // Clearing also drops the placeholder, which setdapter appends again.
                        list.clear();
                        list.addAll(listpic);
                        setdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }, context, true);

    }

    /**
     * Finds the editor and device views that initview and the click handlers use.
     */
    private void bindView(View v) {
        myrich = v.findViewById(R.id.myrich);
        deviceCheck = v.findViewById(R.id.device_check);
        deviceList = v.findViewById(R.id.device_list);
        deviceTime = v.findViewById(R.id.device_time);
        deviceCommit = v.findViewById(R.id.device_commit);
        deviceLine = v.findViewById(R.id.device_line);

    }


    /**
     * Any exception from cancelling is ignored, so calls from onDestroy or from the compression
     * callback cannot fail here.
     */
    private void cancelCompressDialog() {
        try {
            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.cancel();
            }
        } catch (Exception e) {
        }
    }
}
