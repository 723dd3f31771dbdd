/*
 * Drives the school card family-number screen against the test server. Before each test, server
 * data is reset and a user signs in. The screen opens for one IMEI, and numbers are changed
 * through its edit dialogs. The edit helper clicks an edit icon, fills the dialog's fields by id
 * and confirms. Submit stays hidden until an edit is accepted. Submitting writes the SOS and
 * family lists to the first stored card, which card() reads back as JSON.
 */
package com.lorrovex.hzn.ui.activity.ElectronSchoolCard;

import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElectronSchoolCardFamilyNumberActivityTest {
    private static final String IMEI = "860000000000001";

    @Before
    public void signIn() throws Exception {
        // Resetting before sign-in gives each test the same stored cards, so a submit in one test
        // cannot change what another one sees.
        TestServer.get().reset();
        SignIn.signIn();
    }

    private static ElectronSchoolCardFamilyNumberActivity open(String imei) {
        return Robolectric.buildActivity(ElectronSchoolCardFamilyNumberActivity.class, new Intent().putExtra("imei", imei)).setup().get();
    }

    private static JsonObject card() {
        // Always the first entry of schoolCards; the submit is expected to land on it.
        return TestServer.get().data().getAsJsonArray("schoolCards").get(0).getAsJsonObject();
    }

    /** Opens an edit dialog, types into it (fields by id, then texts) and confirms. */
    private static Dialog edit(ElectronSchoolCardFamilyNumberActivity a, int button, int[] ids, String... values) {
        a.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // ids and values are paired by index, so values needs at least ids.length entries or the
        // lookup throws.
        for (int i = 0; i < ids.length; i++) ((EditText) d.findViewById(ids[i])).setText(values[i]);
        d.findViewById(R.id.tv_ea_add).performClick();
        // The dialog is returned so a caller can check it stayed open after a refusal and type
        // into it again.
        return d;
    }

    @Test
    public void showsTheStoredNumbersAndSubmitsTheEditedOnes() {
        ElectronSchoolCardFamilyNumberActivity a = open(IMEI);
        View root = a.findViewById(android.R.id.content);
        // Loading is asynchronous; waiting for a stored family name ensures the list has rendered
        // before its numbers are read.
        waitUntil(() -> texts(root).contains("妈妈"));
        assertTrue(texts(root).containsAll(List.of("13900000000", "13900000001")));
        assertEquals(View.GONE, a.findViewById(R.id.tv_ef_submit).getVisibility());

        edit(a, R.id.iv_ef_SOSEdit, new int[]{R.id.et_ea_sosNumber}, "13911110000");
        edit(a, R.id.iv_ef_edit2, new int[]{R.id.et_ea_name, R.id.et_ea_number}, "爸爸", "13922220000");
        a.findViewById(R.id.tv_ef_submit).performClick();
        // The server write is asynchronous; two family entries on the card show the submit has
        // arrived.
        waitUntil(() -> card().getAsJsonArray("family").size() == 2);
        // The SOS list becomes the single new number; 妈妈 keeps serialNo 1, and the entry typed
        // through edit icon 2 is stored as serialNo 2.
        assertEquals("[{\"number\":\"13911110000\"}] [{\"familyName\":\"妈妈\",\"familyNumber\":\"13900000001\",\"serialNo\":\"1\"},"
                + "{\"familyName\":\"爸爸\",\"familyNumber\":\"13922220000\",\"serialNo\":\"2\"}]", card().get("sos") + " " + card().get("family"));
        assertTrue(texts(root).containsAll(List.of("13911110000", "妈妈", "爸爸", "13922220000")));
    }

    @Test
    public void anEmptyNameOrNumberIsRefused() {
        ElectronSchoolCardFamilyNumberActivity a = open(IMEI);
        Dialog sos = edit(a, R.id.iv_ef_SOSEdit, new int[]{R.id.et_ea_sosNumber}, "");
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
        // A refused number leaves the dialog showing instead of dismissing it.
        assertTrue(sos.isShowing());
        Dialog family = edit(a, R.id.iv_ef_edit3, new int[]{R.id.et_ea_name, R.id.et_ea_number}, "", "13933330000");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) family.findViewById(R.id.et_ea_name)).setText("奶奶");
        ((EditText) family.findViewById(R.id.et_ea_number)).setText("");
        // The same open dialog now has a name but an empty number, so the number message follows
        // the name message.
        family.findViewById(R.id.tv_ea_add).performClick();
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
        // Only refused edits were made, so the submit button never appeared.
        assertEquals(View.GONE, a.findViewById(R.id.tv_ef_submit).getVisibility());
    }
}
