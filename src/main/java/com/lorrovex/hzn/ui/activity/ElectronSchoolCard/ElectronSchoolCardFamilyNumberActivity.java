/*
 * Shows and edits a school card's SOS number and three family numbers. On start it takes the first
 * locally stored user, reads the card's imei from the intent, fetches the current numbers from the
 * server, and fills both the on-screen fields and four in-memory fields (sos and family1 to
 * family3). Each edit icon opens a dialog prefilled from its matching field. Confirming non-empty
 * input replaces that field with a new object, updates the screen and reveals the submit button.
 * Submit sends every non-null field to the server and, on success, fetches again, so the screen
 * and fields are reloaded from the server's copy.
 */
package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.skapplication.Base.BaseActivity;
import com.example.skapplication.Bean.ElectronSchoolCardFamilyNumberBean;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Network.NetWorkManager;
import com.example.skapplication.Network.base.BaseObserver;
import com.example.skapplication.Utils.ToastUtils;
import com.example.skapplication.Weight.CommonDialog;
import com.google.gson.Gson;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.databinding.ActivityElectronschoolcardFamilynumberBinding;
import com.lorrovex.hzn.gen.GreenDaoManager;
import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.utils.RxUtils;

import es.dmoral.toasty.Toasty;

import network.Network;

public class ElectronSchoolCardFamilyNumberActivity extends BaseActivity {

    private final boolean setting = true;
    private UserInfor userInfor;
    private String imei;
    private ActivityElectronschoolcardFamilynumberBinding viewBinding;

    /**
     * Null until the fetch returns an SOS entry or the user confirms one in the dialog. Submit
     * sends it only when it is non-null.
     */
    private ElectronSchoolCardFamilyNumberBean.SosDTO sos;   //sos号码

