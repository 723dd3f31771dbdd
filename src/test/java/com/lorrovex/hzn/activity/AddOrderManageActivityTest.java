/*
 * Adds an order for a student through the order screen. The test seeds a six-month package for the
 * school, picks a student from the whole-school chooser, picks the package from a dialog and
 * confirms the commit. It then checks the stored order, that the student field clears, and the
 * result code.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.genBean.EnterpriseInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.HznServer;

@RunWith(RobolectricTestRunner.class)
public class AddOrderManageActivityTest {

    @Test
    public void picksAStudentAndAPackageAndAddsTheOrder() throws Exception {
        SignIn.signIn();
        HznServer server = TestServer.get();
        // Adding under the server's lock keeps the seed from interleaving with other code that
        // locks the server.
        synchronized (server) {
            // allow_update_time becomes the order's start and month 6 puts the end six months
            // later; money, not oldMoney, is the price shown and stored.
            server.data().getAsJsonArray("orderTypes").add(JsonParser.parseString("{\"key\":\"P6\",\"enterpriseNO\":\"SCH001\",\"type\":\"1\","
                    + "\"oldMoney\":\"300\",\"money\":\"260\",\"memo\":\"半年套餐\",\"allow_update_time\":\"2025-09-01\",\"month\":\"6\"}"));
        }
        AddOrderManageActivity a = Robolectric.buildActivity(AddOrderManageActivity.class,
                new Intent().putExtra("infor", new EnterpriseInfor("SCH001", "示范实验学校"))).setup().get();
        a.findViewById(R.id.add_order_stu).performClick();
        ChoiceOrgUtisActivityTest.pick(a, ChoiceAllSchoolOrgUtisActivity.class, "王小红");
        TextView student = a.findViewById(R.id.add_order_stu);
        assertEquals("王小红", student.getText().toString());

        // Packages load after the screen opens, and list must be filled before the type dialog has
        // rows to show.
        waitUntil(() -> !a.list.isEmpty());
        a.findViewById(R.id.add_order_type).performClick();
        // Each dialog row shows the month count and the memo on two lines.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "6个月\n半年套餐").performClick();
        assertEquals("260", ((TextView) a.findViewById(R.id.add_order_money)).getText().toString());
        a.findViewById(R.id.add_order_commit).performClick();
        // Commit asks for confirmation, and the positive button sends the order.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonArray orders = server.data().getAsJsonArray("orders");
        // The student field clears after a successful add, so the newest order is read only after
        // that.
        waitUntil(() -> student.getText().length() == 0);
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The student is stored as a code next to the name, and the end falls six months after the
        // start.
        assertEquals("S0002 王小红 P6 260 2025-09-01 2026-03-01", String.join(" ", order.get("student").getAsString(),
                order.get("studentName").getAsString(), order.get("typeKey").getAsString(), order.get("money").getAsString(),
                order.get("start").getAsString(), order.get("end").getAsString()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
