/*
 * Tests the tiles of the school-card fragment inside ElectronSchoolCardActivity, opened for a
 * student with model "XJ" against a freshly reset, signed-in test server. One test binds a card
 * through the bind dialog, edits it, checks the intent each other tile starts, and unbinds it
 * after a confirmation. Another checks that for a student with no card every tile except binding
 * shows an alert and starts nothing. A third checks that binding needs a type and that a server
 * refusal keeps the dialog open. Server state is read from the schoolCards array and screen state
 * through a.getValue.
 */
package com.lorrovex.hzn.ui.fragment.ElectronSchoolCard;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.skapplication.Bean.ElectronSchoolCardBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.Screens;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardFamilyNumberActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardInfoActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardSettingActivity;
import com.lorrovex.hzn.ui.activity.ElectronSchoolCard.ElectronSchoolCardWhiteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElectronSchoolCardSetFragmentTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every test starts from the same seed data.
        TestServer.get().reset();
        SignIn.signIn();
    }

    /** The card screen of a student, as the program opens it, with the fragment's tiles shown. */
    private static ElectronSchoolCardActivity open(String student) {
        // The student and model travel as intent extras; the helper waits until the fragment's
        // tile label appears in the decor view.
        Intent intent = new Intent().putExtra("student", student).putExtra("model", "XJ");
        ElectronSchoolCardActivity a = Robolectric.buildActivity(ElectronSchoolCardActivity.class, intent).setup().get();
        waitUntil(() -> Screens.find(a.getWindow().getDecorView(), "校牌设置") != null);
        return a;
    }

    private static void tap(Activity a, String tile) {
        ((View) Screens.find(a.getWindow().getDecorView(), tile).getParent()).performClick();
        // Idling the main looper runs the posted work, so dialogs or started activities exist when
        // tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent opened(Activity a, String tile, Class<?> screen) {
        tap(a, tile);
        // Consumes the shadow's next started intent and asserts which activity class it targets.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static JsonObject card(String student) {
        // Searches by student; returns null when the student has no card, which the unbind and
        // refusal checks rely on.
        for (JsonElement e : TestServer.get().data().getAsJsonArray("schoolCards")) {
            if (e.getAsJsonObject().get("student").getAsString().equals(student)) return e.getAsJsonObject();
        }
        return null;
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Picks a type in the bind dialog's drop-down list by its position. */
    private static void pickType(Dialog d, int position) {
        // Clicking the type row opens a popup window whose content view is the ListView; the item
        // is picked by position, with the position also passed as its id.
        d.findViewById(R.id.ll_eb_type).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
    }

    @Test
    public void bindsEditsOpensTheOthersAndUnbindsAStudentsCard() {
        ElectronSchoolCardActivity a = open("S0003");
        tap(a, "绑定校牌");
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.et_eb_name, "陈小刚的校牌");
        type(d, R.id.et_eb_imei, "860000000000003");
        // Position 3 in the type list is stored on the server as type "04" and shows as 彩色大屏 when
        // the dialog reopens, as the checks below assert.
        pickType(d, 3);
        type(d, R.id.et_eb_phone, "13800000003");
        type(d, R.id.et_eb_ic, "IC0003");
        d.findViewById(R.id.tv_eb_bind).performClick();
        // isBind is compared as the string "true" and changes only after the server answers, hence
        // the wait.
        waitUntil(() -> "true".equals(a.getValue("isBind")));
        assertFalse(d.isShowing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject card = card("S0003");
        // The key is kept to prove later that editing updates this same record.
        String key = card.get("key").getAsString();
        // All stored fields are joined into one string, so a single assertion shows every mismatch
        // at once.
        assertEquals("XJ 陈小刚的校牌 860000000000003 04 13800000003 IC0003", card.get("model").getAsString() + " " + card.get("name").getAsString()
                + " " + card.get("imei").getAsString() + " " + card.get("type").getAsString() + " " + card.get("sim").getAsString() + " " + card.get("card").getAsString());

        // editing starts from the bound card and changes it in place
        tap(a, "绑定校牌");
        // Tapping the bind tile again on a bound student opens a dialog prefilled from the stored
        // card.
        Dialog e = ShadowDialog.getLatestDialog();
        assertEquals("彩色大屏", ((TextView) e.findViewById(R.id.tv_eb_type)).getText().toString());
        assertEquals("860000000000003", ((TextView) e.findViewById(R.id.et_eb_imei)).getText().toString());
        type(e, R.id.et_eb_phone, "13800000033");
        e.findViewById(R.id.tv_eb_bind).performClick();
        waitUntil(() -> "13800000033".equals(((ElectronSchoolCardBean.ListDTO) a.getValue("binds")).getSim()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An unchanged key shows the edit changed the existing record rather than adding one.
        assertEquals(key, card("S0003").get("key").getAsString());
        assertEquals("13800000033", card("S0003").get("sim").getAsString());

        // The whitelist and family-number screens each receive the card's IMEI under "imei".
        assertEquals("860000000000003", opened(a, "白名单管理", ElectronSchoolCardWhiteListActivity.class).getStringExtra("imei"));
        assertEquals("860000000000003", opened(a, "亲情号管理", ElectronSchoolCardFamilyNumberActivity.class).getStringExtra("imei"));
        Intent info = opened(a, "校牌信息", ElectronSchoolCardInfoActivity.class);
        // The info screen gets the model and the whole card object as a Serializable under "info".
        assertEquals("XJ " + key, info.getStringExtra("model") + " " + ((ElectronSchoolCardBean.ListDTO) info.getSerializableExtra("info")).getKey());
        Intent setting = opened(a, "校牌设置", ElectronSchoolCardSettingActivity.class);
        // The settings screen gets model, "alert" and imei as string extras, expected here as XJ,
        // 0 and the IMEI.
        assertEquals("XJ 0 860000000000003", setting.getStringExtra("model") + " " + setting.getStringExtra("alert") + " " + setting.getStringExtra("imei"));

        // unbinding asks first
        tap(a, "解绑校牌");
        // The negative button leaves the stored card in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(card("S0003") != null);
        tap(a, "解绑校牌");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "false".equals(a.getValue("isBind")));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertNull(card("S0003"));
    }

    @Test
    public void everyActionButBindingSaysTheStudentHasNoCard() {
        ElectronSchoolCardActivity a = open("S0001");
        // Each pair is a tile label and the alert message it must show.
        String[][] told = {{"白名单管理", "未绑定校牌，不能查看白名单"}, {"亲情号管理", "未绑定校牌，不能查看亲情号及SOS号码"},
                {"校牌信息", "未绑定校牌"}, {"解绑校牌", "未绑定校牌"}, {"校牌设置", "未绑定校牌, 不能进行设置"}};
        for (String[] t : told) {
            tap(a, t[0]);
            assertEquals(t[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // A null next-started intent proves the tile opened no screen.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        tap(a, "绑定校牌");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_eb_bind) != null);
    }

    @Test
    public void bindingNeedsATypeAndKeepsTheDialogWhenRefused() {
        ElectronSchoolCardActivity a = open("S0001");
        tap(a, "绑定校牌");
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.et_eb_name, "李小明的校牌");
        type(d, R.id.et_eb_imei, "860000000000001");
        type(d, R.id.et_eb_phone, "13800000009");
        d.findViewById(R.id.tv_eb_bind).performClick();
        // Without a picked type the bind is refused with a toast.
        assertEquals("类型不能为空", ShadowToast.getTextOfLatestToast());
        pickType(d, 0);
        // the seed's card of another student has this IMEI
        d.findViewById(R.id.tv_eb_bind).performClick();
        // The server's reply is asynchronous, so the test waits for the duplicate-IMEI toast;
        // afterwards the dialog is still showing and no card exists for S0001.
        waitUntil(() -> "该校牌已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        assertNull(card("S0001"));
    }
}
