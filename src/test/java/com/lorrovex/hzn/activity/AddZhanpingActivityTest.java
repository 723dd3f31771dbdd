/*
 * Checks the image-publishing screen: it refuses to publish with no images, and once nine seeded
 * images are picked through its grid, it finishes with RESULT_OK and returns them as a
 * serializable list of ImageItem under "list".
 */
package com.lorrovex.hzn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddZhanpingActivityTest {

    @Test
    public void handsThePickedImagesBack() throws Exception {
        AddZhanpingActivity screen = Robolectric.buildActivity(AddZhanpingActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.revy);
        screen.findViewById(R.id.base_add_text).performClick();
        // The refusal comes at once, before any image exists.
        assertEquals("必须选择图片才能发布", ShadowToast.getTextOfLatestToast());
        Pictures.images(9);
        Pictures.tap(grid, 0);
        Pictures.pick(screen, 9);
        assertEquals(9, grid.getAdapter().getItemCount());
        screen.findViewById(R.id.base_add_text).performClick();
        // No server call is awaited: the screen is already finishing right after the click.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<?> list = (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("list");
        assertEquals(9, list.size());
        // Every returned item must carry a non-empty file path.
        for (Object item : list) assertFalse(((ImageItem) item).path.isEmpty());
    }
}
