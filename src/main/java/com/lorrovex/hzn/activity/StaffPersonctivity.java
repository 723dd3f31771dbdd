/*
 * Shows one staff member's records as a paged list under a header of photo, name and latest
 * status. In staff mode the header comes from the StaffInfor passed in. In person mode only a key
 * and a name arrive, and the header is filled from the first record loaded. getstaffPetsonlist
 * posts the module, user and person keys with the page index and appends the results to list;
 * after a full first page it attaches onScrollListener, which advances index and loads the next
 * page when scrolling stops at the bottom. Tapping a photo opens it enlarged, and tapping a row
 * opens its detail screen.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.StaffPersonAdpter;
import com.lorrovex.hzn.bean.StaffInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.utils.GlideUtil;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.views.CircleImageView;
import com.lorrovex.hzn.views.WrapContentLinearLayoutManager;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

public class StaffPersonctivity extends BaseActivity {

    private CircleImageView personimage;
    private TextView personname;
    private TextView persontype;
    private RecyclerView recy;
    private FunctionInfor functionInfor;
    private UserInfor userInfor;
    private StaffInfor staffInfor;
    private List<StaffInfor> list;
    private Context context;
    /**
     * Zero-based page number sent with each request; only onScrollListener changes it, by
     * incrementing.
     */
    private int index = 0;
    /**
     * Page size; a first page holding exactly this many records is what turns paging on.
     */
    private final int size = 7;
    /**
     * True when opened with a person key and name instead of a StaffInfor; it selects how initview
     * fills the header.
     */
    private Boolean person = false;
    private String personkey = "";
    /**
     * User IDs, compared upper-cased, that may keep paging for the enterprise checked in
     * onScrollListener.
     */
    private final ArrayList<String> adminUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_person_layout);
        String[] ids = ("JHXZGH,JHXJHL,JHXWCM,JHXHX,JHXWQ").split(",");
        adminUsers.addAll(Arrays.asList(ids));
        staffInfor = getIntent().getParcelableExtra("staff");
        functionInfor = getIntent().getParcelableExtra("func");
        userInfor = getIntent().getParcelableExtra("userinfor");
        person = getIntent().getBooleanExtra("person", false);
        context = this;
        setback(() -> finish());
        setGoneAdd(false,false,"");

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(9);    //选中数量限制
        initview();
    }

    private void initview() {
        personimage = findViewById(R.id.staff_person_image);
        personname = findViewById(R.id.staff_person_name);
        persontype = findViewById(R.id.staff_person_type);
        recy = findViewById(R.id.staff_person_recy);

        if (!person) {
            // This branch needs staffInfor from the intent; its keyb becomes the person key for
            // the list query.
            this.setTitle(staffInfor.getName());
            GlideUtil.GetInstans().LoadPic_person(staffInfor.getImgUrl(), context, personimage);
            personname.setText(staffInfor.getName());
            persontype.setText("最新状态:  "+staffInfor.getType());
            personkey = staffInfor.getKeyb();
            getstaffPetsonlist();
        } else {
            // Here staffInfor is set only when the first page arrives, so the title, photo and
            // status wait for that response.
            personkey = getIntent().getStringExtra("key");
            personname.setText(getIntent().getStringExtra("name"));
            getstaffPetsonlist();

        }

        recy.setLayoutManager(new WrapContentLinearLayoutManager(context));
        list = new ArrayList<>();
        recy.setAdapter(new StaffPersonAdpter(list, context));
        ((StaffPersonAdpter) recy.getAdapter()).setSetitempiclistener(new StaffPersonAdpter.Setitempiclistener() {
            @Override
            public void setitempiclistener(String uri, ImageView imageView, String memo1, String memo2) {
                Intent intent = new Intent(context, BigPicActivity.class);
                intent.putExtra("uri", uri);
                intent.putExtra("type", "");
                intent.putExtra("memo", true);
                intent.putExtra("memot1", memo1);
                intent.putExtra("memot2", memo2);
                try {
                    // Uses a shared-element transition on the tapped image; if building or
                    // starting it throws, the same intent is started without animation.
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(StaffPersonctivity.this, imageView,
                                    "123");
                    ActivityCompat.startActivity(context, intent, options.toBundle());
                } catch (Exception e) {
                    startActivity(intent);
                }

            }

            @Override
            public void itemlistener(int i) {
                /**
                 * 进入详情
                 */
                Intent intent = new Intent(context, StaffXiangqingActivity.class);
                intent.putExtra("func", functionInfor);
                intent.putExtra("userinfor", userInfor);
                // The detail screen gets the tapped record with the same module and user, with
                // isjiesu false and isshow true.
                intent.putExtra("staff", list.get(i));
                intent.putExtra("isjiesu", false);
                intent.putExtra("isshow", true);
                startActivity(intent);

            }
        });


    }


    /**
     * Refreshes the header from staffInfor; it runs after a person-mode first page replaces
     * staffInfor.
     */
    public void setdata() {
        this.setTitle(staffInfor.getName());
        GlideUtil.GetInstans().LoadPic_person(staffInfor.getImgUrl(), context, personimage);
        personname.setText(staffInfor.getName());
        persontype.setText("最新状态:  "+staffInfor.getType());
    }

    public void getstaffPetsonlist() {
        showdialog("正在获取数据...");
        // Six form fields pair by position with OkHttpConstparas.GetSelfAllWhere_Arr. Index and
        // size go as decimal strings, so the third page sends index 2 and size 7.
        FormBody body = new FormBody.Builder()
                .add(OkHttpConstparas.GetSelfAllWhere_Arr[0], functionInfor.getModuleKey())//功能key
                .add(OkHttpConstparas.GetSelfAllWhere_Arr[1], userInfor.getRelKey())//用户key
                .add(OkHttpConstparas.GetSelfAllWhere_Arr[2], personkey)//人员key
                .add(OkHttpConstparas.GetSelfAllWhere_Arr[3], index + "")//页码
                .add(OkHttpConstparas.GetSelfAllWhere_Arr[4], size + "")//每页7条数据
                .add(OkHttpConstparas.GetSelfAllWhere_Arr[5], "")//无逻辑查询条件
                .build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetSelfAllWhere, body, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String response, String code, String message, String data) {
                dismissDialog();
                // "0" in code means success, with data holding a JSON array; any other result only
                // closes the dialog.
                if (code.equals("0")) {
                    Gson gson = new Gson();
                    List<StaffInfor> listnew = gson.fromJson(data, new TypeToken<List<StaffInfor>>() {
                    }.getType());
                    if (listnew != null && listnew.size() > 0) {
                        // In person mode the header is filled from the first record of page 0,
                        // the latest; later pages leave it as it is.
                        if (person && index == 0) {
                            staffInfor = listnew.get(0);
                            setdata();
                        }
                        // The status line follows the first record of page 0, replacing the type
                        // shown from the passed-in StaffInfor.
                        if (index == 0){
                            persontype.setText("最新状态:  "+listnew.get(0).getType());
                        }
                        list.addAll(listnew);
                        recy.getAdapter().notifyDataSetChanged();
                        // The listener is attached once, after a full first page, so a first page
                        // with fewer than 7 records means no further page is requested. Later page
                        // sizes are not checked, so each stop at the bottom requests the next
                        // index.
                        if (index == 0 && listnew.size() == size) {
                            recy.addOnScrollListener(onScrollListener);
                        }
                    }
                }
            }
        }, context, true);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止
                if (DataUtil.isSlideToBottom(recyclerView)) {
                    // For users of this one enterprise key, only IDs in adminUsers load more
                    // pages; other users stay on the pages already shown because this branch does
                    // nothing.
                    if ("AD08CF83-A46C-497C-9859-5C8D4E1E9AD0".equals(userInfor.getTeaEnterpriseKey()) && !adminUsers.contains(userInfor.getUserID().toUpperCase())) {

                    } else {
                        // index is advanced before the request, so a failed or empty page is not
                        // retried, and the next stop at the bottom asks for the page after it.
                        index++;
                        getstaffPetsonlist();
                    }
                }
            }
        }

    };
}
