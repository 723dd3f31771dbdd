/*
 * Collects a new meeting's details and posts them, along with attached photos, to the "Meeting"
 * endpoint. onCreate configures the shared ImagePicker and initview wires the views. onClick opens
 * date and time dialogs, person pickers and topic screens, and onActivityResult merges what those
 * screens return into teaInfor, listyiti, listcheck and the image list. Submitting validates the
 * form, compresses any chosen images, then commit_data turns the topics and people into JSON and
 * uploads everything with Network.file. The image list keeps a placeholder item named "add" as its
 * last entry, and the adapter, picker results and upload all rely on that position.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddDynamicAdpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.MeetinYitiInfor;
import com.lorrovex.hzn.bean.TeaInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.PermissionHelper;
import com.lorrovex.hzn.utils.TypeBottom;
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

public class AddMeetingActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout startTime_line;  //开始时间
    LinearLayout endTime_line;   //结束时间
    LinearLayout zuchi_line;     //主持人
    LinearLayout addperson_line;  //参会和列会人员
    LinearLayout yiti_line;  //议题
    private TextView starttime_textview;
    private TextView endtime_textview;
    private TextView zuchi_textview;
    private TextView yiti_text;
    private TextView addperson_text;
    private FunctionInfor func;
    private EditText title_edit;
    private EditText memeo_edit;
    private EditText outperson_edit;
    private ImageView commit;
    private EditText addrees_text;
    Intent intent;
    /**
     * Chosen attendees and observers together; each entry's codeCustom is set to "01" or "02" in
     * onActivityResult so the two groups can be told apart when summarising and submitting.
     */
    List<CodeInfor> listcheck = new ArrayList<>();
    /**
     * Host selection from ChoicePersoActivity; only the first element's name is shown and only its
     * key is submitted.
     */
    List<TeaInfor> teaInfor = new ArrayList<>();
    /**
     * Meeting topics, each shown and submitted from its codeName, codeAllName and codeALLID.
     */
    List<CodeInfor> listyiti = new ArrayList<>();
    /**
     * Picked images followed by the trailing "add" placeholder that the grid uses as its add tile.
     */
    List<ImageItem> list = new ArrayList<>();
    String persontype = "";
    private RecyclerView picrecy;
    private ImageView yiti_add;
    private Context context;
    String person_type = "01";   //01参会 02 是列会
    /**
     * The entries of listcheck whose type matches person_type, sent to the picker as a
     * preselection and later removed from listcheck when the picker returns its replacement set.
     */
    List<CodeInfor> checkitemlist = new ArrayList<>();
    private UserInfor userInfor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_meeting_laout);
        // commit_data dereferences userInfor for its relKey, so this extra must be supplied by
        // whoever starts the screen.
        userInfor = getIntent().getParcelableExtra("userinfor");
        func = getIntent().getParcelableExtra("func");
        context = this;
        setback(() -> {
            finish();
        });
        setGoneAdd(false, false, "");
        setTitle("新增会议");
        // ImagePicker is a singleton, so these settings apply to the ImageGridActivity launched
        // later; each pick is capped at 9 images.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(9);    //选中数量限制
        initview();
    }

    private void initview() {
        title_edit = findViewById(R.id.add_meeting_title);
        outperson_edit = findViewById(R.id.add_meeting_outperson);
        memeo_edit = findViewById(R.id.add_meeting_memo);
        starttime_textview = findViewById(R.id.add_meeting_starttime);
        endtime_textview = findViewById(R.id.add_meeting_endtime);
        zuchi_textview = findViewById(R.id.add_meeting_zhuci);
        yiti_text = findViewById(R.id.add_meeting_yiti);
        addperson_text = findViewById(R.id.add_meeting_addperson);
        commit = findViewById(R.id.add_meeting_commit);
        addrees_text = findViewById(R.id.add_meeting_address);
        startTime_line = findViewById(R.id.add_meeting_starttime_line);
        endTime_line = findViewById(R.id.add_meeting_endtime_line);
        zuchi_line = findViewById(R.id.add_meeting_zhuci_line);
        yiti_line = findViewById(R.id.add_meeting_yiti_line);
        addperson_line = findViewById(R.id.add_meeting_addperson_line);
        picrecy = findViewById(R.id.add_meeting_pic_recy);
        yiti_add = findViewById(R.id.add_meeting_yiti_image);
        addperson_line.setOnClickListener(this);
        zuchi_line.setOnClickListener(this);
        yiti_add.setOnClickListener(this);
        yiti_line.setOnClickListener(this);
        yiti_text.setOnClickListener(this);
        startTime_line.setOnClickListener(this);
        endTime_line.setOnClickListener(this);
        commit.setOnClickListener(this);
        // The placeholder has an empty path; addmeetinNew skips the last item and any empty path,
        // so it is never uploaded.
        list = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.name = "add";
        imageItem.path = "";
        list.add(imageItem);
        picrecy.setHasFixedSize(true);
        picrecy.setNestedScrollingEnabled(false);
        picrecy.setLayoutManager(new GridLayoutManager(context, 3));
        picrecy.setAdapter(new AddDynamicAdpter(list, context));
        setadpteritem();
    }

    public void setadpteritem() {
        ((AddDynamicAdpter) picrecy.getAdapter()).setonitemlistener(position -> {
            if (list.size() > 0) {
                if (position == list.size() - 1) {
                    PermissionHelper.request(AddMeetingActivity.this,
                            new PermissionHelper.Permissions[]{PermissionHelper.Permissions.CAMERA, PermissionHelper.Permissions.STORAGE},
                            () -> {
                                Intent intent = new Intent(context, ImageGridActivity.class);
                                startActivityForResult(intent, 666);
                            });
                } else {
                    // The placeholder is dropped before preview so the preview only pages through
                    // real images, e.g. [a, b, add] tapped at 1 sends [a, b] with position 1; the
                    // 555 result re-appends it.
                    list.remove(list.size() - 1);
                    Intent intent = new Intent(context, ImagePreviewDelActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 555);
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_meeting_starttime_line: {//开始时间
                // The date dialog chains into the time dialog, and ":00" fixes the seconds, e.g. a
                // time of "09:30" becomes "09:30:00" after the date and a space; addmeetinNew
                // later compares the start and end strings through DataUtil.getDatecha6.
                ChoiceTimeDialog.getInstance().GetDate2(context, date -> {
                    ChoiceTimeDialog.getInstance().gettime(context, time -> {
                        starttimestr = date + " " + time + ":00";
                        starttime_textview.setText(starttimestr);
                    }, "选择开始时间", "确定选择", "取消");
                }, "选择开始日期", "确定选择", "取消");
                break;
            }
            case R.id.add_meeting_endtime_line: {  //结束时间
                ChoiceTimeDialog.getInstance().GetDate2(context, date -> {
                    ChoiceTimeDialog.getInstance().gettime(context, time -> {
                        endtimestr = date + " " + time + ":00";
                        endtime_textview.setText(endtimestr);
                    }, "选择结束时间", "确定选择", "取消");
                }, "选择结束日期", "确定选择", "取消");
                break;
            }
            case R.id.add_meeting_zhuci_line: {  //切换主持人
                // Type "2" is passed to ChoicePersoActivity for host selection, and the result
                // comes back under request 101.
                persontype = "2";
                intent = new Intent(context, ChoicePersoActivity.class);
                intent.putExtra("type", persontype);
                intent.putExtra("userinfor",userInfor);
                startActivityForResult(intent, 101);
                break;
            }
            case R.id.add_meeting_addperson_line: {
                // A two-option sheet whose IDs "01" and "02" are the same codes stored in
                // person_type and in each listcheck entry's codeCustom.
                List<CodeInfor> code = new ArrayList<>();
                CodeInfor attendeeType = new CodeInfor();
                attendeeType.setCodeAllName("参会人员");
                attendeeType.setCodeALLID("01");
                code.add(attendeeType);
                CodeInfor observerType = new CodeInfor();
                observerType.setCodeAllName("列会人员");
                observerType.setCodeALLID("02");
                code.add(observerType);
                TypeBottom.getInstance().typeview2list(context, getSupportFragmentManager(), code, (chosen, position) -> {
                    // The chosen type decides which subset is preselected now and which subset the
                    // 120 result replaces.
                    person_type = chosen.getCodeALLID();
                    // Rebuilt on every choice so it holds only the current type, e.g. choosing
                    // "02" collects just the observers already picked.
                    checkitemlist.clear();
                    if (listcheck != null && listcheck.size() > 0) {

                        for (int i = 0; i < listcheck.size(); i++) {
                            if (listcheck.get(i).getCodeCustom().equals(person_type)) {
                                checkitemlist.add(listcheck.get(i));
                            }
                        }
                    }
                    startActivityForResult(new Intent(context, ChoiceOrgUtisActivity.class)
                            .putExtra("title", "选择" + chosen.getCodeAllName())
                            .putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) checkitemlist), 120);   //参会人员和列会人员
                });
                break;
            }
            // With existing topics the text opens the list screen (104), where topics can be
            // deleted; with none it goes straight to the add screen (103).
            case R.id.add_meeting_yiti: {  //议题
                if (listyiti != null && listyiti.size() > 0) {
                    intent = new Intent(context, YitiListActivty.class);
                    intent.putParcelableArrayListExtra("code", (ArrayList<? extends Parcelable>) listyiti);
                    startActivityForResult(intent, 104);
                } else {
                    intent = new Intent(context, AddYiTiActivity.class);
                    intent.putExtra("userinfor",userInfor);
                    startActivityForResult(intent, 103);
                }

                break;
            }
            case R.id.add_meeting_yiti_image: {  //新增议题
                intent = new Intent(context, AddYiTiActivity.class);
                intent.putExtra("userinfor",userInfor);
                startActivityForResult(intent, 103);
                break;
            }
            case R.id.add_meeting_commit: {  //发布会议
                addmeetinNew();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // teaInfor is reset before reading, so an empty result clears the stored host while the
        // label keeps its old text.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {  //主持人
            teaInfor = new ArrayList<>();
            List<TeaInfor> hosts = data.getParcelableArrayListExtra("listcheck");
            if (hosts != null && hosts.size() != 0) {
                teaInfor = hosts;
                zuchi_textview.setText(hosts.get(0).getA01003());
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {  //旁听

        } else if (requestCode == 103 && resultCode == RESULT_OK && data != null) {  //新增议题
            // Each 103 result appends one topic and rebuilds the topic text.
            CodeInfor code = data.getParcelableExtra("code");
            if (code != null) {
                listyiti.add(code);
                setyitistr();
            }
        } else if (requestCode == 104 && resultCode == RESULT_OK && data != null) {  //删除议题
            // A topic is removed when both its all-name and all-ID match a returned entry. Matches
            // are gathered first and removed after the loops, so listyiti is never changed while
            // it is being iterated.
            List<CodeInfor> listDelete = data.getParcelableArrayListExtra("delete");
            if (listDelete != null && listDelete.size() > 0) {
                List<CodeInfor> listDeleteTemp = new ArrayList<>();
                for (int i = 0; i < listDelete.size(); i++) {
                    for (int j = 0; j < listyiti.size(); j++) {
                        if (listDelete.get(i).getCodeAllName().equals(listyiti.get(j).getCodeAllName())
                                && listDelete.get(i).getCodeALLID().equals(listyiti.get(j).getCodeALLID())) {
                            listDeleteTemp.add(listyiti.get(j));
                        }
                    }
                }
                listyiti.removeAll(listDeleteTemp);
                setyitistr();
            }
        } else if (requestCode == 666 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                // New images go in at index 0 so the placeholder stays last, e.g. [add] plus [x,
                // y] gives [x, y, add].
                ArrayList<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (picked != null && picked.size() > 0) {
                    list.addAll(0, picked);
                }
                picrecy.getAdapter().notifyDataSetChanged();
            }
        } else if (requestCode == 555 && resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null) {
                // The preview returns the edited list without the placeholder, so the list is
                // rebuilt and the placeholder appended again.
                ArrayList<ImageItem> newList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                list.clear();
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                ImageItem imageItem = new ImageItem();
                imageItem.name = "add";
                imageItem.path = "";
                list.add(imageItem);
                picrecy.getAdapter().notifyDataSetChanged();
            }
        }else if (requestCode == 120 && resultCode == RESULT_OK && data != null) {   //参会或者列会
            // The previous selection of this type is removed before the new one is added, so
            // picking again replaces that group rather than adding duplicates; if no list comes
            // back, the old entries are still removed but the summary text is not refreshed.
            List<CodeInfor> codeInfors = data.getParcelableArrayListExtra("infor");
            if (checkitemlist != null && checkitemlist.size() > 0) {
                listcheck.removeAll(checkitemlist);
            }
            if (codeInfors != null) {
                for (int i = 0; i < codeInfors.size(); i++) {
                    // Tagging with person_type is what later puts each entry in the attendee or
                    // observer group.
                    codeInfors.get(i).setCodeCustom(person_type);
                }
                listcheck.addAll(codeInfors);
                Log.i("hcc", "item==" + codeInfors.size());
                String canhui = "";
                int canhuiNum = 0;
                String lihui = "";
                int lihuiNum = 0;
                // Counts each group and joins up to nine names with "、". The tenth appends "..."
                // and later names are only counted, e.g. twelve attendees show nine names, "..."
                // and "12项".
                for (int i = 0; i < listcheck.size(); i++) {
                    if (listcheck.get(i).getCodeCustom().equals("01")){
                        canhuiNum++;
                        if(canhui.equals("")){
                            canhui = listcheck.get(i).getCodeName();
                        }else{
                            if(canhuiNum<10){
                                canhui = canhui+ "、"+listcheck.get(i).getCodeName();
                            }else if (canhuiNum==10){
                                canhui = canhui + "...";
                            }
                        }
                    }else if (listcheck.get(i).getCodeCustom().equals("02")){
                        lihuiNum++;
                        if(lihui.equals("")){
                            lihui = listcheck.get(i).getCodeName();
                        }else{
                            if(lihuiNum<10){
                                lihui = lihui+ "、"+listcheck.get(i).getCodeName();
                            }else if (lihuiNum==10){
                                lihui = lihui + "...";
                            }
                        }
                    }

                }
                addperson_text.setText("(参会)"+canhui+" "+canhuiNum+"项"+"\n"+"(列会)"+lihui+" "+lihuiNum+"项");
            }
        }
    }

    /**
     * Each topic is shown as codeName(codeAllName), with a blank line between topics; an empty
     * list clears the text.
     */
    public void setyitistr() {
        if (listyiti != null) {
            if (listyiti.size() == 0) {
                yiti_text.setText("");
            } else {
                String yiti = "";
                for (int i = 0; i < listyiti.size(); i++) {
                    if (yiti.equals("")) {
                        yiti = listyiti.get(i).getCodeName() + "(" + listyiti.get(i).getCodeAllName() + ")";
                    } else {
                        yiti = yiti + "\n\n" + listyiti.get(i).getCodeName() + "(" + listyiti.get(i).getCodeAllName() + ")";
                    }
                }
                yiti_text.setText(yiti);
            }
        }
    }

    /**
     * 密钥，填写单位人员id 会议标题 开始时间 结束时间 会议地址 主持人  外来人员 会议附加信息 会议议题 列会人员
     */
    String starttimestr = "";
    /**
     * The start and end values are filled by the time dialogs; the other strings are copied from
     * the edit fields when submitting.
     */
    String endtimestr = "";
    String titlestr = "";
    String memostr = "";
    String outpersonstr = "";
    String addressstr = "";

    /**
     * 新增会议
     */
    private void addmeetinNew() {
        // Title, start, end, address and at least one attendee or observer are required; host,
        // outside persons, memo, topics and images are optional.
        titlestr = title_edit.getText().toString();
        memostr = memeo_edit.getText().toString();
        outpersonstr = outperson_edit.getText().toString();
        addressstr = addrees_text.getText().toString();
        if (titlestr.equals("") || starttimestr.equals("") || endtimestr.equals("") || listcheck.size() == 0 || addressstr.equals("")) {
            Toasty.info(context, "请填写完整信息").show();
            return;
        } else {
            // The end must come strictly after the start; a zero or negative difference from
            // DataUtil.getDatecha6 stops the submit.
            long sub = DataUtil.getDatecha6(starttimestr, endtimestr);
            if (sub <= 0) {
                Toasty.info(context, "结束时间应大于开始时间").show();
                return;
            }
        }
        List<File> files = new ArrayList<>();
        // A size above 1 means at least one real image sits before the placeholder; the loop stops
        // before the last index so the placeholder is excluded.
        if (list != null && list.size() > 1) {
            for (int i = 0; i < list.size() - 1; i++) {
                if (!list.get(i).path.equals("")) {
                    File file = new File(list.get(i).path);
                    Log.i("hcc", "path==" + list.get(i).path);
                    files.add(file);
                }
            }
            // The progress dialog covers compression; it is dismissed in the callback before
            // commit_data opens its own dialog.
            showdialog("正在处理图片");

            DataUtil.lubanToYasuolist(this, files, compressed -> {
                dismissDialog();
                commit_data(compressed);
            });

        } else {
            // With no images, an empty file list is submitted directly.
            commit_data(files);
        }
    }


    private void commit_data(List<File> files) {
        showdialog("正在发布会议");
        // An empty host key is submitted when no host was chosen.
        String zhuchicode = "";
        List<MeetinYitiInfor> meetinYitiInfors = new ArrayList<>();
        if (teaInfor != null && teaInfor.size() > 0) {
            zhuchicode = teaInfor.get(0).getJHXKEYA();
        }

        // Each topic becomes a MeetinYitiInfor whose title is its codeName and whose user is its
        // codeALLID, and the list is sent as one JSON string.
        for (int k = 0; k<listyiti.size();k++){
            MeetinYitiInfor meetinYitiInfor = new MeetinYitiInfor();
            meetinYitiInfor.setTitle(listyiti.get(k).getCodeName());
            meetinYitiInfor.setUser(listyiti.get(k).getCodeALLID());
            meetinYitiInfors.add(meetinYitiInfor);
        }
        Gson gson = new Gson();
        String yitiJson = gson.toJson(meetinYitiInfors);

        // Gson leaves out null fields by default, so clearing children keeps nested child items
        // out of the JSON; this changes the stored entries themselves.
        for (int i = 0; i < listcheck.size(); i++) {
            listcheck.get(i).setChildren(null);
        }
        // listcheck is serialised here, after the loop above sets each item's children to null.
        String itemlist = new Gson().toJson(listcheck); //    选中列表 参会和列会
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Meeting");
        // The request's own loading indicator is off because the dialog shown at the start of this
        // method is used instead.
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Meeting_arr_a0);
        // The values follow the order of the key array set just above and the field list described
        // above starttimestr: relKey, title, start, end, address, host key, outside persons, memo,
        // topic JSON and people JSON.
        request.setValues(new String[]{userInfor.getRelKey(), titlestr, starttimestr, endtimestr, addressstr, zhuchicode, outpersonstr, memostr, yitiJson, itemlist});
        request.setCallBack((code, msg) -> {
            dismissDialog();
            // Code 0 is success: the screen reports RESULT_OK and closes. Any other code shows the
            // server message and leaves the form filled so it can be sent again.
            if (code == 0) {
                Toasty.success(context, DataUtil.getJSsonMessage(msg)).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toasty.info(context, DataUtil.getJSsonMessage(msg)).show();
            }
        });
        // Uploads the fields together with the files, tied to this activity's lifecycle.
        Network.file(request, files, getLifecycle());
    }

}
