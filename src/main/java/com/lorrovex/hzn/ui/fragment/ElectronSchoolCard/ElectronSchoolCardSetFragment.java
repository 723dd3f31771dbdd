/*
 * Builds the settings page for an electronic school card as two four-column icon grids, one for
 * the whitelist and family numbers and one for card info, binding, unbinding and settings. Each
 * grid item's click is dispatched by its position to one method. Most actions first read "isBind"
 * from the inherited listener and either open a detail activity, passing the bound card's data
 * read from "binds", or show an alert. Binding and unbinding send requests through NetWorkManager
 * and report success back through listener.clickListener. The grid lists are fields filled once by
 * initData, so they outlive repeated calls to init.
 */
package com.lorrovex.hzn.ui.fragment.ElectronSchoolCard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.skapplication.Base.BaseFragment;
import com.example.skapplication.Bean.ElectronSchoolCardBean;
import com.example.skapplication.Bean.ResponseBean;
import com.example.skapplication.Network.NetWorkManager;
import com.example.skapplication.Network.base.BaseObserver;
import com.example.skapplication.Utils.ToastUtils;
import com.example.skapplication.Weight.CommonDialog;
import com.example.skapplication.Weight.CommonPopUpWindow;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.adapter.CommonRecyclerAdapter;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardFamilyNumberActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardInfoActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardSettingActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardWhiteListActivity;
import com.lorrovex.hzn.utils.RxUtils;
import com.lorrovex.hzn.yuanchen.ImageTitleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import network.Network;

/**
 * The adapters keep references to qqhList and cardList, so adding items and calling
 * notifyDataSetChanged is enough to show them.
 */
public class ElectronSchoolCardSetFragment extends BaseFragment {
    private RecyclerView rv_es_qqhManage, rv_es_cardManage;
    private final List<ImageTitleBean> qqhList = new ArrayList<>();
    private final List<ImageTitleBean> cardList = new ArrayList<>();
    /**
     * Guards initData so the menu items are added only once; the lists are fields, so a second
     * init would otherwise append duplicate entries.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayout() {
        return R.layout.fragment_electronschoolcard_set;
    }

    /**
     * Builds both grids with fresh adapters over the shared lists on every call, and loads the
     * items only the first time. On a later call the lists already hold their items, so the new
     * adapters show them at once.
     */
    @Override
    protected void init(View view) {
        rv_es_qqhManage = view.findViewById(R.id.rv_es_qqhManage);
        rv_es_qqhManage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_es_qqhManage.setAdapter(new CommonRecyclerAdapter(qqhList, R.layout.item_image_and_text, new int[]{R.id.iv_it_icon, R.id.tv_it_title}) {
            @Override
            protected void initItemView(ViewHolder holder, int i) {
                ImageView iv_it_icon = (ImageView) holder.views[0];
                TextView tv_it_title = (TextView) holder.views[1];
                iv_it_icon.setImageResource(qqhList.get(i).getIcon());
                tv_it_title.setText(qqhList.get(i).getTitle());
                // setTextSize with a bare float uses scaled pixels, so titles are 14sp.
                tv_it_title.setTextSize(14);
                // The action is chosen by adapter position, so the order of items added in
                // initData must match these indexes: 0 is the whitelist and 1 is family numbers.
                holder.itemView.setOnClickListener(view -> {
                    if (i == 0) {
                        whiteList();
                    } else if (i == 1) {
                        familyNumber();
                    }
                });
            }
        });


        rv_es_cardManage = view.findViewById(R.id.rv_es_cardManage);
        rv_es_cardManage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_es_cardManage.setAdapter(new CommonRecyclerAdapter(cardList, R.layout.item_image_and_text, new int[]{R.id.iv_it_icon, R.id.tv_it_title}) {
            @Override
            protected void initItemView(ViewHolder holder, int i) {
                ImageView iv_it_icon = (ImageView) holder.views[0];
                TextView tv_it_title = (TextView) holder.views[1];
                iv_it_icon.setImageResource(cardList.get(i).getIcon());
                tv_it_title.setText(cardList.get(i).getTitle());
                tv_it_title.setTextSize(14);
                // Position mapping for the card grid: 0 shows card info, 1 binds, 2 unbinds and 3
                // opens settings; reordering cardList in initData changes which action each icon
                // runs.
                holder.itemView.setOnClickListener(view -> {
                    if (i == 0) {
                        showSchoolCard();
                    } else if (i == 1) {
                        bindSchoolCard();
                    } else if (i == 2) {
                        unbindSchoolCard();
                    } else if (i == 3) {
                        setSchoolCard();
                    }
                });
            }
        });

        if (isFirst) {
            initData();
            isFirst = false;
        }
    }

