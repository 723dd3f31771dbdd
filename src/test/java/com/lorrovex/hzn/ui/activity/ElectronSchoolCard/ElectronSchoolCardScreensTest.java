package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.example.skapplication.Bean.ElectronSchoolCardBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The screens the card fragment opens with the bound card: its info, its setting, its white list. */
@RunWith(RobolectricTestRunner.class)
public class ElectronSchoolCardScreensTest {

    @Test
    public void showTheCardSaveItsSettingAndAddToItsWhiteList() throws Exception {
        TestServer.get().reset();
        SignIn.signIn();
        JsonObject card = TestServer.get().data().getAsJsonArray("schoolCards").get(0).getAsJsonObject();
        ElectronSchoolCardBean.ListDTO info = new Gson().fromJson(card, ElectronSchoolCardBean.ListDTO.class);
        ElectronSchoolCardInfoActivity shown = Robolectric.buildActivity(ElectronSchoolCardInfoActivity.class,
                new Intent().putExtra("model", "XJ").putExtra("info", info)).setup().get();
        assertEquals("名称：王小红的校牌\nIMEI：860000000000001\n类型：彩色小屏\nSIM卡号：13800000001\nIC卡号：IC0001",
                texts(shown.findViewById(android.R.id.content)).get(0));

        ElectronSchoolCardSettingActivity setting = Robolectric.buildActivity(ElectronSchoolCardSettingActivity.class, new Intent()
                .putExtra("model", "XJ").putExtra("alert", info.getRemindWhenClose()).putExtra("imei", info.getImei())).setup().get();
        CompoundButton alert = setting.findViewById(R.id.sw_es_alert);
        assertTrue(alert.isChecked());
        alert.performClick();
        waitUntil(() -> card.get("remindWhenClose").getAsString().equals("0"));

        ElectronSchoolCardWhiteListActivity white = Robolectric.buildActivity(ElectronSchoolCardWhiteListActivity.class,
                new Intent().putExtra("imei", info.getImei())).setup().get();
        View list = white.findViewById(R.id.rv_ew_list);
        waitUntil(() -> texts(list).contains("班主任"));
        white.findViewById(R.id.tv_ew_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_ea_name)).setText("校医");
        ((EditText) d.findViewById(R.id.et_ea_number)).setText("13900000010");
        d.findViewById(R.id.tv_ea_add).performClick();
        waitUntil(() -> texts(list).contains("13900000010"));
        assertEquals("[{\"name\":\"班主任\",\"number\":\"13900000009\"},{\"name\":\"校医\",\"number\":\"13900000010\"}]",
                card.get("whiteList").toString());
    }
}
