/*
 * Lists attendance records for one device, fetched a page of 20 at a time and filtered by an
 * optional start time, end time and the chosen device. The device key and name come in through the
 * launching intent and can be replaced by a result from the device picker, which is started with
 * request code 666. Each filter change, pull-to-refresh and scroll-to-bottom goes through
 * getstudata, which shares index, isloading and the list with the adapter and the scroll listener.
 * A reply for page 0 replaces the rows, later pages are appended, and the scroll listener is
 * attached again only after a full page.
 */
package com.lorrovex.hzn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class StudentKaoinShebeiListActivity extends BaseActivity {
    private ImageView back;
    private TextView starttime, endtime ,shebei;
    private LinearLayout choceshebei;
    private RecyclerView recy;
    private SwipeRefreshLayout swi;
    private Context context;
    private UserInfor userInfor;
    private FunctionInfor func;
    /**
     * Device filter sent with each request; it starts from the intent extras "divice" and
     * "divicename" and is replaced when the picker returns.
     */
    private String divicekey = "", divicename = "";
    /**
     * index is the zero-based page number sent to the server and size is the page length; a reply
     * with exactly size rows keeps paging on, e.g. 20 rows on page 0 lets a scroll to the bottom
     * ask for page 1.
     */
    private int index = 0,size = 20;
    /**
     * Time filters from the date dialogs, sent as empty strings until a date is picked.
     */
    private String starttimestr = "", endtimestr = "";
    /**
     * True from the moment a scroll asks for another page until its reply arrives, so further
     * idle-at-bottom events don't request another page in the meantime.
     */
    private Boolean isloading = false;
    /**
     * The adapter is built on this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<NewStudentKaoqinInforTwo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_kaoqin_shebei_list);
        setHead_line(false);//设置标题栏隐藏
        context = this;
        func = getIntent().getParcelableExtra("func");
        userInfor = getIntent().getParcelableExtra("userinfor");
        divicekey = getIntent().getStringExtra("divice");
        divicename = getIntent().getStringExtra("divicename");
        initview();
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideLoder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(1);    //选中数量限制
    }

    private void initview() {
        back = findViewById(R.id.student_kaoqin_shebei_list_back);
        starttime = findViewById(R.id.student_kaoqin_startt2);
        endtime = findViewById(R.id.student_kaoqin_end2);
        choceshebei = findViewById(R.id.student_kaoqin_shebei_list_choiceshebei);
        shebei = findViewById(R.id.student_kaoqin_shebei_list_shebei);
        recy = findViewById(R.id.student_kaoqin_shebei_list_recy);
        swi = findViewById(R.id.student_kaoqin_shebei_list_swi);
        back.setOnClickListener(listener);
        starttime.setOnClickListener(listener);
        endtime.setOnClickListener(listener);
        choceshebei.setOnClickListener(listener);
        shebei.setText(divicename);
        recy.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recy.setAdapter(new NewStudentKaoQinAdpter(context, list));
        ((NewStudentKaoQinAdpter) recy.getAdapter()).setItmelistener(new NewStudentKaoQinAdpter.Itemlistener() {
            // Opens the detail screen for the tapped record, passing along the same func and
            // userinfor extras this screen was started with.
            @Override
            public void itemlistener(int position, NewStudentKaoqinInforTwo infor) {
                Intent intent = new Intent(context,StudentKaoQingXiangQingActivity.class);
                intent.putExtra("func",func);
                intent.putExtra("userinfor",userInfor);
                intent.putExtra("infor",infor);
                startActivity(intent);
            }

            // Wraps each image path in an ImageItem and opens the preview at the first image; a
            // null or empty path list opens nothing.
            @Override
            public void imagelistener(int position, ImageView imageView, List<String> data) {
                if (data != null && data.size() > 0) {
                    Intent intent = new Intent(context, ImagePreviewActivity.class);
                    ArrayList<ImageItem> items = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ImageItem item = new ImageItem();
                        item.path = data.get(i);
                        items.add(item);
                    }
                    intent.putExtra("extra_image_items", items);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, 555);
                }
            }
        });
        swi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is not cleared here. Page 0 replaces it when the reply arrives, so the
                // old rows stay visible during the refresh.
                index = 0;
                getstudata();
            }
        });
        // Loads page 0 with the device from the intent and no time filter as soon as the views are
        // wired.
        getstudata();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the new device key and name; the rows are cleared at once and page 0
        // is loaded again for that device.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            divicekey = data.getStringExtra("divice");
            divicename = data.getStringExtra("divicename");
            shebei.setText(divicename);
            index = 0;
            list.clear();
            recy.getAdapter().notifyDataSetChanged();
            getstudata();
        }
    }

    /**
     * This listener is only attached after a full page has arrived, so a short first page never
     * enables paging, and a short or empty later page ends it.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // With 20 rows from page 0, stopping at the bottom sets index to 1 and fetches the next
        // 20; if that reply has 7 rows they are appended to make 27 and the listener stays
        // removed.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //当没有加载的时候才去进行网络请求
            if (!isloading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                //判断是否滑动到底部
                if (DataUtil.isSlideToBottom(recyclerView)) {
                    //标记正在加载
                    isloading = true;
                    //页面++
                    index = index + 1;
                    //继续加载数据
                    getstudata();
                }
            }
        }
    };

    View.OnClickListener listener = new View.OnClickListener() {
        // Each date pick stores the chosen text as the filter, clears the shown rows right away
        // and reloads from page 0, unlike pull-to-refresh, which keeps the old rows until the
        // reply arrives.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.student_kaoqin_shebei_list_back:
                    finish();
                    break;
                case R.id.student_kaoqin_startt2:
                    ChoiceTimeDialog.getInstance().GetDate2(context, new ChoiceTimeDialog.GetTime() {
                        @Override
                        public void gettime(String time) {
                            starttime.setText(time);
                            starttimestr = time;
                            index = 0;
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
                case R.id.student_kaoqin_shebei_list_choiceshebei:
                    // The picker is opened with isone false so it returns its choice here through
                    // onActivityResult instead of opening another list screen.
                    Intent intent = new Intent(context, StudentKaoqinShebeiActivity.class);
                    intent.putExtra("func", func);
                    intent.putExtra("userinfor", userInfor);
                    intent.putExtra("isone", false);
                    startActivityForResult(intent, 666);
                    break;
            }
        }
    };

    //开始获取数据
    private void getstudata() {
        // The loading dialog is shown for every request, including refreshes and later pages; the
        // callback dismisses it whatever the reply code.
        showdialog("获取数据中");
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Attendance");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Attendance_arr_a0);
        // The relation key, the two time strings, the device key, four empty strings and the page
        // index and size are all sent as strings, e.g. the third page goes out as "2" and "20".
        request.setValues(new String[]{userInfor.getRelKey(), starttimestr, endtimestr, divicekey, "", "", "", "", index + "", size + ""});
        request.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int code, String response) {
                // Each reply, good or bad, ends the loading state and the refresh spinner before
                // the body is looked at.
                dismissDialog();
                isloading = false;
                swi.setRefreshing(false);
                if (code == 0) {
                    try {
                        JSONObject root = new JSONObject(response);
                        JSONObject jsonObject = root.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        List<NewStudentKaoqinInforTwo> records = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<NewStudentKaoqinInforTwo>>() {
                        }.getType());
                        if (records != null) {
                            // The listener is removed before the rows are handled, so it is
                            // attached at most once and only when this page is full.
                            recy.removeOnScrollListener(onScrollListener);
                            if (records != null && records.size() > 0) {
                                // An empty later page adds nothing. A refresh or a filter change
                                // that returns no rows empties the list (below).
                                if (index == 0) {
                                    list.clear();
                                }
                                list.addAll(records);
                                recy.getAdapter().notifyDataSetChanged();
                                if (records.size() == size) recy.addOnScrollListener(onScrollListener);
                            } else if (index == 0) {
                                list.clear();
                                recy.getAdapter().notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the list keeps its previous
                        // contents. A failed later page is asked for again on the next scroll.
                        e.printStackTrace();
                        if (index > 0) index--;
                    }
                } else {
                    // For a non-zero code, the server's message is shown instead of data, and a
                    // failed later page is asked for again on the next scroll.
                    Toasty.info(context, DataUtil.getJSsonMessage(response)).show();
                    if (index > 0) index--;
                }
            }
        });
        Network.post(request, getLifecycle());
    }

}