    /**
     * Must run after both adapters are set in init, because requireNonNull would throw if
     * getAdapter returned null.
     */
    public void initData() {
        qqhList.add(new ImageTitleBean("白名单管理", R.mipmap.icon_phone));
        qqhList.add(new ImageTitleBean("亲情号管理", R.mipmap.person_list));
        Objects.requireNonNull(rv_es_qqhManage.getAdapter()).notifyDataSetChanged();

        // Four items fill exactly one row of the four-column grid; the first list above has two
        // items and leaves two cells empty.
        cardList.add(new ImageTitleBean("校牌信息", R.mipmap.icon_schoolcard));
        cardList.add(new ImageTitleBean("绑定校牌", R.mipmap.icon_bind));
        cardList.add(new ImageTitleBean("解绑校牌", R.mipmap.icon_unbind));
        cardList.add(new ImageTitleBean("校牌设置", R.mipmap.order_setting));
        Objects.requireNonNull(rv_es_cardManage.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Opens the whitelist screen for the bound card, passing only its IMEI; without a binding it
     * shows an alert whose button just closes it.
     */
    public void whiteList() {
        if (listener.getValue("isBind").equals("true")) {
            // "binds" is cast to ListDTO here, so whatever stores that value must store a ListDTO
            // whenever "isBind" is "true".
            ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) listener.getValue("binds");
            String imei = model.getImei();
            Intent intent = new Intent(getContext(), ElectronSchoolCardWhiteListActivity.class);
            intent.putExtra("imei", imei);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("未绑定校牌，不能查看白名单")
                    .setPositiveButton("确定", (di, i) -> {
                        di.cancel();
                    })
                    .show();
        }
    }

    /**
     * Same pattern as whiteList, opening the family number screen with the bound card's IMEI.
     */
    public void familyNumber() {
        if (listener.getValue("isBind").equals("true")) {
            ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) listener.getValue("binds");
            String imei = model.getImei();
            Intent intent = new Intent(getContext(), ElectronSchoolCardFamilyNumberActivity.class);
            intent.putExtra("imei", imei);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("未绑定校牌，不能查看亲情号及SOS号码")
                    .setPositiveButton("确定", (di, i) -> {
                        di.cancel();
                    })
                    .show();
        }
    }

