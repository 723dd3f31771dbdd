/*
 * Shows a paged list of student attendance records for the signed-in user, fetched from the
 * "Attendance" endpoint and filtered by an optional start and end date. onCreate reads the func
 * extra and the current user, then initview binds the views, attaches an adapter over the shared
 * list and loads page 0. Swipe-to-refresh and each date pick reset index to 0 and reload, while
 * the scroll listener raises index to fetch the next page. getstudata is the only loader: its
 * callback replaces or appends to list and decides whether the scroll listener stays attached, and
 * isloading stops scrolling from starting a second page request while one is pending. The other
 * taps open related screens and pass func and userinfor along.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.NewStudentKaoQinAdpter;
import com.lorrovex.hzn.bean.NewStudentKaoqinInforTwo;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.GlideLoder;
import com.lorrovex.hzn.views.WrapContentLinearLayoutManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAllKaoqing extends BaseActivity{
    private RecyclerView recy;
    private SwipeRefreshLayout swi;
    private RadioButton rb;
    private ImageView back;
    private ImageView sousou;
    private TextView starttime;
    private TextView endtime;
    /**
     * Flipped by the radio button and copied into every record already in the list; it starts
     * true.
     */
    private Boolean isshow = true;
    /**
     * Set to true only by the scroll listener just before it asks for a next page, and set back to
     * false in every callback of getstudata.
     */
    private Boolean isloading = false;
    /**
     * The start and end dates are sent as the second and third request values, and only the date
     * dialogs change them.
     */
    private String starttimestr = "";
    private String endtimestr = "";
    /**
     * The zero-based page number sent with size; page 0 means the result replaces the list instead
     * of being appended.
     */
    private int index=0;
    /**
     * The page size, also used as the threshold for a full page: with 20, only a page of exactly
     * 20 records keeps load-more enabled.
     */
    private int size = 20;
    /**
     * The adapter holds this same list object, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<NewStudentKaoqinInforTwo> list = new ArrayList<>();
    private Context context;
    private LinearLayout shebei_line;
    private LinearLayout org_line;
    private FunctionInfor func;
    /**
     * Shared by the click handler's cases, each of which overwrites it before starting an
     * activity.
     */
    Intent intent;
    private UserInfor userinfor;
    private TextView tongji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setHead_line(false);
        func = getIntent().getParcelableExtra("func");
        // If no user is signed in, userinfor stays null, and getstudata reads its key on the first
        // load.
        if (GetUser.getinstans().getuserinfor()!=null){
            userinfor = GetUser.getinstans().getuserinfor();
        }
        // The layout must be set before initview, because initview looks up views by id and ends
        // by starting the first load.
        setContentView(R.layout.student_all_kaoqing);
        initview();
        // Sets up the ImagePicker singleton with Glide for loading, the camera shown, no cropping
        // and one image at a time.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
    }

    private void initview() {
        recy = findViewById(R.id.student_all_kaoqin_recy);
        swi = findViewById(R.id.student_all_kaoqin_swi);
        rb = findViewById(R.id.student_all_kaoqin_rb);
        back = findViewById(R.id.student_all_kaoqin_back);
        sousou = findViewById(R.id.student_all_kaoqin_sousou);
        shebei_line = findViewById(R.id.student_all_kaoqin_shebei_line);
        org_line = findViewById(R.id.student_all_kaoqin_org_line);
        starttime = findViewById(R.id.student_kaoqin_startt2);
        endtime = findViewById(R.id.student_kaoqin_end2);
        tongji = findViewById(R.id.student_kaoqin_tongji);

        rb.setOnClickListener(listener);
        back.setOnClickListener(listener);
        sousou.setOnClickListener(listener);
        shebei_line.setOnClickListener(listener);
        org_line.setOnClickListener(listener);
        starttime.setOnClickListener(listener);
        endtime.setOnClickListener(listener);
        tongji.setOnClickListener(listener);

        recy.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The adapter is given the list reference itself, not a copy, so the callbacks below only
        // need to mutate list and notify.
        recy.setAdapter(new NewStudentKaoQinAdpter(context,list));

        ((NewStudentKaoQinAdpter)(recy.getAdapter())).setItmelistener(new NewStudentKaoQinAdpter.Itemlistener() {
            @Override
            public void itemlistener(int position, NewStudentKaoqinInforTwo bean) {
                Intent intent = new Intent(context, StudentKaoQingXiangQingActivity.class);
                intent.putExtra("func",func);
                intent.putExtra("userinfor",userinfor);
                intent.putExtra("infor",bean);
                startActivity(intent);
            }

            @Override
            public void imagelistener(int position, ImageView view, List<String> list) {
               // Turns each path into an ImageItem for the preview screen; a null or empty path
               // list opens nothing.
               if (list!=null&&list.size()>0){
                   Intent intent = new Intent(context, ImagePreviewActivity.class);
                   ArrayList<ImageItem> images = new ArrayList<ImageItem>();
                   for (int i=0;i<list.size();i++){
                       ImageItem item = new ImageItem();
                       item.path = list.get(i);
                       images.add(item);
                   }
                   intent.putExtra("extra_image_items", images);
                   // The preview always opens on the first image, whichever image was tapped.
                   intent.putExtra("selected_image_position", 0);
                   intent.putExtra("extra_from_items",true);
                   startActivityForResult(intent, 555);
               }
            }
        });

        swi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the callback clear the list and put back the first
                // page.
                index = 0;
                getstudata();
            }
        });

        // The first load runs once all listeners and the adapter are in place, so the callback can
        // safely touch recy and swi.
        getstudata();

    }
    /**
     * Loads page index for the current date range. On page 0 the result replaces the list; on later
     * pages it is appended.
     */
    private void getstudata(){
        showdialog("获取数据中");
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Attendance");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Attendance_arr_a0);
        // The values are, in order: user key, start, end, five empty slots, then index and size as
        // strings; page 2 at size 20 sends "2" and "20".
        request.setValues(new String[]{userinfor.getRelKey(),starttimestr,endtimestr,"","","","","",index+"",size+""});
        request.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String response) {
                dismissDialog();
                // The loading flag and the refresh spinner are cleared first, on every result, so
                // neither stays stuck after a failure.
                isloading = false;
                swi.setRefreshing(false);
                if (code==0){
                    try {
                        // Expects the response to be shaped as data.list holding an array of
                        // records.
                        JSONArray arr = new JSONObject(response).getJSONObject("data").getJSONArray("list");
                        Gson gson  =new Gson();
                        List<NewStudentKaoqinInforTwo> records = gson.fromJson(arr.toString(), new TypeToken<List<NewStudentKaoqinInforTwo>>() {
                        }.getType());
                        // Removing the listener before every parse keeps it attached at most once,
                        // since it is only added back after a full page.
                        recy.removeOnScrollListener(onScrollListener);
                        if (records!=null&&records!=null&&records.size()>0){
                            if (index==0){
                                list.clear();
                            }
                            list.addAll(records);
                            recy.getAdapter().notifyDataSetChanged();
                            // Only a full page of size records suggests more may follow, so
                            // load-more scrolling is enabled then. A shorter or empty page ends it.
                            if (records.size()==size){
                                recy.addOnScrollListener(onScrollListener);
                            }
                        }else if (index==0){
                            // No records: a refresh or a new range shows an empty list.
                            list.clear();
                            recy.getAdapter().notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed later page is asked for again on the next scroll.
                        if (index>0) index--;
                    }
                }else {
                    Toasty.info(context,DataUtil.getJSsonMessage(response)).show();
                    // A non-zero code shows the server's message and steps index back one page.
                    if (index>0) index--;
                }
            }
        });
        Network.post(request, getLifecycle());
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only while the listener is attached, when scrolling has stopped at the bottom
            // and no page request is pending.
            if (!isloading&&newState==RecyclerView.SCROLL_STATE_IDLE&&DataUtil.isSlideToBottom(recyclerView)){
                index++;
                isloading = true;
                getstudata();
            }
        }
    };


    /**
     * One handler serves all clickable views and branches on the view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.student_all_kaoqin_back:
                    finish();
                    break;
                case R.id.student_all_kaoqin_sousou:
                    intent = new Intent(context, MoveSerchActivity.class);
                    intent.putExtra("func",func);
                    intent.putExtra("userinfor",userinfor);
                    intent.putExtra("isstu",true);
                    intent.putExtra("iskaoqin",true);
                    startActivity(intent);
                    break;
                case R.id.student_all_kaoqin_shebei_line:
                    intent = new Intent(context, StudentKaoqinShebeiActivity.class);
                    intent.putExtra("func",func);
                    intent.putExtra("userinfor",userinfor);
                    startActivity(intent);
                    break;
                case R.id.student_all_kaoqin_org_line:
                    intent = new Intent(context, StuentChiceveMentChoiceOrg.class);
                    intent.putExtra("func",func);
                    intent.putExtra("isone",true);
                    startActivity(intent);
                    break;
                case R.id.student_all_kaoqin_rb:
                    isshow = !isshow;
                    // The radio button is set to the new value, and that value is pushed into each
                    // loaded record so the adapter redraws them.
                    rb.setChecked(isshow);
                    for (int i=0;i<list.size();i++){
                        list.get(i).setIsshow(isshow);
                    }
                    recy.getAdapter().notifyDataSetChanged();
                    break;
                case R.id.student_kaoqin_startt2:
                    // Picking a start date clears the list before reloading from page 0, so rows
                    // from the old range never sit under the new one while the request runs.
                    ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.GetTime() {
                        @Override
                        public void gettime(String time) {
                            starttime.setText(time);
                            starttimestr = time;
                            index= 0;
                            list.clear();
                            recy.getAdapter().notifyDataSetChanged();
                            getstudata();
                        }
                    }, "选择开始时间", "确定选择", "取消");
                    break;
                case R.id.student_kaoqin_end2:
                    ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.GetTime() {
                        @Override
                        public void gettime(String time) {
                            endtime.setText(time);
                            endtimestr = time;
                            index = 0;
                            list.clear();
                            recy.getAdapter().notifyDataSetChanged();
                            getstudata();
                        }
                    }, "选择结束时间", "确定选择", "取消");
                    break;
                case R.id.student_kaoqin_tongji:
                    intent = new Intent(context,NewStudentKaoqinTongJi.class);
                    intent.putExtra("userinfor",userinfor);
                    intent.putExtra("func",func);
                    startActivity(intent);
                    break;
            }
        }
    };

}
