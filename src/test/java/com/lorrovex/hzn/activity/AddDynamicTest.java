/*
 * Tests the post screen for a signed-in user. open builds a fresh screen before each test and
 * keeps its picture grid; the tests drive that grid through Pictures and check the server's
 * dynamics array. The grid shows one cell per picked image plus a trailing add cell, which is why
 * two pictures give three items and why tapping index 1 opens a preview. The tests cover a
 * successful post, deleting an image through the library's preview screen, and the refusals for
 * empty text and for more than nine images.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddDynamicTest {
    private AddDynamic screen;
    private RecyclerView grid;

    @Before
    public void open() throws Exception {
        Intent intent = new Intent().putExtra("userinfor", SignIn.signIn());
        screen = Robolectric.buildActivity(AddDynamic.class, intent).setup().get();
        grid = screen.findViewById(R.id.add_dynamic_recyclerview);
    }

    private JsonArray dynamics() {
        // Read afresh on each call from the shared server data, so the sizes reflect what the
        // click stored.
        return TestServer.get().data().getAsJsonArray("dynamics");
    }

    @Test
    public void publishesTheTextWithThePickedImagesAsFiles() throws Exception {
        Pictures.images(2);
        Pictures.tap(grid, 0);
        Pictures.pick(screen, 2);
        // Two images plus the add cell.
        assertEquals(3, grid.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.add_dynamic_editview)).setText("运动会开幕了");
        int before = dynamics().size();
        screen.findViewById(R.id.base_add_text).performClick();
        waitUntil(screen::isFinishing);
        // 103 is the result code set on a successful post.
        assertEquals(103, shadowOf(screen).getResultCode());
        assertEquals(before + 1, dynamics().size());
        JsonObject posted = dynamics().get(before).getAsJsonObject();
        assertEquals("运动会开幕了", posted.get("content").getAsString());
        assertEquals("R0001", posted.get("relkey").getAsString());
        assertEquals(2, posted.getAsJsonArray("images").size());
        // The second stored image must be a non-empty file, which shows the bytes were uploaded
        // and not just the paths.
        assertTrue(Pictures.size(posted.getAsJsonArray("images").get(1).getAsString()) > 0);
    }

    @Test
    public void aPickedImageOpensItsPreviewAndCanBeDeleted() throws Exception {
        Pictures.images(2);
        Pictures.tap(grid, 0);
        Pictures.pick(screen, 2);
        Pictures.tap(grid, 1);
        // Tapping a picked image starts the preview-and-delete screen for a result and passes
        // every picked item to it.
        ShadowActivity.IntentForResult preview = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(2, ((List<?>) preview.intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS)).size());
        // The preview is built from the intent the screen started, passed through across;
        // try-with-resources closes its controller afterwards.
        try (ActivityController<ImagePreviewDelActivity> c = Robolectric.buildActivity(ImagePreviewDelActivity.class, Pictures.across(preview.intent)).setup()) {
            // The action button deletes the shown image. Finishing sets the result, which
            // receiveResult then hands back to the screen as the system would.
            c.get().findViewById(R.id.imagepicker_action).performClick();
            c.get().finish();
            shadowOf(screen).receiveResult(preview.intent, shadowOf(c.get()).getResultCode(), Pictures.across(shadowOf(c.get()).getResultIntent()));
        }
        // One image is left, plus the add cell.
        assertEquals(2, grid.getAdapter().getItemCount());
        Pictures.tap(grid, 1);
        // Index 1 is now the add cell, so tapping it starts the picker grid instead of the
        // preview.
        assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("ImageGridActivity"));
    }

    @Test
    public void refusesAnEmptyTextAndMoreThanNineImages() throws Exception {
        int before = dynamics().size();
        // Empty text is refused with its own toast.
        screen.findViewById(R.id.base_add_text).performClick();
        assertEquals("发布文字不能为空", ShadowToast.getTextOfLatestToast());
        Pictures.images(9);
        Pictures.tap(grid, 0);
        Pictures.pick(screen, 9);
        // With nine images the add cell sits at index 9; picking one more there makes ten.
        Pictures.tap(grid, 9);
        Pictures.pick(screen, 1);
        ((EditText) screen.findViewById(R.id.add_dynamic_editview)).setText("十张图");
        screen.findViewById(R.id.base_add_text).performClick();
        // Ten images are refused even with text present, and no dynamic is stored.
        assertEquals("发布图片不能大于9张", ShadowToast.getTextOfLatestToast());
        assertEquals(before, dynamics().size());
    }
}
