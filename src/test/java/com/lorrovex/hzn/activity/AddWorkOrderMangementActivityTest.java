/*
 * Checks the work-order form. A type is chosen in a dialog, a receiver is found by drilling down
 * through an organisation dialog fragment, and content and three images are added before the
 * commit stores an order on the test server. tapText is the shared step for both dialogs: it lays
 * a view out at a fixed size until the wanted text appears, because the lists fill in after their
 * data arrives, and then clicks the first view showing that text. The second test checks which
 * validation message appears when content or receiver is missing.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.Screens;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddWorkOrderMangementActivityTest {
    private AddWorkOrderMangementActivity screen;

    @Before
    public void open() throws Exception {
        screen = Robolectric.buildActivity(AddWorkOrderMangementActivity.class, new Intent().putExtra("userinfor", SignIn.signIn())).setup().get();
    }

    /** Waits until the view holds a visible text, then taps it. */
    private static void tapText(View root, String text) {
        // Each poll measures the view 720 pixels wide and at most 1280 high and lays it out, so
        // rows that only exist after layout can be found by text.
        waitUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 720, root.getMeasuredHeight());
            return Screens.texts(root).contains(text);
        });
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // When several views show the text, the first one found is clicked.
        found.get(0).performClick();
    }

    @Test
    public void createsAWorkOrderForAReceiverFromTheDrillDown() throws Exception {
        screen.findViewById(R.id.add_workorder_type_line).performClick();
        // The type dialog appears asynchronously, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络故障");
        screen.findViewById(R.id.add_workorder_person_line).performClick();
        // its views exist at once, before the first list that the dialog asked for arrives
        View org = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("HCSetFragmentDialog")).requireView();
        // Each tap goes one level deeper; tapText waits for the next level's text before tapping
        // it.
        tapText(org, "后勤处");
        tapText(org, "维修组");
        tapText(org, "王芳");
        // The chosen receiver's name is shown on the form.
        assertEquals("王芳", ((TextView) screen.findViewById(R.id.add_workorder_person)).getText().toString());
        ((EditText) screen.findViewById(R.id.add_workorder_edit)).setText("二楼机房断网");
        Pictures.images(3);
        RecyclerView images = screen.findViewById(R.id.recy);
        Pictures.tap(images, 0);
        Pictures.pick(screen, 3);
        // After three images are picked, the grid's adapter holds three items.
        assertEquals(3, images.getAdapter().getItemCount());
        JsonArray orders = TestServer.get().data().getAsJsonArray("workOrders");
        int before = orders.size();
        screen.findViewById(R.id.add_workorder_commit).performClick();
        // The order is stored before the screen finishes, so the test waits for the array to grow.
        waitUntil(() -> orders.size() > before);
        JsonObject order = orders.get(before).getAsJsonObject();
        // The receiver and the type are stored as codes, not as the names shown on screen.
        assertEquals("T0003", order.get("receiver").getAsString());
        assertEquals("02", order.get("type").getAsString());
        assertEquals("二楼机房断网", order.get("content").getAsString());
        assertEquals(3, order.getAsJsonArray("images").size());
        // The result is set first; finishing comes later, once the success dialog's countdown
        // ends.
        waitUntil(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        waitUntil(screen::isFinishing); // the success dialog counts down and closes the screen
    }

    @Test
    public void refusesUntilContentAndReceiverAreGiven() {
        // Content is checked before receiver: with both missing, only the content message appears.
        screen.findViewById(R.id.add_workorder_commit).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.add_workorder_edit)).setText("二楼机房断网");
        screen.findViewById(R.id.add_workorder_commit).performClick();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
    }
}