    /**
     * Slots 1 to 3 match the serialNo values "1", "2" and "3" that come back from the fetch and
     * the numbers 1, 2 and 3 sent on submit. A slot that is still null is left out of the
     * submitted list.
     */
    private ElectronSchoolCardFamilyNumberBean.FamilyDTO family1;   //亲情号码1
    private ElectronSchoolCardFamilyNumberBean.FamilyDTO family2;   //亲情号码2
    private ElectronSchoolCardFamilyNumberBean.FamilyDTO family3;   //亲情号码3

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the first stored user is used. If the table is empty, no layout is set, no listener
        // is attached and no request is made; the only visible result is the error toast.
        if (GreenDaoManager.getInstance().getSession().getUserInforDao().queryBuilder().list().size() > 0) {
            userInfor = GreenDaoManager.getInstance().getSession().getUserInforDao().queryBuilder().list().get(0);
            // The binding must exist before initView and initListener, because both the fetch
            // callback and every listener write to its views.
            viewBinding = ActivityElectronschoolcardFamilynumberBinding.inflate(getLayoutInflater());
            setContentView(viewBinding.getRoot());
            // The imei is read before initView because the fetch in initView sends it straight
            // away. Both the fetch and the submit target this card.
            imei = getIntent().getStringExtra("imei");
            initView();
            initListener();
        } else {
            Toasty.error(ElectronSchoolCardFamilyNumberActivity.this, "用户数据异常").show();
        }
    }

    public void initView() {
        getElectronSchoolCardFamilyNumber();
    }

    public void initListener() {
        viewBinding.ivEfBack.setOnClickListener(view -> {     //返回
            finish();
        });
        viewBinding.ivEfSOSEdit.setOnClickListener(view -> {   //编辑sos号码
            // All four edit dialogs are built the same way. Each one looks up its views inside the
            // inflated dialog layout, not in the activity's layout.
            new CommonDialog(ElectronSchoolCardFamilyNumberActivity.this, R.layout.dialog_electronschoolcard_addsos, 1000) {
                @Override
                public void initContent(Dialog dialog, View view) {
                    EditText et_ea_sosNumber = view.findViewById(R.id.et_ea_sosNumber);
                    TextView tv_ea_add = view.findViewById(R.id.tv_ea_add);
                    TextView tv_ea_cancel = view.findViewById(R.id.tv_ea_cancel);
                    // Prefills the field with the current SOS number when one is known, so
                    // confirming without changes keeps that value.
                    if (sos != null){
                        et_ea_sosNumber.setText(sos.getNumber());
                    }
                    tv_ea_add.setOnClickListener(v -> {    //确定
                        // Only a completely empty string is rejected. Input made of spaces passes
                        // this check and is accepted as a number.
                        if (et_ea_sosNumber.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "号码不能为空");
                            return;
                        }
                        // A fresh object replaces the old one, so it carries only the number typed
                        // here. That is also the only SOS property the submit sends.
                        sos = new ElectronSchoolCardFamilyNumberBean.SosDTO();
                        sos.setNumber(et_ea_sosNumber.getText().toString());
                        viewBinding.tvEfSOSNumber.setText(sos.getNumber());
                        // The change exists only in memory and on screen until the submit button
                        // is pressed; closing the screen first discards it.
                        viewBinding.tvEfSubmit.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    });

                    tv_ea_cancel.setOnClickListener(v -> {  //取消
                        dialog.cancel();
                    });
                }
            };
        });
        viewBinding.ivEfEdit1.setOnClickListener(view -> {   //编辑亲情号码1
            // Slots 1 to 3 share one dialog layout. They differ only in which field they read,
            // which field they replace, and which screen views they update.
            new CommonDialog(ElectronSchoolCardFamilyNumberActivity.this, R.layout.dialog_electronschoolcard_addwhite, 1000) {
                @Override
                public void initContent(Dialog dialog, View view) {
                    EditText et_ea_name = view.findViewById(R.id.et_ea_name);
                    EditText et_ea_number = view.findViewById(R.id.et_ea_number);
                    TextView tv_ea_add = view.findViewById(R.id.tv_ea_add);
                    TextView tv_ea_cancel = view.findViewById(R.id.tv_ea_cancel);
                    if (family1 != null) {
                        et_ea_name.setText(family1.getFamilyName());
                        et_ea_number.setText(family1.getFamilyNumber());
                    }
                    tv_ea_add.setOnClickListener(v -> {    //确定
                        // The name is checked before the number, so when both are empty only the
                        // name message is shown.
                        if (et_ea_name.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "名称不能为空");
                            return;
                        }
                        if (et_ea_number.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "号码不能为空");
                            return;
                        }
                        // A new object drops any other properties the fetched entry had. Only the
                        // name and number set here are sent on submit, together with the slot
                        // number.
                        family1 = new ElectronSchoolCardFamilyNumberBean.FamilyDTO();
                        family1.setFamilyName(et_ea_name.getText().toString());
                        family1.setFamilyNumber(et_ea_number.getText().toString());
                        viewBinding.tvEfName1.setText(family1.getFamilyName());
                        viewBinding.tvEfNumber1.setText(family1.getFamilyNumber());
                        viewBinding.tvEfSubmit.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    });

                    tv_ea_cancel.setOnClickListener(v -> {  //取消
                        dialog.cancel();
                    });
                }
            };
        });
        viewBinding.ivEfEdit2.setOnClickListener(view -> {   //编辑亲情号码2
            // Same flow as slot 1, but it reads and writes family2 and the second row of views.
            new CommonDialog(ElectronSchoolCardFamilyNumberActivity.this, R.layout.dialog_electronschoolcard_addwhite, 1000) {
                @Override
                public void initContent(Dialog dialog, View view) {
                    EditText et_ea_name = view.findViewById(R.id.et_ea_name);
                    EditText et_ea_number = view.findViewById(R.id.et_ea_number);
                    TextView tv_ea_add = view.findViewById(R.id.tv_ea_add);
                    TextView tv_ea_cancel = view.findViewById(R.id.tv_ea_cancel);
                    if (family2 != null) {
                        et_ea_name.setText(family2.getFamilyName());
                        et_ea_number.setText(family2.getFamilyNumber());
                    }
                    tv_ea_add.setOnClickListener(v -> {    //确定
                        if (et_ea_name.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "名称不能为空");
                            return;
                        }
                        if (et_ea_number.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "号码不能为空");
                            return;
                        }
                        family2 = new ElectronSchoolCardFamilyNumberBean.FamilyDTO();
                        family2.setFamilyName(et_ea_name.getText().toString());
                        family2.setFamilyNumber(et_ea_number.getText().toString());
                        viewBinding.tvEfName2.setText(family2.getFamilyName());
                        viewBinding.tvEfNumber2.setText(family2.getFamilyNumber());
                        viewBinding.tvEfSubmit.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    });

                    tv_ea_cancel.setOnClickListener(v -> {  //取消
                        dialog.cancel();
                    });
                }
            };
        });
        viewBinding.ivEfEdit3.setOnClickListener(view -> {   //编辑亲情号码3
            // Same flow as slot 1, but it reads and writes family3 and the third row of views.
            new CommonDialog(ElectronSchoolCardFamilyNumberActivity.this, R.layout.dialog_electronschoolcard_addwhite, 1000) {
                @Override
                public void initContent(Dialog dialog, View view) {
                    EditText et_ea_name = view.findViewById(R.id.et_ea_name);
                    EditText et_ea_number = view.findViewById(R.id.et_ea_number);
                    TextView tv_ea_add = view.findViewById(R.id.tv_ea_add);
                    TextView tv_ea_cancel = view.findViewById(R.id.tv_ea_cancel);
                    if (family3 != null) {
                        et_ea_name.setText(family3.getFamilyName());
                        et_ea_number.setText(family3.getFamilyNumber());
                    }
                    tv_ea_add.setOnClickListener(v -> {    //确定
                        if (et_ea_name.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "名称不能为空");
                            return;
                        }
                        if (et_ea_number.getText().toString().equals("")) {
                            ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, "号码不能为空");
                            return;
                        }
                        family3 = new ElectronSchoolCardFamilyNumberBean.FamilyDTO();
                        family3.setFamilyName(et_ea_name.getText().toString());
                        family3.setFamilyNumber(et_ea_number.getText().toString());
                        viewBinding.tvEfName3.setText(family3.getFamilyName());
                        viewBinding.tvEfNumber3.setText(family3.getFamilyNumber());
                        viewBinding.tvEfSubmit.setVisibility(View.VISIBLE);
                        dialog.cancel();
                    });

                    tv_ea_cancel.setOnClickListener(v -> {  //取消
                        dialog.cancel();
                    });
                }
            };
        });
        viewBinding.tvEfSubmit.setOnClickListener(view -> {      //提交
            // Sends the current in-memory values for all four slots, including any that were never
            // edited.
            setElectronSchoolCardFamilyNumber();
        });
    }

    /**
     * 获取亲情号码
     */
    public void getElectronSchoolCardFamilyNumber() {
        // The names and values are parallel arrays: the entry at each index of name is paired with
        // the entry at the same index of obj.
        String[] name = {"relkey", "imei"};
        Object[] obj = {userInfor.getRelKey(), imei};
        NetWorkManager.getRequest().getElectronSchoolCardFamilyNumber(Network.setParam(name, obj, 10)).compose(RxUtils.rxSchedulerHelper(ElectronSchoolCardFamilyNumberActivity.this, true)).subscribe(new BaseObserver<ResponseBean>() {
            @Override
            protected void onSuccess(ResponseBean baseBean) {     //成功
                // A code of 0 means success. Any other code leaves the fields and screen unchanged
                // and shows the server's message instead.
                if (baseBean.getCode() == 0) {
                    JSONObject data = baseBean.getData();
                    // The data object is turned back into a JSON string so that Gson can map it
                    // onto the bean.
                    ElectronSchoolCardFamilyNumberBean electronSchoolCardFamilyNumberBean = new Gson().fromJson(data.toString(), ElectronSchoolCardFamilyNumberBean.class);
                    // Only the first SOS entry is used, and any further entries are ignored.
                    if (electronSchoolCardFamilyNumberBean.getSos().size() > 0) {
                        sos = electronSchoolCardFamilyNumberBean.getSos().get(0);
                        // A null or empty number still becomes the stored sos, but the text view
                        // keeps whatever it showed before.
                        if (sos.getNumber() != null && !sos.getNumber().equals("")){
                            viewBinding.tvEfSOSNumber.setText(sos.getNumber());
                        }
                    }
                    if (electronSchoolCardFamilyNumberBean.getFamily().size() > 0) {
                        // Entries are matched by serialNo rather than by their position in the
                        // list. For example, the list [{serialNo "3"}, {serialNo "1"}] fills slot
                        // 3 first and then slot 1. A serialNo other than "1", "2" or "3" is
                        // skipped, and when two entries share a serialNo, the later one wins. A
                        // slot with no matching entry keeps its earlier value.
                        for (int i = 0; i < electronSchoolCardFamilyNumberBean.getFamily().size(); i++) {
                            ElectronSchoolCardFamilyNumberBean.FamilyDTO familyDTO = electronSchoolCardFamilyNumberBean.getFamily().get(i);
                            switch (familyDTO.getSerialNo()) {
                                case "1":
                                    family1 = familyDTO;
                                    viewBinding.tvEfName1.setText(familyDTO.getFamilyName());
                                    viewBinding.tvEfNumber1.setText(familyDTO.getFamilyNumber());
                                    break;
                                case "2":
                                    family2 = familyDTO;
                                    viewBinding.tvEfName2.setText(familyDTO.getFamilyName());
                                    viewBinding.tvEfNumber2.setText(familyDTO.getFamilyNumber());
                                    break;
                                case "3":
                                    family3 = familyDTO;
                                    viewBinding.tvEfName3.setText(familyDTO.getFamilyName());
                                    viewBinding.tvEfNumber3.setText(familyDTO.getFamilyNumber());
                                    break;
                            }
                        }
                    }
                } else
                    ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, baseBean.getMessage());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {
                // A network failure leaves the fields as they were, so the dialogs still prefill
                // from any earlier values.
                ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this,"网络异常请重试");
            }
        });
    }

    /**
     * 设置亲情号码
     */
    public void setElectronSchoolCardFamilyNumber() {
        // Either list can end up empty when no slot has a value, and the request is still sent in
        // that case.
        JSONArray sosNumberList = new JSONArray();
        JSONArray familyNumberList = new JSONArray();
        if (sos != null){
            JSONObject sosJson = new JSONObject();
            sosJson.put("number", sos.getNumber());
            sosNumberList.add(sosJson);
        }
        if (family1 != null){
            JSONObject family = new JSONObject();
            // The serialNo goes out as a number here, although the fetch compares it as the
            // strings "1" to "3".
            family.put("serialNo", 1);
            family.put("familyName", family1.getFamilyName());
            family.put("familyNumber", family1.getFamilyNumber());
            familyNumberList.add(family);
        }
        if (family2 != null){
            JSONObject family = new JSONObject();
            family.put("serialNo", 2);
            family.put("familyName", family2.getFamilyName());
            family.put("familyNumber", family2.getFamilyNumber());
            familyNumberList.add(family);
        }
        if (family3 != null){
            JSONObject family = new JSONObject();
            family.put("serialNo", 3);
            family.put("familyName", family3.getFamilyName());
            family.put("familyNumber", family3.getFamilyNumber());
            familyNumberList.add(family);
        }

        // The key order matches the order of the obj array, so the two lists line up with their
        // names.
        String[] name = {"relkey", "imei", "familyNumberList", "sosNumberList"};
        Object[] obj = {userInfor.getRelKey(), imei, familyNumberList, sosNumberList};
        NetWorkManager.getRequest().setElectronSchoolCardFamilyNumber(Network.setParam(name, obj,2)).compose(RxUtils.rxSchedulerHelper(ElectronSchoolCardFamilyNumberActivity.this, true)).subscribe(new BaseObserver<ResponseBean>() {
            @Override
            protected void onSuccess(ResponseBean baseBean) {     //成功
                if (baseBean.getCode() == 0) {
                    // Fetching again makes the screen and the four fields reflect what the server
                    // actually stored, not just what was typed.
                    getElectronSchoolCardFamilyNumber();
                } else
                    ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this, baseBean.getMessage());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {
                // On failure the edited values stay in memory, so pressing submit again resends
                // them unchanged.
                ToastUtils.show(ElectronSchoolCardFamilyNumberActivity.this,"网络异常请重试");
            }
        });
    }
}