    /**
     * Passes the "model" value as a String and the whole ListDTO as "info"; putExtra accepts the
     * ListDTO only because it is Serializable or Parcelable.
     */
    public void showSchoolCard() {
        if (listener.getValue("isBind").equals("true")) {
            Intent intent = new Intent(getContext(), ElectronSchoolCardInfoActivity.class);
            ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) listener.getValue("binds");
            intent.putExtra("model", (String) listener.getValue("model"));
            intent.putExtra("info", model);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("未绑定校牌")
                    .setPositiveButton("确定", (di, i) -> {
                        di.cancel();
                    })
                    .show();
        }
    }

    /**
     * Asks for confirmation before unbinding; only the positive button sends the request, using
     * the bound card's key.
     */
    public void unbindSchoolCard() {
        if (listener.getValue("isBind").equals("true")) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("是否解绑校牌")
                    .setPositiveButton("确定", (di, i) -> {
                        ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) listener.getValue("binds");
                        unbindElectronSchoolCard(model.getKey());
                    })
                    .setNegativeButton("取消", (di, i) -> {
                        di.cancel();
                    }).show();
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("未绑定校牌")
                    .setPositiveButton("确定", (di, i) -> {
                        di.cancel();
                    })
                    .show();
        }
    }

    /**
     * The only card action not gated on "isBind": the same dialog either binds a new card or, when
     * already bound, is pre-filled so the user edits the existing one. The CommonDialog instance
     * is not kept; initContent wires up its views.
     */
    public void bindSchoolCard() {
        new CommonDialog(getContext(), R.layout.dialog_electronschoolcard_bind, 1000) {
            @Override
            public void initContent(Dialog dialog, View view) {
                EditText et_eb_name = view.findViewById(R.id.et_eb_name);
                EditText et_eb_imei = view.findViewById(R.id.et_eb_imei);
                LinearLayout ll_eb_type = view.findViewById(R.id.ll_eb_type);
                TextView tv_eb_type = view.findViewById(R.id.tv_eb_type);
                EditText et_eb_phone = view.findViewById(R.id.et_eb_phone);
                EditText et_eb_ic = view.findViewById(R.id.et_eb_ic);
                TextView tv_eb_bind = view.findViewById(R.id.tv_eb_bind);
                TextView tv_eb_cancel = view.findViewById(R.id.tv_eb_cancel);

                // Pre-fills every field from the bound ListDTO. The type code is shown as its
                // label, e.g. "03" becomes 彩色小屏; a code outside 01 to 05 leaves the type text
                // unchanged.
                if (ElectronSchoolCardSetFragment.this.listener.getValue("isBind").equals("true")) {
                    ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) ElectronSchoolCardSetFragment.this.listener.getValue("binds");
                    et_eb_name.setText(model.getName());
                    et_eb_imei.setText(model.getImei());
                    switch (model.getType()) {
                        case "01":
                            tv_eb_type.setText("无屏");
                            break;
                        case "02":
                            tv_eb_type.setText("黑白小屏");
                            break;
                        case "03":
                            tv_eb_type.setText("彩色小屏");
                            break;
                        case "04":
                            tv_eb_type.setText("彩色大屏");
                            break;
                        case "05":
                            tv_eb_type.setText("彩色大屏智能");
                            break;
                    }
                    et_eb_phone.setText(model.getSim());
                    et_eb_ic.setText(model.getCard());
                }


                // Label order here has to line up with the codes 01 to 05 used when pre-filling
                // above and when mapping back on submit.
                List<String> typeList = new ArrayList<>();
                typeList.add("无屏");
                typeList.add("黑白小屏");
                typeList.add("彩色小屏");
                typeList.add("彩色大屏");
                typeList.add("彩色大屏智能");

                // Each tap on the type row creates a new popup anchored to the row and as wide as
                // it; picking an entry copies its label into tv_eb_type and closes the popup.
                ll_eb_type.setOnClickListener(v -> {
                    CommonPopUpWindow<String> commonPopUpWindow = new CommonPopUpWindow<>(ElectronSchoolCardSetFragment.this.getContext());
                    commonPopUpWindow.startSimplePopUpWindow(ll_eb_type, typeList, ll_eb_type.getWidth());
                    commonPopUpWindow.setListener((popupWindow, item, position) -> {
                        tv_eb_type.setText(typeList.get(position));
                        popupWindow.dismiss();
                    });
                });

                // Checks fields in order (name, IMEI, type, phone), stopping at the first empty
                // one with a toast and leaving the dialog open. The IC card number is optional and
                // may be sent empty.
                tv_eb_bind.setOnClickListener(v -> {
                    final String name = et_eb_name.getText().toString();
                    if (name.equals("")) {
                        ToastUtils.show(ElectronSchoolCardSetFragment.this.getContext(), "名称不能为空");
                        return;
                    }
                    final String imei = et_eb_imei.getText().toString();
                    if (imei.equals("")) {
                        ToastUtils.show(ElectronSchoolCardSetFragment.this.getContext(), "设备串号不能为空");
                        return;
                    }
                    // Converts the shown label back to its code, e.g. 彩色大屏 gives "04". An empty
                    // type stops the submit, while any other text not in the list is sent as an
                    // empty code.
                    String type;
                    if (tv_eb_type.getText().toString().equals("无屏")) {
                        type = "01";
                    } else if (tv_eb_type.getText().toString().equals("黑白小屏")) {
                        type = "02";
                    } else if (tv_eb_type.getText().toString().equals("彩色小屏")) {
                        type = "03";
                    } else if (tv_eb_type.getText().toString().equals("彩色大屏")) {
                        type = "04";
                    } else if (tv_eb_type.getText().toString().equals("彩色大屏智能")) {
                        type = "05";
                    } else if (tv_eb_type.getText().toString().equals("")) {
                        ToastUtils.show(ElectronSchoolCardSetFragment.this.getContext(), "类型不能为空");
                        return;
                    } else {
                        type = "";
                    }
                    final String phone = et_eb_phone.getText().toString();
                    if (phone.equals("")) {
                        ToastUtils.show(ElectronSchoolCardSetFragment.this.getContext(), "电话号码不能为空");
                        return;
                    }
                    final String ic = et_eb_ic.getText().toString();

                    // The dialog is handed over so it is closed only once the server reports
                    // success.
                    ElectronSchoolCardSetFragment.this.bindElectronSchoolCard(name, imei, type, phone, ic, dialog);
                });
                tv_eb_cancel.setOnClickListener(v -> {
                    dialog.cancel();
                });
            }
        };
    }

    public void setSchoolCard() {
        if (listener.getValue("isBind").equals("true")) {
            ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) listener.getValue("binds");
            String imei = model.getImei();
            Intent intent = new Intent(getContext(), ElectronSchoolCardSettingActivity.class);
            intent.putExtra("model", (String) listener.getValue("model"));
            intent.putExtra("alert", ((ElectronSchoolCardBean.ListDTO) listener.getValue("binds")).getRemindWhenClose());
            intent.putExtra("imei", imei);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("未绑定校牌, 不能进行设置")
                    .setPositiveButton("确定", (di, i) -> {
                        di.cancel();
                    })
                    .show();
        }
    }

    /**
     * Sends a bind request. key is empty for a new binding and holds the bound card's key when one
     * exists, which is how the same call serves both binding and editing.
     */
    public void bindElectronSchoolCard(String name, String imei, String type, String phone, String ic, Dialog dialog) {
        String key = "";
        if (listener.getValue("isBind").equals("true")) {
            ElectronSchoolCardBean.ListDTO model = (ElectronSchoolCardBean.ListDTO) listener.getValue("binds");
            key = model.getKey();
        }
        // keyList and valueList are parallel arrays: each key pairs with the value at the same
        // index, so both must keep the same length and order, nine entries here.
        final String[] keyList = new String[]{"relkey", "key", "model", "student", "name", "imei", "type", "sim", "iccard"};
        final Object[] valueList = new Object[]{listener.getValue("relkey"), key, listener.getValue("model"), listener.getValue("student"), name, imei, type, phone, ic};
        // Both the request and its handling go through RxUtils.rxSchedulerHelper with this
        // fragment; the responses below call getContext and listener.
        NetWorkManager.getRequest().bindElectronSchoolCard(Network.setParam(keyList, valueList, 0))
                .compose(RxUtils.rxSchedulerHelper(this, true))
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean baseBean) {
                        // Code 0 means success: show the server message, close the dialog and call
                        // listener.clickListener with 0 and an empty JSONObject. Any other code
                        // shows the message and keeps the dialog open so the input can be
                        // corrected.
                        if (baseBean.getCode() == 0) {
                            ToastUtils.show(getContext(), baseBean.getMessage());
                            dialog.cancel();
                            listener.clickListener(0, new JSONObject());
                        } else {
                            ToastUtils.show(getContext(), baseBean.getMessage());
                        }

                    }

                    // On failure the exception message is toasted and the dialog stays open.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtils.show(getContext(), e.getMessage());
                    }
                });
    }

    /**
     * Unbinds the card with this key, sending only "relkey" and the key itself. The confirmation
     * AlertDialog closes on its own when its button is pressed, so no dialog is passed in here.
     */
    public void unbindElectronSchoolCard(String key) {
        final String[] keyList = new String[]{"relkey", "key"};
        final Object[] valueList = new Object[]{listener.getValue("relkey"), key};
        NetWorkManager.getRequest().unbindElectronSchoolCard(Network.setParam(keyList, valueList, 19))
                .compose(RxUtils.rxSchedulerHelper(this, true))
                .subscribe(new BaseObserver<ResponseBean>() {
                    @Override
                    protected void onSuccess(ResponseBean baseBean) {
                        // Success follows the same rule as binding: code 0 shows the message and
                        // calls listener.clickListener with 0 and an empty JSONObject; any other
                        // code only shows the message.
                        if (baseBean.getCode() == 0) {
                            ToastUtils.show(getContext(), baseBean.getMessage());
                            listener.clickListener(0, new JSONObject());
                        } else {
                            ToastUtils.show(getContext(), baseBean.getMessage());
                        }
                    }

                    // Network or parse failures show the exception message and change nothing
                    // else.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        ToastUtils.show(getContext(), e.getMessage());
                    }
                });
    }
}
