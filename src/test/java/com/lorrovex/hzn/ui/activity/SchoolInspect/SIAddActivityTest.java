/*
 * Tests the inspection report screen, which opens with two CodeInfor extras. type1 selects the
 * kind (COMMON, SECURITY or ROOM), and type2 carries imageType for photos. Helpers type text, pick
 * a dormitory room from a tree sheet, pick a content option from a popup list, and sign the
 * HCSetFragmentDialog pad before confirming. A report that passes validation and signing finishes
 * the activity and appends an entry to the server's "checks" array, which lastCheck reads. Failed
 * validation shows a toast instead.
 */
package com.lorrovex.hzn.ui.activity.SchoolInspect;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.activity.ChoiceOrgUtisActivity;
import com.lorrovex.hzn.bean.CodeInfor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SIAddActivityTest {
    /**
     * The "text" field is what the server later stores as the check's mode, as the COMMON and ROOM
     * assertions show.
     */
    private static final String COMMON = "{\"codeALLID\":\"01\",\"codeAllName\":\"日常巡检\",\"text\":\"COMMON\"}";
    private static final String SECURITY = "{\"codeALLID\":\"02\",\"codeAllName\":\"安全巡检\",\"text\":\"SECURITY\"}";
    /**
     * ROOM alone carries child codes, and these are the content options that pickContent chooses
     * between.
     */
    private static final String ROOM = "{\"codeALLID\":\"03\",\"codeAllName\":\"宿舍巡检\",\"text\":\"ROOM\",\"childerCode\":"
            + "[{\"codeALLID\":\"0301\",\"codeAllName\":\"卫生\"},{\"codeALLID\":\"0302\",\"codeAllName\":\"其他\"}]}";

    @Before
    public void signIn() throws Exception {
        TestServer.get().reset();
        SignIn.signIn();
    }

    private static CodeInfor code(String json) {
        return new Gson().fromJson(json, CodeInfor.class);
    }

    /** The report screen of a kind, its photos taken as imageType says. */
    private static SIAddActivity open(String type1, String imageType) {
        Intent intent = new Intent().putExtra("type1", code(type1))
                .putExtra("type2", code("{\"codeALLID\":\"T1\",\"codeAllName\":\"日常\",\"imageType\":\"" + imageType + "\"}"));
        return Robolectric.buildActivity(SIAddActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses 提交, signs the pad that opens and confirms. */
    private static void commitSigned(SIAddActivity a) {
        a.findViewById(R.id.add_security_commit).performClick();
        // The dialog is added by tag only after validation passes, and possibly after asynchronous
        // work, so the lookup must wait for it.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("HCSetFragmentDialog") != null);
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("HCSetFragmentDialog")).requireView();
        View pad = dialog.findViewById(R.id.sign_view);
        // Down, move and up along one timeline draw a stroke from (10,10) to (120,60), which later
        // shows up as a non-empty sign picture on the check.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, 60, 0));
        dialog.findViewById(R.id.commit).performClick();
    }

    /** Picks a room in the dormitory sheet: building, floor, room, by their rows. */
    private static void pickRoom(SIAddActivity a, int... rows) {
        a.findViewById(R.id.add_security_choice_org).performClick();
        // Idling the main looper lets the sheet appear before the shown dialogs are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tree = null;
        // The sheet is whichever shown dialog holds rv_so_orgs; if none does, tree stays null and
        // the wait below throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.rv_so_orgs) != null) tree = d.findViewById(R.id.rv_so_orgs);
        RecyclerView rooms = tree;
        // The tree is ready once its first level has loaded with two rows; each later index counts
        // within the level the previous tap revealed.
        waitUntil(() -> rooms.getAdapter().getItemCount() == 2);
        for (int row : rows) Pictures.tap(rooms, row);
    }

    /** Picks a content option in the drop-down list by its shown name. */
    private static void pickContent(SIAddActivity a, String name) {
        a.findViewById(R.id.add_security_content_select).performClick();
        // The options appear in a popup window whose content view is a ListView, and Robolectric
        // keeps track of the latest one.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by toString, so the adapter items must print their shown name;
            // every item with an equal name is clicked.
            if (list.getAdapter().getItem(i).toString().equals(name)) list.performItemClick(null, i, i);
        }
    }

    private static JsonObject lastCheck() {
        JsonArray checks = TestServer.get().data().getAsJsonArray("checks");
        // The newest check is the last element; an empty array makes get(-1) throw.
        return checks.get(checks.size() - 1).getAsJsonObject();
    }

    @Test
    public void reportsAClassWithPhotosAndASignature() throws Exception {
        Pictures.images(2);
        SIAddActivity a = open(COMMON, "01");
        type(a, R.id.add_security_pos_edit, "教学楼二楼");
        type(a, R.id.add_security_content_edit, "走廊灯不亮");
        a.findViewById(R.id.add_security_choice_org).performClick();
        // For COMMON the target button starts ChoiceOrgUtisActivity with check_type "op" instead
        // of opening the dormitory sheet.
        Intent choice = shadowOf(a).getNextStartedActivity();
        assertEquals(ChoiceOrgUtisActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals("op", choice.getStringExtra("check_type"));
        ArrayList<CodeInfor> chosen = new ArrayList<>(List.of(code("{\"codeALLID\":\"C0101\",\"codeName\":\"一年级一班\",\"codeAllName\":\"示范实验学校/一年级/一年级一班\",\"crtCode\":\"C0101\"}")));
        // Acts as the chooser returning one org in the "infor" list; its codeAllName becomes the
        // button text, and its codeALLID and codeName become the recipient.
        shadowOf(a).receiveResult(choice, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("infor", chosen));
        assertEquals("示范实验学校/一年级/一年级一班", ((TextView) a.findViewById(R.id.add_security_choice_org)).getText().toString());
        a.findViewById(R.id.add_security_addpic).performClick();
        Pictures.pick(a, 2);
        commitSigned(a);
        waitUntil(a::isFinishing);
        JsonObject c = lastCheck();
        // Content and address come from the typed fields, the recipient from the chosen org, the
        // checker from the signed-in user, type from type2's id, and mode from type1's text.
        assertEquals("走廊灯不亮 教学楼二楼 C0101 一年级一班 张明 T1 COMMON", c.get("content").getAsString() + " " + c.get("address").getAsString() + " "
                + c.get("reciver").getAsString() + " " + c.get("reciverName").getAsString() + " " + c.get("checkerName").getAsString() + " "
                + c.get("type").getAsString() + " " + c.get("mode").getAsString());
        assertTrue(Pictures.size(c.get("sign").getAsString()) > 0);
        assertEquals(2, c.getAsJsonArray("image").size());
    }

    @Test
    public void aRoomReportSendsTheChosenRoomAndContentOption() {
        SIAddActivity a = open(ROOM, "01");
        // Room reports hide the position row, so no address is typed here.
        assertEquals(View.GONE, a.findViewById(R.id.rl_ia_position).getVisibility());
        pickRoom(a, 0, 1, 3);
        // Rows 0, 1 and 3 reach room 102, and the button shows its name followed by 寝室.
        assertEquals("102 寝室", ((TextView) a.findViewById(R.id.add_security_choice_org)).getText().toString());
        pickContent(a, "卫生");
        // Choosing 卫生 keeps the second content field hidden; only 其他 shows it, as the next test
        // checks.
        assertEquals(View.GONE, a.findViewById(R.id.rl_sa_edit2).getVisibility());
        commitSigned(a);
        waitUntil(a::isFinishing);
        JsonObject c = lastCheck();
        // Content is the option name, roomKey is the room's key DR102, and reciverName joins
        // building, floor and room with spaces.
        assertEquals("卫生 DR102 ROOM 男生宿舍楼 一楼 102", c.get("content").getAsString() + " " + c.get("roomKey").getAsString() + " "
                + c.get("mode").getAsString() + " " + c.get("reciverName").getAsString());
    }

    @Test
    public void aRoomReportNeedsARoomAndItsContentAndOtherContentIsTyped() {
        int before = TestServer.get().data().getAsJsonArray("checks").size();
        SIAddActivity a = open(ROOM, "01");
        a.findViewById(R.id.add_security_commit).performClick();
        // The room is checked first, before any content option.
        assertEquals("请选择寝室", ShadowToast.getTextOfLatestToast());
        pickRoom(a, 1, 2, 3);
        // no content option chosen: refused before signing
        a.findViewById(R.id.add_security_commit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("HCSetFragmentDialog") == null);
        // Clearing toasts means the next assertion cannot pass on the identical earlier message.
        ShadowToast.reset();
        pickContent(a, "其他");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_sa_edit2).getVisibility());
        a.findViewById(R.id.add_security_commit).performClick();
        // With 其他 chosen, an empty second content field is still refused.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.add_security_content_edit2, "门锁损坏");
        commitSigned(a);
        waitUntil(a::isFinishing);
        assertEquals(before + 1, TestServer.get().data().getAsJsonArray("checks").size());
        // The typed text replaces the option name as content, and rows 1, 2 and 3 led to room
        // DG101.
        assertEquals("门锁损坏 DG101", lastCheck().get("content").getAsString() + " " + lastCheck().get("roomKey").getAsString());
    }

    @Test
    public void aReportNeedsAddressContentAndTargetAndSecurityChoosesClassOrRecipient() {
        SIAddActivity a = open(SECURITY, "04");
        a.findViewById(R.id.add_security_addpic).performClick();
        // imageType "04" refuses the photo button with a toast.
        assertEquals("当前不需要照片", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.add_security_commit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.add_security_pos_edit, "操场");
        type(a, R.id.add_security_content_edit, "围栏松动");
        a.findViewById(R.id.add_security_commit).performClick();
        // Address and content are now filled, so the missing target is what stops the commit.
        assertEquals("请选择接收目标", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.add_security_choice_org).performClick();
        // SECURITY starts out choosing with "oc"; after the rb_sa_2 radio button the hint text
        // changes and the chooser switches to "op".
        assertEquals("oc", shadowOf(a).getNextStartedActivity().getStringExtra("check_type"));
        a.findViewById(R.id.rb_sa_2).performClick();
        assertEquals("选择接收人或班级（可选）", ((TextView) a.findViewById(R.id.add_security_choice_org)).getText().toString());
        a.findViewById(R.id.add_security_choice_org).performClick();
        assertEquals("op", shadowOf(a).getNextStartedActivity().getStringExtra("check_type"));
    }
}
