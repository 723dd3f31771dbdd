/*
 * Searches attendance records by name as the user types and shows them in a RecyclerView. Each
 * text change calls load, which posts an Attendance action 0 request and, on success, replaces
 * list with the parsed records and refreshes the adapter. The adapter's callbacks open the detail
 * screen for a row or the image preview for that row's photos. load also takes a class filter,
 * which this screen leaves empty.
 */
package com.lorrovex.hzn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.NewStudentKaoQinAdpter;
import com.lorrovex.hzn.bean.NewStudentKaoqinInforTwo;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.views.WrapContentLinearLayoutManager;
import com.lzy.imagepicker.bean.ImageItem;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生考勤搜索：按姓名查询（第一页），点行看详情，点照片看图
 */
public class MoveSerchActivity extends BaseActivity {
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    protected final List<NewStudentKaoqinInforTwo> list = new ArrayList<>();
    protected RecyclerView recy;
    /**
     * Read once in onCreate and used for the relation key in every search.
     */
    protected UserInfor userInfor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_kaoqin_query);
        setTitle("考勤搜索");
        userInfor = GetUser.getinstans().getuserinfor();
        recy = findViewById(R.id.kaoqin_query_recy);
        recy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        NewStudentKaoQinAdpter adapter = new NewStudentKaoQinAdpter(this, list);
        adapter.setItmelistener(new NewStudentKaoQinAdpter.Itemlistener() {
            @Override
            public void itemlistener(int position, NewStudentKaoqinInforTwo bean) {
                // The record is sent as a Serializable "infor", which the detail screen reads back
                // with getSerializableExtra.
                startActivity(new Intent(MoveSerchActivity.this, StudentKaoQingXiangQingActivity.class).putExtra("infor", bean));
            }

            @Override
            public void imagelistener(int position, ImageView view, List<String> images) {
                // Wraps each path string in an ImageItem, the type the picker preview expects
                // under "extra_image_items"; no start position is passed.
                ArrayList<ImageItem> items = new ArrayList<>();
                for (String path : images) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    items.add(item);
                }
                startActivity(new Intent(MoveSerchActivity.this, ImagePreviewActivity.class).putExtra("extra_image_items", items));
            }
        });
        recy.setAdapter(adapter);
        EditText edit = findViewById(R.id.kaoqin_query_edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke sends a new request, and an emptied box sends an empty name.
                load("", s.toString());
            }
        });
    }

    /** 查询一个班级（org）或姓名（name）的考勤记录，替换列表 */
    protected void load(String org, String name) {
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Attendance");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Attendance_arr_a0);
        // Values pair by position with NetworkConstant.Attendance_arr_a0; the last two are the
        // same on every search, so only the first page is ever fetched.
        request.setValues(new String[]{userInfor.getRelKey(), "", "", "", org, "", "", name, "0", "20"});
        request.setCallBack((code, result) -> {
            // On a failure code the previous results stay on screen.
            if (code != 0) {
                Toasty.info(this, DataUtil.getJSsonMessage(result)).show();
                return;
            }
            try {
                String data = new JSONObject(result).getJSONObject("data").getJSONArray("list").toString();
                // Reached only after the array was read, so malformed JSON keeps the old rows.
                list.clear();
                list.addAll(new Gson().<List<NewStudentKaoqinInforTwo>>fromJson(data, new TypeToken<List<NewStudentKaoqinInforTwo>>() {
                }.getType()));
                recy.getAdapter().notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Network.post(request, getLifecycle());
    }
}
