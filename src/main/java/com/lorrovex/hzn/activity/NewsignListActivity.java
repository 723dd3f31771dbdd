/*
 * Shows a paged list of attendance records fetched from the "Employee" endpoint. A slide-down
 * panel offers three option grids (whose records, record type, device), and the screen also has a
 * month picker and a name search box. Every filter change sets index back to 0 and calls
 * getnewdata, which clears list, posts the current filters and appends the answer. Scrolling to
 * the bottom asks for the next page. onCreate must run bindView before initview and setvalueToPop
 * because both use the bound views. setvalueToPop fills popSignApter, which initview creates, and
 * sets the default selections that the first getnewdata sends.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.qqtheme.framework.picker.DatePicker;

import com.example.skapplication.Utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.NewSignListAdpter;
import com.lorrovex.hzn.adapter.PopSignApter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.SignInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import network.Network;
import network.NetworkConstant;
import network.NetworkRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsignListActivity extends BaseActivity {
    private RecyclerView recy;
    private SwipeRefreshLayout swi;
    private EditText queryEdit;
    private TextView choiceText;
    private RecyclerView recy1;
    private LinearLayout line1;
    private RecyclerView recy2;
    private LinearLayout line2;
    private RecyclerView recy3;
    private LinearLayout line3;
    private TextView close;
    private TextView commit;
    private TextView bootomBg;
    LinearLayout popLine ;
    private TextView choiceTime;
    LinearLayout nocontent;
    /**
     * Overwritten from code_deviceType at the start of every getnewdata, so this initial value is
     * never sent.
     */
    String category = "01";


    /**
     * Recomputed on every getnewdata from key and code_showType.
     */
    String getPersonkey = "";

    /**
     * Stays empty until a month is picked in choicetime, then holds the picker's year and month
     * joined by "-".
     */
    String getTime = "";
    String personName = "";
    String signType = ""; //考勤类型

    /**
     * index is the zero-based page number and size is the page length; both are sent as strings
     * with each request.
     */
    int index = 0, size = 20;
    /**
     * Counts the requests sent; only the answer to the latest one is listed.
     */
    int requestNo = 0;

    String key = "";
    List<CodeInfor> signTypelist = new ArrayList<>();
    UserInfor userInfor;
    Context context;
    String titleName = "";
    private LinearLayout line4;
    FunctionInfor funcinfor;
    /**
     * Loads the next page when scrolling stops at the bottom, but only if every page so far came
     * back full.
     */
    RecyclerView.OnScrollListener onscrolllistener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (DataUtil.isSlideToBottom(recyclerView)) {
                    // Example: with size 20 and index 0, a list of 20 moves to index 1 and loads
                    // more. A list of 35 at index 1 is not 40, so paging stops.
                    if (list.size() == size + (index * size)) {
                        index++;
                        getnewdata(true);
                    }
                }

            }
        }
    };
    /**
     * The same instance is handed to NewSignListAdpter, so getnewdata's clear and addAll must be
     * followed by notifyDataSetChanged.
     */
    List<SignInfor> list = new ArrayList<>();
    private View mClose;
    private View mCommit;
    private View mChoiceText;
    private View mChoiceTime;
    PopSignApter popSignApter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsign_list_layout);
        bindView(getWindow().getDecorView());
        popLine = findViewById(R.id.pop_line);
        nocontent = findViewById(R.id.nocontent_line);
        context = this;
        // userInfor is dereferenced in setvalueToPop and getnewdata without a null check, so a
        // user must already be stored.
        userInfor = GetUser.getinstans().getuserinfor();
        // An empty or absent key shows the viewer's own records with the group selector. A
        // non-empty key fixes whose records are shown and hides that selector.
        key = getIntent().getStringExtra("key");
        // Iterated in setvalueToPop without a null check, so the caller must supply this list.
        signTypelist = getIntent().getParcelableArrayListExtra("typelist");
        // getnewdata calls getModuleKey on this without a check; only loadGroup guards against
        // null.
        funcinfor = getIntent().getParcelableExtra("func");
        titleName = getIntent().getStringExtra("name");
        initview();
        setTitle(titleName + "的考勤");
        setvalueToPop();
        // Runs after setvalueToPop so the first request already carries the default selections.
        getnewdata(true);
    }

    /**
     * Current choice in each of the three panel grids. Their IDs feed getnewdata, and
     * setvalueToPop sets all three before the first load.
     */
    CodeInfor code_showType = new CodeInfor(), code_signType = new CodeInfor(), code_deviceType = new CodeInfor();
    private void initview() {

        // Tapping an entry whose ID differs from the current one unchecks every entry, checks the
        // tapped one, retitles the screen and reloads from page 0. Tapping the current entry does
        // nothing.
        popSignApter = new PopSignApter(context, pop_list1, new PopSignApter.ItemOnclickCallBack() {
            @Override
            public void callback(CodeInfor codeInfor) {
                if (!codeInfor.getCodeALLID().equals(code_showType.getCodeALLID())) {
                    for (int i = 0; i < pop_list1.size(); i++) {
                        pop_list1.get(i).setIscheck(false);
                    }
                    codeInfor.setIscheck(true);
                    recy1.getAdapter().notifyDataSetChanged();
                    setTitle(codeInfor.getCodeName());
                    code_showType = codeInfor;
                    index = 0;
                    getnewdata(true);
                }
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(context));
        // A row tap opens the detail screen with the record, the type list and funcinfor. An image
        // tap opens the picture with a shared-element transition from the tapped ImageView.
        recy.setAdapter(new NewSignListAdpter(context, list, new NewSignListAdpter.ItemOnclickCaalback() {
            @Override
            public void itemCallback(SignInfor signInfor) {
                Intent intent = new Intent(context, NewsignDeailsActivity.class);
                intent.putExtra("signinfor", signInfor);
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) signTypelist);
                intent.putExtra("func",funcinfor);
                startActivity(intent);
            }

            @Override
            public void imageCallback(SignInfor signInfor, ImageView imageView) {
                Intent intent = new Intent(context, BigPicActivity.class);
                intent.putExtra("uri", signInfor.getImage());
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(NewsignListActivity.this, imageView, "123");
                try {
                    ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    NewsignListActivity.this.startActivity(intent);
                }
            }
        }));
        setGoneAdd(false, false, "查询目标");
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        // Touching the dimmed area toggles the panel closed. Returning true consumes the touch so
        // it does not reach the list behind.
        bootomBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                visbleOrGonePop();
                return true;
            }
        });
        recy.addOnScrollListener(onscrolllistener);
        //更新数据
        swi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                index = 0;
                getnewdata(true);
            }
        });
        queryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every keystroke and sends a request each time without the dialog. The
            // requestNo check in getnewdata keeps only the answer for the newest text.
            @Override
            public void afterTextChanged(Editable editable) {
                personName = editable.toString();
                ((NewSignListAdpter) recy.getAdapter()).setQuerystr(personName);
                index = 0;
                getnewdata(false);
            }
        });
    }

    /**
     * Loads one page of attendance records for the current filters. Pages after 0 are appended to
     * list. An answer to a request that a later one has replaced is dropped. Pass false to skip the
     * loading dialog.
     */
    public void getnewdata(Boolean show) {
        String getRelKey = "";

        // If the selection is not the user's own entry and not key, its ID is sent as getRelKey
        // with an empty person key. Example: picking a group entry with ID G sends getRelKey G and
        // person key "". If the selection equals key, key is sent as the person key. If the
        // selection is the user's own entry, its ID becomes the person key.
        getPersonkey = key;
        if (!code_showType.getCodeALLID().equals(userInfor.getTeaKey()) && !userInfor.equals("")) {
            if (!code_showType.getCodeALLID().equals(key)) {
                getRelKey = code_showType.getCodeALLID();
                getPersonkey = "";
            } else {
                getPersonkey = key;
            }
        } else {
            getPersonkey = code_showType.getCodeALLID();
        }
        signType = code_signType.getCodeALLID();
        category = code_deviceType.getCodeALLID();
        // A fresh query empties the list at once and shows the empty view. A failed or empty
        // answer therefore leaves the empty view in place.
        if (index == 0) {
            list.clear();
            recy.getAdapter().notifyDataSetChanged();
            swi.setVisibility(View.GONE);
            nocontent.setVisibility(View.VISIBLE);
        }
        if (show) {
            showdialog("正在获取数据中");
        }
        NetworkRequest request = new NetworkRequest();
        request.setAction(1);
        request.setUrl("Employee");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Employee_arr_a1);
        // The order of values must match the keys in NetworkConstant.Employee_arr_a1.
        request.setValues(new String[]{userInfor.getRelKey(),
                funcinfor.getModuleKey(),
                category,
                getPersonkey,
                getTime,
                personName,
                signType,
                getRelKey,
                index + "",
                size + ""});
        final int no = ++requestNo;
        request.setCallBack(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResult(int returnCode, String result) {
                // Stale answers return before dismissDialog and setRefreshing, so the newest
                // request's answer is the one that closes both.
                if (no != requestNo) return;
                dismissDialog();
                Log.i("hcc", "获取考勤记录==" + result);
                swi.setRefreshing(false);
                // On a non-zero code the list is left as it was (already cleared for page 0), and
                // only the adapter is refreshed.
                if (returnCode == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        List<SignInfor> infors = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SignInfor>>() {
                        }.getType());
                        list.addAll(infors);
                        // Swaps the list and the empty view based on the total count after
                        // appending, not on this page's size.
                        if (list.size() > 0) {
                            swi.setVisibility(View.VISIBLE);
                            nocontent.setVisibility(View.GONE);
                        } else {
                            swi.setVisibility(View.GONE);
                            nocontent.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show(context, "服务器返回数据异常");
                    }
                }
                recy.getAdapter().notifyDataSetChanged();
            }
        });
        Network.post(request, getLifecycle());
    }

    /**
     * Appends the group options from the "Data" endpoint to popSignApter's list after the two
     * fixed entries. Without module info it shows a toast and adds nothing.
     */
    private void loadGroup() {
        if (funcinfor ==null||funcinfor.getModuleKey()==null) {
            ToastUtils.show(this,"未获取模块信息，请退出模块再进入重试");
            return;
        }
        NetworkRequest request = new NetworkRequest();
        request.setAction(0);
        request.setUrl("Data");
        request.setShowLoading(false);
        request.setKeys(NetworkConstant.Data_a0);
        // The order of values must match the keys in NetworkConstant.Data_a0.
        request.setValues(new String[]{userInfor.getRelKey(),  funcinfor.getModuleKey(), "ZDFZ"});
        request.setCallBack((returnCode, result) -> {
            if (returnCode == 0) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    List<CodeInfor> infors = new Gson().fromJson(data.optString("list"), new TypeToken<List<CodeInfor>>() {
                    }.getType());
                    popSignApter.list.addAll(infors);
                    popSignApter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Network.post(request, getLifecycle());
    }


    /**
     * Options for whose records to show. The two fixed entries come first, then any groups that
     * loadGroup appends.
     */
    List<CodeInfor> pop_list1 = new ArrayList<>();

    /**
     * Builds the option lists for the three grids with the first entry of each checked, and
     * records those entries as the current selections.
     */
    private void setvalueToPop() {
        CodeInfor codeInfor = new CodeInfor();
        codeInfor.setCodeAllName("我的考勤");
        codeInfor.setCodeName(titleName + "的考勤");
        codeInfor.setCodeALLID(userInfor.getTeaKey());
        codeInfor.setIscheck(true);
        pop_list1.add(codeInfor);
        // The own entry becomes the selection only without key; otherwise code_showType is
        // replaced with key further down.
        if (TextUtils.isEmpty(key)) {
            code_showType.setCodeALLID(codeInfor.getCodeALLID());
        }

        CodeInfor codeInfor1 = new CodeInfor();
        codeInfor1.setCodeAllName("所有考勤");
        codeInfor1.setCodeALLID("");
        codeInfor1.setCodeName("所有考勤");
        codeInfor1.setIscheck(false);
        pop_list1.add(codeInfor1);
        loadGroup();

        List<CodeInfor> pop_list2 = new ArrayList<>();
        // Clears any checked state carried in from the intent list, so only the prepended entry
        // with the empty ID starts checked. That empty ID is what goes out as signType.
        for (int i = 0; i < signTypelist.size(); i++) {
            signTypelist.get(i).setIscheck(false);
        }
        pop_list2.addAll(signTypelist);
        CodeInfor allsign = new CodeInfor();
        allsign.setCodeALLID("");
        allsign.setCodeAllName("全部类型");
        allsign.setIscheck(true);
        pop_list2.add(0, allsign);
        code_signType.setCodeALLID(allsign.getCodeALLID());



        // Device options with IDs "01", "02" and "03". "01" is checked by default and sent as
        // category.
        List<CodeInfor> pop_list3 = new ArrayList<>();
        CodeInfor code1 = new CodeInfor();
        code1.setCodeAllName("全部设备");
        code1.setCodeALLID("01");
        code1.setIscheck(true);
        pop_list3.add(code1);
        code_deviceType.setCodeALLID(code1.getCodeALLID());

        CodeInfor code2 = new CodeInfor();
        code2.setCodeAllName("手机设备");
        code2.setCodeALLID("02");
        code2.setIscheck(false);
        pop_list3.add(code2);
        CodeInfor code3 = new CodeInfor();
        code3.setCodeALLID("03");
        code3.setCodeAllName("刷卡设备");
        code3.setIscheck(false);
        pop_list3.add(code3);
        // With key set, the group grid is hidden and popSignApter is never attached. getnewdata
        // then sees key as the selection and sends it as the person key.
        if (TextUtils.isEmpty(key)) {
            line1.setVisibility(View.VISIBLE);
            recy1.setLayoutManager(new GridLayoutManager(context, 3));
            recy1.setAdapter(popSignApter);
        } else {
            line1.setVisibility(View.GONE);
            code_showType = new CodeInfor();
            code_showType.setCodeALLID(key);
        }

        recy2.setLayoutManager(new GridLayoutManager(context, 3));
        // Same select-once-and-reload rule as the first grid, here for code_signType.
        recy2.setAdapter(new PopSignApter(context, pop_list2, new PopSignApter.ItemOnclickCallBack() {
            @Override
            public void callback(CodeInfor codeInfor) {
                if (!codeInfor.getCodeALLID().equals(code_signType.getCodeALLID())) {
                    for (int i = 0; i < pop_list2.size(); i++) {
                        pop_list2.get(i).setIscheck(false);
                    }
                    codeInfor.setIscheck(true);
                    recy2.getAdapter().notifyDataSetChanged();
                    code_signType = codeInfor;
                    index = 0;
                    getnewdata(true);
                }
            }
        }));
        recy3.setLayoutManager(new GridLayoutManager(context, 3));
        // Same rule again, here for code_deviceType.
        recy3.setAdapter(new PopSignApter(context, pop_list3, new PopSignApter.ItemOnclickCallBack() {
            @Override
            public void callback(CodeInfor codeInfor) {
                if (!codeInfor.getCodeALLID().equals(code_deviceType.getCodeALLID())) {
                    for (int i = 0; i < pop_list3.size(); i++) {
                        pop_list3.get(i).setIscheck(false);
                    }
                    codeInfor.setIscheck(true);
                    recy3.getAdapter().notifyDataSetChanged();
                    code_deviceType = codeInfor;
                    index = 0;
                    getnewdata(true);
                }
            }
        }));
    }

    /**
     * Set while the panel animates. visbleOrGonePop clears it 500 ms later, and toggles requested
     * before then are ignored.
     */
    Boolean isloding = false;

    /**
     * close, commit and choice_text all just toggle the panel. Each option tap has already
     * reloaded the list, so commit applies nothing more.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.close: {
                visbleOrGonePop();
            }
            break;
            case R.id.choice_text: {
                visbleOrGonePop();
            }
            break;
            case R.id.choice_time: {
                choicetime();
            }
            break;
            case R.id.commit: {
                visbleOrGonePop();
            }
            break;
        }
    }

    /**
     * Visibility is changed before the animation starts. Opening uses top_in and closing uses
     * top_out2.
     */
    private void visbleOrGonePop() {
        if (!isloding) {
            isloding = true;
            if (popLine.getVisibility() == View.VISIBLE) {
                popLine.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(NewsignListActivity.this, com.lorrovex.hzn.R.anim.top_out2);
                popLine.startAnimation(animation);
            } else {
                popLine.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(NewsignListActivity.this, com.lorrovex.hzn.R.anim.top_in);
                popLine.startAnimation(animation);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isloding = false;
                }
            }, 500);
        }

    }

    /**
     * Month picker limited to 2000 through 2050 and preset to the current month. Calendar.MONTH is
     * zero-based, so March gives 2 and the +1 selects 3.
     */
    public void choicetime() {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.CENTER);
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int screenWidthPixels = (int) (picker.getScreenWidthPixels() * 0.8);
        picker.setWidth(screenWidthPixels);
        picker.setRangeStart(2000, 1, 1);//年-月-日
        picker.setRangeEnd(2050, 1, 1);//年-月-日
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                // A pick sets the month filter and reloads from page 0. There is no way here to
                // clear it back to empty.
                getTime = year + "-" + month;
                choiceTime.setText(getTime);
                index = 0;
                getnewdata(true);
            }
        });
        picker.show();
    }

    /**
     * Looks up every view used by the screen and routes clicks on close, commit, choice_text and
     * choice_time to onClick.
     */
    private void bindView(View view) {
        recy = view.findViewById(R.id.recy);
        swi = view.findViewById(R.id.swi);
        queryEdit = view.findViewById(R.id.query_edit);
        choiceText = view.findViewById(R.id.choice_text);
        recy1 = view.findViewById(R.id.recy1);
        line1 = view.findViewById(R.id.line1);
        line4 = view.findViewById(R.id.line4);
        recy2 = view.findViewById(R.id.recy2);
        line2 = view.findViewById(R.id.line2);
        recy3 = view.findViewById(R.id.recy3);
        line3 = view.findViewById(R.id.line3);
        close = view.findViewById(R.id.close);
        commit = view.findViewById(R.id.commit);
        bootomBg = view.findViewById(R.id.bootom_bg);
        choiceTime = view.findViewById(R.id.choice_time);
        mClose = view.findViewById(R.id.close);
        mClose.setOnClickListener(v -> onClick(v));
        mCommit = view.findViewById(R.id.commit);
        mCommit.setOnClickListener(v -> onClick(v));
        mChoiceText = view.findViewById(R.id.choice_text);
        mChoiceText.setOnClickListener(v -> onClick(v));
        mChoiceTime = view.findViewById(R.id.choice_time);
        mChoiceTime.setOnClickListener(v -> onClick(v));
    }


}
