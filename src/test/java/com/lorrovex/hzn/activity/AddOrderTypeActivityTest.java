/*
 * Drives the order-type screen through Robolectric twice against the shared test server: once to
 * create a package for an enterprise, and once to edit the stored record. The create pass fills
 * the form, picks a date in the latest alert dialog, commits, and reads the newest entry of the
 * server's orderTypes array. The edit pass reuses the same intent with a "type" extra, checks that
 * the form comes back prefilled, then changes the price and the radio choice and commits again.
 * show flattens a stored record into one string, so each pass is checked with a single assertion.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.OrderTypeInfor;
import com.lorrovex.hzn.genBean.EnterpriseInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddOrderTypeActivityTest {

    /**
     * Joins seven fields of a stored order type in a fixed order with single spaces and trims the
     * trailing one. Gson's get returns null for an absent field, so a missing field ends in an
     * exception rather than a failed assertion.
     */
    private static String show(JsonObject p) {
        StringBuilder out = new StringBuilder();
        for (String f : new String[]{"enterpriseNO", "type", "oldMoney", "money", "memo", "allow_update_time", "month"}) out.append(p.get(f).getAsString()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void createsAPackageForTheSchoolThenEditsIt() throws Exception {
        // Signing in comes before the screen is built; the returned user is not needed here
        // because the intent carries only the enterprise.
        SignIn.signIn();
        Intent intent = new Intent().putExtra("infor", new EnterpriseInfor("SCH001", "示范实验学校"));
        AddOrderTypeActivity a = Robolectric.buildActivity(AddOrderTypeActivity.class, intent).setup().get();
        // Radio r2 is the choice that reaches the store as type 1 with a month count of 6 in the
        // assertion below; r3 in the edit pass turns these into type 2 and 12.
        a.findViewById(R.id.add_order_type_r2).performClick();
        ((EditText) a.findViewById(R.id.add_order_type_yuan_money)).setText("300");
        ((EditText) a.findViewById(R.id.add_order_type_xian_money)).setText("260");
        ((EditText) a.findViewById(R.id.add_order_type_memo)).setText("半年套餐");
        a.findViewById(R.id.add_order_type_date).performClick();
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(date).getView()).updateDate(2025, 8, 1);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's button work finish, so the date text is set
        // before commit reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.add_order_type_commit).performClick();
        // The commit waits for the server's answer before finishing, so the test polls instead of
        // checking at once.
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonArray all = TestServer.get().data().getAsJsonArray("orderTypes");
        // The newest package is taken as the last element, which holds as long as the server
        // appends created order types.
        JsonObject made = all.get(all.size() - 1).getAsJsonObject();
        // The first money field (300) is stored as oldMoney and the second (260) as money; the
        // memo and date pass through as typed.
        assertEquals("SCH001 1 300 260 半年套餐 2025-09-01 6", show(made));

        // The same intent gains a "type" extra, and the Gson round trip turns the stored JSON into
        // the bean the screen reads in edit mode.
        intent.putExtra("type", new Gson().fromJson(made, OrderTypeInfor.class));
        AddOrderTypeActivity e = Robolectric.buildActivity(AddOrderTypeActivity.class, intent).setup().get();
        assertTrue(((RadioButton) e.findViewById(R.id.add_order_type_r2)).isChecked());
        assertEquals("2025-09-01", ((TextView) e.findViewById(R.id.add_order_type_date)).getText().toString());
        ((EditText) e.findViewById(R.id.add_order_type_xian_money)).setText("240");
        e.findViewById(R.id.add_order_type_r3).performClick();
        e.findViewById(R.id.add_order_type_commit).performClick();
        waitUntil(e::isFinishing);
        // An edit must update in place: the array length is unchanged, and made is expected to
        // show the new money, type and month count.
        assertEquals(all.size(), TestServer.get().data().getAsJsonArray("orderTypes").size());
        assertEquals("SCH001 2 300 240 半年套餐 2025-09-01 12", show(made));
    }
}
