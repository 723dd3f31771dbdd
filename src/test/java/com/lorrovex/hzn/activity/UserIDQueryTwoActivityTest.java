/*
 * Tests the account lookup screen against the reset server, signed in before each test. The first
 * test finds an account by login, resets its password and changes its groups. It reads the
 * server's live account JSON to see each change land. The second test removes the account's
 * relation data and checks that the groups cannot be edited.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserIDQueryTwoActivityTest {

    @Test
    public void looksAnAccountUpResetsItsPasswordAndChangesItsGroups() throws Exception {
        TestServer.get().reset();
        // A reference to the server's stored account; the waits below read it again as the server
        // changes it.
        JsonObject account = TestServer.get().data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        UserIDQueryTwoActivity a = Robolectric.buildActivity(UserIDQueryTwoActivity.class,
                new Intent().putExtra("userinfor", SignIn.signIn())).setup().get();
        View screen = a.getWindow().getDecorView();
        ((EditText) a.findViewById(R.id.yanzhen_editview)).setText("lihua");
        a.findViewById(R.id.yanzhen_commit).performClick();
        // The lookup runs off the main thread, so the test waits until the account's name is shown
        // before reading the other fields.
        waitUntil(() -> find(screen, "李华") != null);
        assertTrue(texts(screen).containsAll(java.util.List.of("lihua", "教师,班主任", "示范实验学校")));

        a.findViewById(R.id.query_head_modify).performClick();
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", reset.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reset stores DataUtil.Encrypt of a fixed password, so the wait compares the stored
        // value with that encrypted form.
        waitUntil(() -> account.get("password").getAsString().equals(DataUtil.Encrypt("85913206")));

        a.findViewById(R.id.query_head_modifyexport).performClick();
        // The group sheet loads after the tap. The wait needs a dialog other than the reset dialog
        // that already lists every group.
        waitUntil(() -> ShadowDialog.getLatestDialog() != reset && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理员") != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((CheckBox) find(sheet, "教师")).isChecked());
        assertTrue(((CheckBox) find(sheet, "班主任")).isChecked());
        assertFalse(((CheckBox) find(sheet, "管理员")).isChecked());
        // Unchecks 班主任 and checks 管理员, so the saved groups become 教师 and 管理员.
        find(sheet, "班主任").performClick();
        find(sheet, "管理员").performClick();
        sheet.findViewById(R.id.modify_export_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> find(screen, "教师,管理员") != null);
        // The server stores the chosen groups as their keys, comma-joined.
        assertEquals("G01,G03", account.get("groupkey").getAsString());
    }

    @Test
    public void anAccountWithoutARelationIsShownAndItsGroupsAreNotOffered() throws Exception {
        TestServer.get().reset();
        // Without the account's "data" field, the lookup still shows the account, but the group
        // edit is refused with a toast.
        TestServer.get().data().getAsJsonArray("accounts").get(0).getAsJsonObject().remove("data");
        UserIDQueryTwoActivity a = Robolectric.buildActivity(UserIDQueryTwoActivity.class,
                new Intent().putExtra("userinfor", SignIn.signIn())).setup().get();
        ((EditText) a.findViewById(R.id.yanzhen_editview)).setText("lihua");
        a.findViewById(R.id.yanzhen_commit).performClick();
        waitUntil(() -> find(a.getWindow().getDecorView(), "李华") != null);
        a.findViewById(R.id.query_head_modifyexport).performClick();
        assertEquals("未绑定关系，不能修改权限", ShadowToast.getTextOfLatestToast());
    }
}
