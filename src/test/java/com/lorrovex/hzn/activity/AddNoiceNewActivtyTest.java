/*
 * Tests the notice editor in its publish, device-push, draft and edit paths against the shared
 * test server. open builds the screen with the given extras, waits for the device checkbox, and
 * then types the title and rich text; draftWithTwoPictures and edit build on open for the draft
 * and edit cases. allowFiles grants the storage access used by the picker and the file chooser.
 * Publishing goes either through an org chooser or through a device push; both end with RESULT_OK
 * and a dialog that finishes the screen, while saving a draft opens the draft choice screen. Two
 * tests replace a server route with one that refuses and restore it in finally, then check that a
 * second commit resumes rather than starting over.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static com.lorrovex.hzn.activity.Steps.back;
import static com.lorrovex.hzn.activity.Steps.entry;
import static com.lorrovex.hzn.activity.Steps.fields;
import static com.lorrovex.hzn.activity.Steps.last;
import static com.lorrovex.hzn.activity.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.FieldInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.views.MyRichView;
import com.study.fileselectlibrary.AllFileActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.HznServer;

@RunWith(RobolectricTestRunner.class)
public class AddNoiceNewActivtyTest {
    /**
     * Base URL of uploaded files on the test server; stored HTML must point here rather than at
     * local paths.
     */
    private final String files = TestServer.get().url() + "files/";
    private AddNoiceNewActivty screen;

    private void open(Intent extras, String title, String text) throws Exception {
        Intent intent = extras.putExtra("userinfor", SignIn.signIn()).putExtra("func", new FunctionInfor("M_TZ", "", ""));
        screen = Robolectric.buildActivity(AddNoiceNewActivty.class, intent).setup().get();
        // Typing starts only after the device checkbox is visible.
        waitUntil(() -> screen.findViewById(R.id.device_check).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.add_noiceview_title)).setText(title);
        ((EditText) screen.findViewById(R.id.rich_edit)).append(text);
    }

    /** A draft 值日安排 / 下周值日表 with the first two pictures of the folder picked. */
    private void draftWithTwoPictures() throws Exception {
        open(new Intent(), "值日安排", "");
        ((EditText) screen.findViewById(R.id.add_noiceview_content)).setText("下周值日表");
        // Access is granted before the grid's add cell opens the picker.
        allowFiles();
        Pictures.images(2);
        Pictures.tap(screen.findViewById(R.id.add_noiceview_recy), 0);
        Pictures.pick(screen, 2);
    }

    /** The notice of this key opened for editing, its title changed to 值日安排（修订）. */
    private void edit(String key) throws Exception {
        // Gson accepts the single-quoted JSON. JHXKEYA carries the notice key, while A01001 and
        // A01002 carry the title and the content that the screen fills in.
        FieldInfor[] fields = new Gson().fromJson("[{'fieldId':'JHXKEYA','fieldValue':'" + key + "'},{'fieldId':'A01001','fieldValue':'值日安排'},"
                + "{'fieldId':'A01002','fieldValue':'下周值日表'}]", FieldInfor[].class);
        // The fields go under infor as a parcelable list, which opens the notice for editing; the
        // title typed by open then replaces the stored one.
        open(new Intent().putParcelableArrayListExtra("infor", new ArrayList<>(List.of(fields))), "值日安排（修订）", "");
    }

    /** All-files access, which the picker asks for, is granted in the system's settings (of the device's storage). */
    private static void allowFiles() {
        // Registers an external storage dir, then sets the all-files app-op to allowed for this
        // app's uid and package.
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                RuntimeEnvironment.getApplication().getApplicationInfo().uid, RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void publishesRichTextWithAnImageAndAFileLinkToTheChosenUnits() throws Exception {
        // Type 02 is passed in, and the stored type checked below shows that it is kept.
        open(new Intent().putExtra("type", "02"), "运动会通知", "本周五举行运动会");
        allowFiles();
        Pictures.images(1);
        // The rich editor's picture button opens the picker; the one picked image lands in the
        // editor's path list.
        screen.findViewById(R.id.rich_tupian).performClick();
        Pictures.pick(screen, 1);
        MyRichView rich = screen.findViewById(R.id.myrich);
        waitUntil(() -> rich.getpath().size() == 1);
        // A three-byte PDF in the public downloads folder gives the file chooser something to
        // list, and gives the server a size to check.
        File doc = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "日程.pdf");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), new byte[]{1, 2, 3});
        screen.findViewById(R.id.rich_link).performClick();
        AllFileActivity chooser = next(screen, AllFileActivity.class);
        GridView list = chooser.findViewById(R.id.imagepicker_grid);
        // Each row equal to the file's name is clicked, and the action button then confirms the
        // choice.
        for (int i = 0; i < list.getCount(); i++) if (list.getItemAtPosition(i).equals("日程.pdf")) list.performItemClick(null, i, i);
        chooser.findViewById(R.id.imagepicker_action).performClick();
        back(screen, chooser);
        // The link appears in the editor's HTML only after the chosen file has been handled, so
        // the wait comes before publishing.
        waitUntil(() -> rich.getHtml().contains("<a href"));

        // Publishing goes through the org chooser, and the unit chosen there is stored as the
        // notice's org.
        screen.findViewById(R.id.base_add_text).performClick();
        ChoiceOrgUtisActivityTest.pick(screen, ChoiceOrgUtisActivity.class, "后勤处");
        // RESULT_OK is set before the closing dialog finishes the screen, so the two are waited on
        // in turn.
        waitUntil(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        waitUntil(screen::isFinishing); // the success dialog counts down and closes the screen
        JsonObject notice = last("notices");
        // fields joins title and type; only the first line of the plain text is compared.
        assertEquals("运动会通知 02 本周五举行运动会", fields(notice, "title", "type") + " " + notice.get("text").getAsString().split("\n")[0]);
        String html = notice.get("html").getAsString();
        // Both the image and the link must point at uploaded files, and the picked image's local
        // path must no longer be in the HTML.
        assertTrue(html, html.contains("<img src=\"" + files) && html.contains("<a href=\"" + files) && !html.contains(rich.getpath().get(0)));
        // The regex keeps only the link's href; the file behind it must hold the three bytes
        // written above.
        assertEquals(3, Pictures.size(html.replaceAll("(?s).*<a href=\"([^\"]+)\".*", "$1")));
        assertEquals("O02", notice.getAsJsonArray("orgs").get(0).getAsJsonObject().get("codeALLID").getAsString());
        // A publish to orgs pushes to no devices.
        assertEquals(0, notice.getAsJsonArray("devices").size());
    }

    @Test
    public void pushesToDevicesForATimeSlotAsTheDefaultTypeWithImagePathsReplacedLiterally() throws Exception {
        // No type extra is passed, so the stored type 01 checked below is the default.
        open(new Intent(), "停水通知", "明天停水");
        // The name holds parentheses, brackets and a plus sign, all special in regexes, so
        // replacing its path only works if it is treated as literal text.
        File odd = new File(screen.getCacheDir(), "图(1)+[2].png");
        Files.write(odd.toPath(), new byte[]{1, 2});
        ((MyRichView) screen.findViewById(R.id.myrich)).setImageUri(odd.getPath());
        screen.findViewById(R.id.device_check).performClick();
        screen.findViewById(R.id.device_list).performClick();
        // The device is chosen by its label, and a second entry confirms the choice.
        entry("东校门闸机");
        entry("确定");
        screen.findViewById(R.id.device_time).performClick();
        // A one-hour slot is stored as 60 in times.
        entry("1小时");
        assertEquals("已选择了 1 项设备", ((TextView) screen.findViewById(R.id.device_list)).getText().toString());
        screen.findViewById(R.id.device_commit).performClick();
        waitUntil(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        waitUntil(screen::isFinishing); // the success dialog counts down and closes the screen
        JsonObject notice = last("notices");
        // Pushing to devices stores an empty orgs array.
        assertEquals("停水通知 01 60 []", fields(notice, "title", "type", "times") + " " + notice.get("orgs"));
        assertEquals("D01", notice.getAsJsonArray("devices").get(0).getAsJsonObject().get("id").getAsString());
        String html = notice.get("html").getAsString();
        // The odd name must be gone from the HTML, which shows that its path was swapped for an
        // uploaded URL.
        assertTrue(html, html.contains("<img src=\"" + files) && !html.contains("图(1)"));
    }

    @Test
    public void keepsADraftAndEditsItWithItsImages() throws Exception {
        draftWithTwoPictures();
        // Two pictures plus the add cell.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.add_noiceview_recy)).getAdapter().getItemCount());
        // Saving the draft finishes this screen and starts the draft choice screen, which shows
        // the title and the content on two lines.
        screen.findViewById(R.id.add_noiceview_commit).performClick();
        waitUntil(screen::isFinishing);
        TextView draft = next(screen, AddNoiceNewsChoice.class).findViewById(R.id.details_text);
        assertEquals("值日安排\n下周值日表", draft.getText().toString());
        JsonObject kept = last("notices");
        String key = kept.get("key").getAsString();
        // The stored draft carries its content plus the publisher's code and name.
        assertEquals("下周值日表 T0001 张明", fields(kept, "A01002", "A01005", "A01FBR"));
        // An extra image row is added by hand under the draft's key; after the edit it must carry
        // the new notice's key.
        JsonObject image = JsonParser.parseString("{'ImageKey':'I1','ImageUrl':'" + files + "none.jpg','NoticeKey':'" + key + "'}").getAsJsonObject();
        TestServer.get().data().getAsJsonArray("noticeImages").add(image);

        edit(key);
        assertEquals("下周值日表", ((EditText) screen.findViewById(R.id.add_noiceview_content)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.add_noiceview_recy);
        // Opening for editing loads the stored images: the two uploaded and the one added above,
        // plus the add cell, make four.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.add_noiceview_commit).performClick();
        waitUntil(screen::isFinishing);
        JsonObject edited = last("notices");
        assertEquals("值日安排（修订）", edited.get("A01001").getAsString());
        // The image row's key changes after the screen closes, so the check waits for it.
        waitUntil(() -> image.get("NoticeKey").getAsString().equals(edited.get("key").getAsString()));
        // The edit replaces the notice: no entry keeps the old key.
        assertFalse(TestServer.get().data().getAsJsonArray("notices").toString().contains("\"key\":\"" + key + "\""));
    }

    @Test
    public void anEditWhoseAddIsRefusedIsAddedWhenCommittedAgain() throws Exception {
        // A notice with key NOLD is seeded so that the edit has one to replace.
        TestServer.get().data().getAsJsonArray("notices").add(JsonParser.parseString("{'key':'NOLD','A01001':'值日安排'}"));
        edit("NOLD");
        // The refusing route makes the first commit fail with its message; finally restores the
        // real endpoint even if the wait times out.
        HznServer.Endpoint add = TestServer.get().route("api/AddNotice", call -> HznServer.v1("1", "新增失败", null));
        try {
            screen.findViewById(R.id.add_noiceview_commit).performClick();
            waitUntil(() -> "新增失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.get().route("api/AddNotice", add);
        }
        screen.findViewById(R.id.add_noiceview_commit).performClick();
        waitUntil(screen::isFinishing);
        // The second commit adds the edited notice with the new title and the content passed in
        // the fields.
        assertEquals("值日安排（修订） 下周值日表", fields(last("notices"), "A01001", "A01002"));
    }

    @Test
    public void aDraftWhoseImageIsRefusedResumesFromItWhenCommittedAgain() throws Exception {
        draftWithTwoPictures();
        // With image uploads refused, the draft itself is stored but its images are not.
        HznServer.Endpoint upload = TestServer.get().route("api/AddNoticeImage", call -> HznServer.v1("1", "图片过大", null));
        try {
            screen.findViewById(R.id.add_noiceview_commit).performClick();
            waitUntil(() -> "图片过大".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestServer.get().route("api/AddNoticeImage", upload);
        }
        // Key of the draft stored by the failed commit.
        String key = last("notices").get("key").getAsString();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.add_noiceview_commit).performClick();
        waitUntil(screen::isFinishing);
        // Committing again keeps that same draft as the last notice instead of storing another.
        assertEquals(key, last("notices").get("key").getAsString());
        int images = 0;
        for (JsonElement image : TestServer.get().data().getAsJsonArray("noticeImages")) if (image.getAsJsonObject().get("NoticeKey").getAsString().equals(key)) images++;
        // Exactly two image rows sit under that key, one per picked picture.
        assertEquals(2, images);
    }
}
