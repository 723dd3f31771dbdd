/*
 * Shows the scoring items of a course evaluation. If an existing record arrives as the "infor"
 * extra, it loads that record's saved scores for viewing. Otherwise it loads the blank item codes
 * so a new evaluation can be filled in. onCreate picks the mode, then initview runs only when the
 * local user table has a row, because every request sends that user's RelKey. In new mode the
 * adapter callbacks write the header choices (teacher, subject, class, date) into the shared infor
 * record, and the footer commit checks them together with the item scores before posting. The
 * class choice comes back through onActivityResult.
 */
package com.lorrovex.hzn.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.AddCommentCourseAdpter;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.CommentListinfor;
import com.lorrovex.hzn.bean.TeaInfor;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.ChoiceTimeDialog;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;
import com.lorrovex.hzn.utils.TypeBottom;
import com.lorrovex.hzn.views.WrapContentLinearLayoutManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增评价内容
 */

public class AddComentCourseActivity extends BaseActivity {

    private Context context;
    private FunctionInfor func;
    /**
     * True for a new evaluation and false when a record was passed in. It decides which request
     * initview makes and is also handed to the adapter.
     */
    private Boolean isAddInfor=true;
     //查询分的什么码
    public String PKGLCODE="PKZB";
    private UserInfor userinfor;
    private RecyclerView recy;
    /**
     * In detail mode this is the record passed in. In new mode getcode replaces it with an empty
     * record, which the header callbacks and onActivityResult fill and the commit reads.
     */
    private CommentListinfor infor;
    private LinearLayout nocontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment_course);
        context=this;
        infor=getIntent().getParcelableExtra("infor");
        func=getIntent().getParcelableExtra("func");


        setGoneAdd(false,false,"");
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                finish();
            }
        });
        if (infor!=null){
            isAddInfor=false;
            setTitle("评价详情");
        }else{
            isAddInfor=true;
            setTitle("新增评价");
        }
        // Only the first stored user is used. With no stored user, initview never runs, so the
        // list and empty view are never set up.
        if (GreenDaoManager.getInstance().getSession().getUserInforDao().queryBuilder().list().size()>0){
            userinfor= GreenDaoManager.getInstance().getSession().getUserInforDao().queryBuilder().list().get(0);
            initview();
        }
    }

    private void initview() {
        recy=findViewById(R.id.add_comment_course_recyview);
        nocontent=findViewById(R.id.nocotent);
        if (isAddInfor){
            getcode();
        }else{
            // getfenshu reads infor's key, so this path relies on the record passed in the intent.
            getfenshu();
        }
    }
    /**
     * 得查看分数的详情内容获取到
     */
    public  void getfenshu(){
        // The detail request is keyed by the user's RelKey and the record's JHXKEYA.
        FormBody body =new FormBody.Builder().
                add(OkHttpConstparas.GetDetailByExecises_Arr[0],userinfor.getRelKey()).
                add(OkHttpConstparas.GetDetailByExecises_Arr[1],infor.getJHXKEYA()).
                build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetDetailByExecises, body, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String datas, String code, String msg, String data) {

                List<CodeInfor> list=new ArrayList<>();
                JSONObject object= null;
                try {
                    // The raw response is parsed here rather than the data argument, and rows are
                    // read only when its "type" is "0".
                    object = new JSONObject(datas);
                    String type=object.optString("type");
                    if (type.equals("0")){
                        JSONArray array=object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject row=array.getJSONObject(i);
                            CodeInfor codeinfor=new CodeInfor();
                            // Rows with an empty A02003 are skipped. Each kept row becomes an item
                            // with its id, display name and saved score (A02004).
                            if (row.optString("A02003")!=null&&!row.optString("A02003").equals("")){
                                codeinfor.setCodeALLID(row.optString("A02003"));
                                codeinfor.setCodeAllName(row.optString("A02003Text"));
                                codeinfor.setCodeBS(row.optString("A02004"));
                                list.add(codeinfor);
                            }else{
                                if (row.optString("A02003").equals("")){

                                }
                            }
                        }
                        // When no row is kept, the list stays hidden and the empty view keeps its
                        // layout state.
                        if (list.size()>0){
                            recy.setVisibility(View.VISIBLE);
                            nocontent.setVisibility(View.GONE);
                            recy.setLayoutManager(new WrapContentLinearLayoutManager(context));
                            recy.setAdapter(new AddCommentCourseAdpter(context,list,isAddInfor,infor));
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the screen stays as it was.
                    e.printStackTrace();
                }

            }
        },context,true);
    }
    /**
     * 得得到评价内容
     */
    public  void  getcode(){
        // Requests the item codes of group PKGLCODE for this user.
        FormBody body =new FormBody.Builder().
                add(OkHttpConstparas.GetCodeData_Arr[0],userinfor.getRelKey()).
                add(OkHttpConstparas.GetCodeData_Arr[1],PKGLCODE).
                build();
        OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.GetCodeData, body, new OkHttpNetWork.ReturnStr() {
            @Override
            public void setStr(String datas, String code, String msg, String data) {
                // Only code "0" is handled. The data string is expected to be a JSON array of
                // items.
                if (code.equals("0")){
                    Gson gson=new Gson();
                    List<CodeInfor> list=gson.fromJson(data,new TypeToken<List<CodeInfor>>(){}.getType());
                    if (list.size()>0){
                        // The empty record is created before the adapter so that the adapter and
                        // every callback below share this one object.
                        infor=new CommentListinfor();
                        recy.setVisibility(View.VISIBLE);
                        nocontent.setVisibility(View.GONE);
                        recy.setLayoutManager(new LinearLayoutManager(context));
                        recy.setAdapter(new AddCommentCourseAdpter(context,list,isAddInfor,infor));
                        ((AddCommentCourseAdpter)recy.getAdapter()).setonitemlistener(new AddCommentCourseAdpter.onitemlistener() {
                            @Override
                            public void setHeadTealistener(final TextView view) {
                                // Teacher picker: the view shows the teacher's A01003, and the
                                // record stores that name as A01005Text and the teacher key as
                                // A01005.
                                TypeBottom.getInstance().typetea(context, getSupportFragmentManager(), new TypeBottom.getTeaInfor() {
                                    @Override
                                    public void getTeaInfor(int Type, TeaInfor tea) {
                                        view.setText(tea.getA01003());
                                        infor.setA01005Text(tea.getA01003());
                                        infor.setA01005(tea.getJHXKEYA());
                                    }
                                });
                            }

                            @Override
                            public void setHeadKMlistener(final TextView view) {
                                // Subject picker, called with "2". The chosen item's id goes to
                                // A01002 and its name to A01002Text.
                                TypeBottom.getInstance().typeKMOrclassview(context, getSupportFragmentManager(), "2", new TypeBottom.getcodeInfor() {
                                    @Override
                                    public void getcodeinfor(CodeInfor codeinfo, int positionfrom) {
                                        view.setText(codeinfo.getCodeAllName());
                                        infor.setA01002(codeinfo.getCodeALLID());
                                        infor.setA01002Text(codeinfo.getCodeAllName());
                                    }
                                });
                            }

                            @Override
                            public void setHeadClass(TextView view) {
                                // The chosen class is not applied here. It returns through
                                // onActivityResult under request code 666.
                                Intent intent =new Intent(context, DialogOrgNoModuleActivity.class);
                                intent.putExtra("ischeck",false);
                                intent.putExtra("type","1");
                                startActivityForResult(intent,666);
                            }

                            @Override
                            public void setHeadtime(final TextView view) {
                                ChoiceTimeDialog.getInstance().GetDate(context, new ChoiceTimeDialog.DateDialogListener() {
                                    @Override
                                    public void setDateDialogListener(DatePicker fromdata, DialogInterface dialog, int i) {
                                        StringBuffer dateAndTime = new StringBuffer();
                                        // DatePicker months start at zero, hence the +1. Month
                                        // index 2 and day 7 are written as -03-07 after the year.
                                        dateAndTime.append(String.format("%d-%02d-%02d", fromdata.getYear(), fromdata.getMonth() + 1,fromdata.getDayOfMonth()));
                                        infor.setA01004(dateAndTime.toString());
                                        // The date is stored only in the record, so the whole list
                                        // is refreshed for the header to show it.
                                        recy.getAdapter().notifyDataSetChanged();
                                    }
                                }, "选择时间", "确定", "取消");
                            }

                            @Override
                            public void setRblistener(RatingBar rb, float rating, boolean fromUser, int position, CodeInfor code) {

                            }

                            @Override
                            public void setitemlistener(int position, CodeInfor codeinfor) {

                            }

                            @Override
                            public void setFootcommit() {
                                //只要判断每一个信息都填写完成就可以
                                if (!infor.getA01001().equals("")&& !infor.getA01002().equals("")&&!infor.getA01003().equals("")
                                        &&!infor.getA01004().equals("")&&!infor.getContent().equals("")){
                                    // This is reached only when A01001 to A01004 and the content
                                    // are non-empty. Scores are joined as id|score pairs separated
                                    // by "*": items A scored 5 and B scored 3 give "A|5*B|3". The
                                    // first item with an empty or "PKZB" score stops the commit
                                    // with a toast, before any request is sent.
                                    String  codefinal="";
                                    for (int i = 0; i <list.size() ; i++) {
                                        if (list.get(i).getCodeBS().equals("")||list.get(i).getCodeBS().equals("PKZB")){
                                            Toasty.info(context,"你的分没有打完",100,false).show();
                                            return;
                                        }else{
                                            if (codefinal.equals("")){
                                                codefinal=list.get(i).getCodeALLID()+"|"+list.get(i).getCodeBS();
                                            }else{
                                                codefinal=codefinal+"*"+list.get(i).getCodeALLID()+"|"+list.get(i).getCodeBS();
                                            }


                                        }
                                    }
                                    //说明可以开始吧数据封装起来提交到数据库当中
                                    FormBody commitBody =new FormBody.Builder().
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[0],userinfor.getRelKey()).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[1],infor.getA01002()).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[2],infor.getA01003()).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[3],infor.getA01001()).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[4],infor.getA01004()).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[5],infor.getA01005()).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[6],codefinal).
                                            add(OkHttpConstparas.InsertExecisesCourse_Arr[7],infor.getContent()).
                                            build();
                                    // Posts the header fields, the joined scores and the content.
                                    // Only code "0" gives feedback.
                                    OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.InsertExecisesCourse, commitBody, new OkHttpNetWork.ReturnStr() {
                                        @Override
                                        public void setStr(String datas, String code, String msg, String data) {
                                            if (code.equals("0")){
                                                Toasty.success(context,"提交成功").show();
                                                // Result 666 tells the opener that a new evaluation
                                                // was saved.
                                                setResult(666);
                                                finish();
                                            }
                                        }
                                    },context,true);
                                }else{
                                    Toasty.info(context,"你的内容没有填写完",100,false).show();
                                }

                            }
                        });
                    }

                }
            }
        },context,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result must be 666. The returned "infor" extra is an item whose id and
        // name become the record's A01001 fields, and the list is refreshed to show them.
        if (requestCode==666&&resultCode==666){
            if (data!=null){
                CodeInfor  codeinfor=data.getParcelableExtra("infor");
                infor.setA01001(codeinfor.getCodeALLID());
                infor.setA01001Text(codeinfor.getCodeAllName());
                recy.getAdapter().notifyDataSetChanged();
            }

        }

    }
}
