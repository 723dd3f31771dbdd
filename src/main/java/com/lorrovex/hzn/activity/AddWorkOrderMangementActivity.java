/*
 * Screen for creating a work order. The user picks a type from a bottom picker, picks a recipient
 * by browsing an organization tree in a bottom dialog, types the content and may attach up to
 * three images. On commit, the input is checked and any images are compressed. add_data then
 * uploads the form and files in one request. The image grid, the tree breadcrumb and the current
 * tree level live in shared lists that the click handlers, activity results and network callbacks
 * all change. Each request needs the userInfor passed in by the starting intent.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hcutils.hclibrary.FragmentDialog.HCSetFragmentDialog;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddWorkOrderImageAdpter;
import com.lorrovex.hzn.adapter.HeaderOrgAdapter;
import com.lorrovex.hzn.adapter.HealthChoicePersonOrgAadpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lorrovex.hzn.utils.TypeBottom;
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

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkOrderMangementActivity extends BaseActivity {
    /**
     * Shows the chosen type name. It is set from the TypeBottom callback in onViewClicked.
     */
    private TextView addWorkorderType;
    /**
     * 类型
     */
    private LinearLayout addWorkorderTypeLine;
    /**
     * Shows the chosen recipient's name. It is set only by setcheck.
     */
    private TextView addWorkorderPerson;
    /**
     * 接收人
     */
    private LinearLayout addWorkorderPersonLine;
    private EditText addWorkorderEdit;
    private RecyclerView recy;
    private TextView addWorkorderCommit;
    /**
     * These three point to the same views as the fields above. They exist to attach the click
     * listeners.
     */
    private View mAddWorkorderTypeLine;
    private View mAddWorkorderPersonLine;
    private View mAddWorkorderCommit;

    Context context;
    UserInfor userInfor;
    /**
     * Holds the picked ImageItem objects and, when fewer than three are picked, a trailing String
     * "add" placeholder that the adapter shows as the add tile.
     */
    List<Object> imagelist = new ArrayList<>();
    /**
     * These are the chosen recipient and type. Both must be non-null before commit, because
     * add_data reads their IDs.
     */
    CodeInfor personInfor, typeinfor;
    /**
     * Built on the first chociePerson call and reused after that, so the browsing state survives
     * between openings.
     */
    HCSetFragmentDialog hcSetFragmentDialog;
    RecyclerView head_recy, content_recy;
    LinearLayout nocontent;
    /**
     * list_head is the breadcrumb: index 0 is a synthetic "all" node and each later entry is one
     * level deeper. list_content holds the entries of the level currently shown.
     */
    List<CodeInfor> list_head = new ArrayList<>(), list_content = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_workorder_management);
        // Runs before initview, because initview uses recy and the click listeners are attached
        // here.
        bindView(getWindow().getDecorView());
        context = this;
        // Every network call reads getRelKey from this object.
        userInfor = getIntent().getParcelableExtra("userinfor");
        initview();

    }

    private void initview() {
        setback(this::finish);
        setTitle("新增工单");
        setGoneAdd(false, false, "");
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        // This limit of three matches the cap kept by setimageCount.
        imagePicker.setSelectLimit(3);
        // The placeholder starts the grid with only the add tile.
        imagelist.add("add");
        recy.setLayoutManager(new GridLayoutManager(context, 3));
        recy.setAdapter(new AddWorkOrderImageAdpter(context, imagelist));
        ((AddWorkOrderImageAdpter) Objects.requireNonNull(recy.getAdapter())).setOnImageOnclik((o, i) -> {
            // A String item is the add tile, so it opens the picker once camera and storage
            // permission is granted. Any other item is an image, so it opens the preview with
            // delete. Because images always sit before the placeholder, position i in imagelist
            // equals the index in getimagelist.
            if (o instanceof String) {
                //设置跳转
                PermissionHelper.request(AddWorkOrderMangementActivity.this, new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA, PermissionHelper.Permissions.STORAGE}, () -> {
                    Intent intent = new Intent(context, ImageGridActivity.class);
                    intent.putExtra("IMAGES", (ArrayList<ImageItem>) getimagelist());
                    // The result of request 666 is handled in onActivityResult, which rebuilds
                    // imagelist from the picker's selection.
                    startActivityForResult(intent, 666);
                });
            } else {
                Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) getimagelist());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, i);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, 555);
            }
        });
    }

    /**
     * Sends each click to its handler by view ID.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_workorder_type_line://类型

                // The lambda parameter hides the field, so the field is set through
                // this.typeinfor.
                TypeBottom.getInstance().typeview(context, getSupportFragmentManager(), "GDLX", (typeinfor, i) -> {
                    addWorkorderType.setText(typeinfor.getCodeName());
                    this.typeinfor = typeinfor;
                });

                break;
            case R.id.add_workorder_person_line://接受人
                chociePerson();

                break;
            case R.id.add_workorder_commit://提交
                // Checks run in the order content, recipient, type. The first one that fails shows
                // a toast and stops the submit before any dialog opens.
                String editStr = addWorkorderEdit.getText().toString();
                if (editStr.isEmpty()) {
                    Toasty.info(context, "请填写内容").show();
                    return;
                }
                if (personInfor == null) {
                    Toasty.info(context, "请选择接收人").show();
                    return;
                }
                if (typeinfor == null) {
                    Toasty.info(context, "请选择类型").show();
                    return;
                }
                // The progress dialog opened here is closed in the upload callback in add_data.
                showdialog("正在提交中...");
                List<File> filelist = new ArrayList<>();
                List<ImageItem> list = getimagelist();
                if (list == null || list.isEmpty()) {
                    // With no images, the form is sent with an empty file list and no compression
                    // step.
                    add_data(filelist, editStr);
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    filelist.add(new File(list.get(i).path));
                }
                // Compression finishes asynchronously. Its callback hands the compressed files to
                // add_data together with the text captured above.
                DataUtil.lubanToYasuolist(this, filelist, files -> add_data(files, editStr));
                break;
        }

    }

    /**
     * 添加数据
     *
     * @param filelist
     */
    private void add_data(List<File> filelist, String content) {
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.setAction(0);
        networkRequest.setUrl("WorkOrder");
        // Loading is off because the progress dialog from onViewClicked is already showing.
        networkRequest.setShowLoading(false);
        networkRequest.setKeys(NetworkConstant.WorkOrder_a0_put);
        // Values pair by position with the keys in WorkOrder_a0_put: relation key, "1", recipient
        // ID, content, an empty string, then type ID.
        networkRequest.setValues(new String[]{userInfor.getRelKey(), "1", personInfor.getCodeALLID(), content, "", typeinfor.getCodeALLID()});

        networkRequest.setCallBack((code, msg) -> {
            dismissDialog();
            if (code == 0) {
                Toasty.success(context, "提交成功").show();
                // The result is set before the dialog opens, so the caller sees RESULT_OK even if
                // the user leaves without confirming. The screen closes only on confirm.
                setResult(RESULT_OK);
                MyAlertDialog.GetMyAlertDialog().sucessdialog(AddWorkOrderMangementActivity.this, "提交工单成功,已通知处理人员及时处理", 10, confirm -> {
                    if (confirm) {
                        finish();
                    }
                });


            } else {
                Toasty.error(context, "提交失败").show();
            }
        });
        // The lifecycle is passed to Network.file together with the request and files.
        Network.file(networkRequest, filelist, getLifecycle());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches replace the whole image list with the returned items, add the placeholder
        // again and then let setimageCount trim it.
        if (requestCode == 666) {

            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    imagelist.clear();
                    imagelist.addAll(images);
                    imagelist.add("add");
                    setimageCount();

                }
            }
        } else if (requestCode == 555) {

            if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                if (data != null) {

                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                    imagelist.clear();
                    imagelist.addAll(images);
                    imagelist.add("add");
                    setimageCount();
                }
            }
        }
    }

    /**
     * Copies only the ImageItem entries into a new ArrayList and drops the "add" placeholder. That
     * is why the casts to ArrayList at the callers hold.
     */
    private List<ImageItem> getimagelist() {
        List<ImageItem> images = new ArrayList<>();
        for (int i = 0; i < imagelist.size(); i++) {
            if (imagelist.get(i) instanceof ImageItem) {
                images.add((ImageItem) imagelist.get(i));
            }
        }
        return images;
    }

    /**
     * Keeps the grid at three tiles at most. With three images plus "add" (size 4), the trailing
     * String is removed and no add tile is left. With two images plus "add" (size 3), nothing
     * changes. With fewer than three and an image last, the placeholder is put back.
     */
    private void setimageCount() {
        if (imagelist.size() > 3) {
            if (imagelist.get(imagelist.size() - 1) instanceof String) {
                imagelist.remove(imagelist.size() - 1);
            }
        } else if (imagelist.size() < 3) {
            if (imagelist.get(imagelist.size() - 1) instanceof ImageItem) {
                imagelist.add("add");
            }
        }
        Objects.requireNonNull(recy.getAdapter()).notifyDataSetChanged();
    }

    /**
     * initOrg runs before the dialog is built, so the breadcrumb is reset and the top level is
     * requested on the first opening only. Later calls just show the same dialog again, with the
     * previous level and selection kept.
     */
    public void chociePerson() {
        if (hcSetFragmentDialog == null) {
            initOrg();
            hcSetFragmentDialog = FixHCFragmentDialog.Getinstace(getSupportFragmentManager())
                    .setgravity(Gravity.BOTTOM)
                    .setwith(DataUtil.getScreenWidth(context))
                    .setheight((int) (DataUtil.getScreenHeight(context) * 0.6))
                    .setlayout(R.layout.pop_health_choice_person_org)
                    .getview(view -> {
                        head_recy = view.findViewById(R.id.head_recy);
                        content_recy = view.findViewById(R.id.content_recy);
                        nocontent = view.findViewById(R.id.no_content);
                        head_recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                        content_recy.setLayoutManager(new GridLayoutManager(context, 4));
                        head_recy.setAdapter(new HeaderOrgAdapter(list_head, context));
                        // "P" is passed unchanged to the person/org adapter.
                        content_recy.setAdapter(new HealthChoicePersonOrgAadpter(context, list_content, "P"));
                        ((HeaderOrgAdapter) Objects.requireNonNull(head_recy.getAdapter())).setOnClickItemListener((pos, infor) -> {
                            //裁剪角标以后的view
                            list_head.removeAll(list_head.subList(pos + 1, list_head.size()));
                            // The breadcrumb has just been cut back to the clicked entry. For
                            // example, [all, A, B, C] with pos 1 becomes [all, A]. Then that level
                            // reloads: "all" loads the top orgs, an entry with an empty crtCode is
                            // a person and loads nothing, an entry whose ID equals its crtCode
                            // loads teachers, and any other entry loads child orgs.
                            if (infor.getCodeALLID().equals("all")) {//从头部点击全部
                                getOneOrg();
                            } else {
                                if (infor.getCrtCode() == null || infor.getCrtCode().isEmpty()) {//人员不允许点击

                                } else {
                                    if (infor.getCodeALLID().equals(infor.getCrtCode())) {//教师
                                        getTea(infor);
                                    } else {//单位
                                        getitemOrg(infor);
                                    }
                                }
                            }
                            Objects.requireNonNull(head_recy.getAdapter()).notifyDataSetChanged();
                        });
                        ((HealthChoicePersonOrgAadpter) Objects.requireNonNull(content_recy.getAdapter())).setSetOnItemClick(new HealthChoicePersonOrgAadpter.SetOnItemClick() {
                            @Override
                            public void result(CodeInfor ks_pojo) {
                                // The same three-way choice as the header. The exception is a
                                // person entry (null or empty crtCode): it becomes the recipient
                                // and returns early, so it is never added to the breadcrumb.
                                if (ks_pojo.getCodeALLID().equals("all")) {
                                    initOrg();
                                    getOneOrg();

                                } else if (ks_pojo.getCrtCode() == null || ks_pojo.getCrtCode().isEmpty()) {
                                    setcheck(ks_pojo);

                                    relsh_org();
                                    return;
                                } else {
                                    if (ks_pojo.getCodeALLID().equals(ks_pojo.getCrtCode())) {//教师
                                        getTea(ks_pojo);
                                    } else {//单位
                                        getitemOrg(ks_pojo);
                                    }
                                }
                                // Only org, teacher-group and "all" entries reach this line. They
                                // are appended as the newest breadcrumb level.
                                list_head.add(ks_pojo);
                                Objects.requireNonNull(head_recy.getAdapter()).notifyDataSetChanged();
                            }

                            @Override
                            public void check(CodeInfor ks_pojo) {

                            }
                        });
                    }).show();
        } else {
            Log.i("hcc", "show==" + hcSetFragmentDialog.isAdded());
            hcSetFragmentDialog.show();
        }
    }

    /**
     * Clears both lists and seeds the breadcrumb with a "全部" node whose ID is "all", the value
     * both click handlers test for. It then requests the top level.
     */
    private void initOrg() {
        list_head.clear();
        list_content.clear();
        CodeInfor info = new CodeInfor();
        info.setCodeName("全部");
        info.setCodeALLID("all");
        list_head.add(info);
        getOneOrg();
    }

    /**
     * selectview的点击事件
     *
     * @param pojo
     */
    private void setcheck(CodeInfor pojo) {
        // Records the recipient and then marks as checked only the entry in the current level
        // whose ID matches. All other entries are unchecked.
        personInfor = pojo;
        if (list_content != null && !list_content.isEmpty() && pojo != null) {
            for (int i = 0; i < list_content.size(); i++) {
                list_content.get(i).setIscheck(list_content.get(i).getCodeALLID().equals(pojo.getCodeALLID()));
            }
        }

        addWorkorderPerson.setText(personInfor.getCodeName());
    }

    /**
     * Posts the relation key and "0", keyed by the GetNoticeCanOrg_Arr names. On code "0" the data
     * is parsed by Gson into the current level. Any other code leaves the level empty, so
     * relsh_org shows the no-content view.
     */
    public void getOneOrg() {
        showdialog("正在获取数据");
        FormBody postInfor = new FormBody.Builder()
                .add(OkHttpConstparas.GetNoticeCanOrg_Arr[0], userInfor.getRelKey())
                .add(OkHttpConstparas.GetNoticeCanOrg_Arr[1], "0")
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetNoticeCanOrg, postInfor, (json, code, msg, data) -> {
            dismissDialog();
            list_content.clear();
            if (code.equals("0")) {
                List<CodeInfor> list = new Gson().fromJson(data, new TypeToken<List<CodeInfor>>() {
                }.getType());
                list_content.addAll(list);
            }
            relsh_org();
        }, context, true);

    }

    /**
     * Shows the grid when the current level has entries and the empty view when it has none. The
     * adapter is then refreshed either way.
     */
    private void relsh_org() {
        if (list_content.isEmpty()) {
            content_recy.setVisibility(View.GONE);
            nocontent.setVisibility(View.VISIBLE);
        } else {
            content_recy.setVisibility(View.VISIBLE);
            nocontent.setVisibility(View.GONE);
        }
        Objects.requireNonNull(content_recy.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Works like getOneOrg but requests the children of the given org by its ID, with "0" as the
     * third parameter.
     */
    public void getitemOrg(CodeInfor infor) {
        showdialog("正在获取数据");
        FormBody postInfor = new FormBody.Builder()
                .add(OkHttpConstparas.GetNoticeCanChildOrg_Arr[0], userInfor.getRelKey())
                .add(OkHttpConstparas.GetNoticeCanChildOrg_Arr[1], infor.getCodeALLID())
                .add(OkHttpConstparas.GetNoticeCanChildOrg_Arr[2], "0")
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetNoticeCanChildOrg, postInfor, (json, code, msg, data) -> {
            dismissDialog();
            list_content.clear();
            if (code.equals("0")) {
                List<CodeInfor> list = new Gson().fromJson(data, new TypeToken<List<CodeInfor>>() {
                }.getType());
                list_content.addAll(list);
            }
            relsh_org();
        }, context, true);
    }

    /**
     * Loads the people under an org and fills the current level with them.
     */
    public void getTea(CodeInfor infor) {
        showdialog("正在获取数据");
        FormBody postInfor = new FormBody.Builder()
                .add(OkHttpConstparas.GetTeacherByOrg_Arr[0], userInfor.getRelKey())
                .add(OkHttpConstparas.GetTeacherByOrg_Arr[1], infor.getCodeALLID())
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetTeacherByOrg, postInfor, (json, code, msg, data) -> {
            dismissDialog();
            list_content.clear();
            if (code.equals("0")) {
                // Teachers are built by hand from the fields "JHXKEYA" (ID) and "A01003" (name).
                // Their crtCode is never set, so the click handlers treat them as persons that can
                // be selected.
                List<CodeInfor> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CodeInfor codeInfor = new CodeInfor();
                        // The last breadcrumb entry at the time of the callback becomes each
                        // teacher's parent code and full name.
                        codeInfor.setPrtCode(list_head.get(list_head.size() - 1).getCodeALLID());
                        codeInfor.setCodeAllName(list_head.get(list_head.size() - 1).getCodeAllName());
                        codeInfor.setCodeALLID(object.optString("JHXKEYA"));
                        codeInfor.setCodeName(object.optString("A01003"));
                        codeInfor.setCodeBS("BMXX");
                        list.add(codeInfor);
                    }
                } catch (JSONException e) {
                    e.fillInStackTrace();
                }
                // The list is added after the try, so entries parsed before a JSONException are
                // still shown.
                list_content.addAll(list);
            }
            relsh_org();
        }, context, true);

    }

    private void bindView(View view) {
        addWorkorderType = view.findViewById(R.id.add_workorder_type);
        addWorkorderTypeLine = view.findViewById(R.id.add_workorder_type_line);
        addWorkorderPerson = view.findViewById(R.id.add_workorder_person);
        addWorkorderPersonLine = view.findViewById(R.id.add_workorder_person_line);
        addWorkorderEdit = view.findViewById(R.id.add_workorder_edit);
        recy = view.findViewById(R.id.recy);
        addWorkorderCommit = view.findViewById(R.id.add_workorder_commit);

        mAddWorkorderTypeLine = view.findViewById(R.id.add_workorder_type_line);
        mAddWorkorderPersonLine = view.findViewById(R.id.add_workorder_person_line);
        mAddWorkorderCommit = view.findViewById(R.id.add_workorder_commit);
        mAddWorkorderTypeLine.setOnClickListener(this::onViewClicked);
        mAddWorkorderPersonLine.setOnClickListener(this::onViewClicked);
        mAddWorkorderCommit.setOnClickListener(this::onViewClicked);
    }
}
