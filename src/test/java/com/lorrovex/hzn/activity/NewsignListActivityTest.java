/*
 * Robolectric tests of the attendance record list: paging, the whose, sign-type, device, month and
 * name filters, and opening a record, its details and its picture. Each test resets the server
 * data and signs in first. open passes the two sign types and, for a colleague, their key. rows
 * waits for the adapter count and then lets the list lay out. choose taps an entry of a filter
 * row, and names reads every record paged in so far.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.settle;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.CodeInfor;
import com.lorrovex.hzn.bean.SignInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsignListActivityTest {

    @Before
    public void signIn() throws Exception {
        // Resetting first keeps the counts the tests expect (20 per page, 9, 2, 3) independent of
        // what earlier tests changed.
        TestServer.get().reset();
        SignIn.signIn();
    }

    /** The records screen as the attendance module opens it (a person's key only when viewing a colleague). */
    static ActivityController<NewsignListActivity> open(String key) {
        // Two sign types, SB and XB, are passed as "typelist"; choosing position 2 of recy2 later
        // leaves only XB records.
        ArrayList<CodeInfor> types = new ArrayList<>();
        for (String[] t : new String[][]{{"SB", "上班"}, {"XB", "下班"}}) {
            CodeInfor type = new CodeInfor();
            type.setCodeALLID(t[0]);
            type.setCodeAllName(t[1]);
            types.add(type);
        }
        // A null key lists the signed-in user's own records and shows the whose row.
        Intent intent = new Intent().putExtra("name", "张明").putExtra("key", key).putParcelableArrayListExtra("typelist", types)
                .putExtra("func", new FunctionInfor("M_KQ", "KQ", "G"));
        return Robolectric.buildActivity(NewsignListActivity.class, intent).setup();
    }

    static RecyclerView rows(NewsignListActivity a, int count) {
        RecyclerView recy = a.findViewById(R.id.recy);
        waitUntil(() -> recy.getAdapter().getItemCount() == count);
        // The count can be reached before the rows are laid out; a second of looper time lets the
        // children exist for getChildAt and clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return recy;
    }

    /** Taps an entry of a filter row (recy1: whose, recy2: sign type, recy3: device). */
    static void choose(NewsignListActivity a, int row, int position) {
        RecyclerView choices = a.findViewById(row);
        // Waits until the filter row has laid out more children than position, so
        // getChildAt(position) is not null.
        waitUntil(() -> choices.getChildCount() > position);
        choices.getChildAt(position).findViewById(R.id.pop_sign_text).performClick();
    }

    /** The names of the records listed (paged in so far). */
    static List<String> names(NewsignListActivity a) {
        List<String> names = new ArrayList<>();
        // Reads the activity's list field, so it holds every page loaded so far, not only the
        // visible rows.
        for (SignInfor record : a.list) names.add(record.getTeaName());
        return names;
    }

    @Test
    public void browsesOwnRecordsPageByPageAndOpensOne() {
        try (ActivityController<NewsignListActivity> c = open(null)) {
            NewsignListActivity a = c.get();
            RecyclerView recy = rows(a, 20);
            // the last row reached: the next page holds the 21st record
            recy.smoothScrollToPosition(19);
            // Five seconds of looper time let the smooth scroll reach the end and trigger the next
            // page's request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            rows(a, 21);
            // Back at the top, child 0 is the first record again for the taps below.
            recy.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // A row tap starts the details screen with the record serialized under "signinfor";
            // the test then opens that screen from the same intent.
            recy.getChildAt(0).performClick();
            Intent details = shadowOf(a).getNextStartedActivity();
            SignInfor record = (SignInfor) details.getSerializableExtra("signinfor");
            assertEquals("2024-05-09 17:38:00", record.getTime());
            try (ActivityController<NewsignDeailsActivity> d = Robolectric.buildActivity(NewsignDeailsActivity.class, details).setup()) {
                String text = ((TextView) d.get().findViewById(R.id.details_text)).getText().toString();
                assertTrue(text, text.contains("考勤类型：下班") && text.contains("手机：示范实验学校行政楼"));
            }
            // The row's image opens the full picture screen instead of the details.
            recy.getChildAt(0).findViewById(R.id.sign_item_image).performClick();
            assertEquals(BigPicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void whoseRecordsFollowThePersonOrGroupChosen() {
        try (ActivityController<NewsignListActivity> c = open(null)) {
            NewsignListActivity a = c.get();
            rows(a, 20);
            // choice_text shows the filter rows.
            a.findViewById(R.id.choice_text).performClick();
            // Position 1 of the whose row widens the list to include the colleague 李华, still 20
            // per page.
            choose(a, R.id.recy1, 1);
            rows(a, 20);
            assertTrue(names(a).contains("李华"));
            // a group of the server's list: only its members
            choose(a, R.id.recy1, 3);
            rows(a, 2);
            assertEquals(List.of("李华", "李华"), names(a));
            assertEquals("教学组的考勤", ((TextView) a.findViewById(R.id.base_title)).getText().toString());
            // Position 0 returns to the user's own records, which do not include 李华.
            choose(a, R.id.recy1, 0);
            rows(a, 20);
            assertFalse(names(a).contains("李华"));
        }
        // a colleague's records: the whose-row is hidden
        try (ActivityController<NewsignListActivity> c = open("T0002")) {
            rows(c.get(), 2);
            assertEquals(List.of("李华", "李华"), names(c.get()));
            // line1 holds the whose row, hidden when a colleague's key was passed.
            assertEquals(View.GONE, c.get().findViewById(R.id.line1).getVisibility());
        }
    }

    @Test
    public void signTypeDeviceMonthAndNameNarrowTheRecords() {
        try (ActivityController<NewsignListActivity> c = open(null)) {
            NewsignListActivity a = c.get();
            rows(a, 20);
            a.findViewById(R.id.choice_text).performClick();
            // Filters combine: the XB type gives 9 records, and device position 2 on top of it
            // gives none and shows the empty view; undoing each restores 9 and then 20.
            choose(a, R.id.recy2, 2);
            rows(a, 9);
            for (SignInfor record : a.list) assertEquals("XB", record.getSignType());
            choose(a, R.id.recy3, 2);
            rows(a, 0);
            assertEquals(View.VISIBLE, a.findViewById(R.id.nocontent_line).getVisibility());
            choose(a, R.id.recy3, 0);
            rows(a, 9);
            choose(a, R.id.recy2, 0);
            rows(a, 20);

            // With the whose filter widened, the name query "李" narrows to 李华's 2 records, and
            // clearing it restores the full page.
            choose(a, R.id.recy1, 1);
            rows(a, 20);
            ((EditText) a.findViewById(R.id.query_edit)).setText("李");
            rows(a, 2);
            assertEquals(List.of("李华", "李华"), names(a));
            ((EditText) a.findViewById(R.id.query_edit)).setText("");
            rows(a, 20);

            // The month dialog's NumberPickers are found in tree order, so wheel 0 is the year and
            // wheel 1 the month; April 2024 gives 3 records and the label "2024-04".
            a.findViewById(R.id.choice_time).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            List<NumberPicker> wheels = new ArrayList<>();
            collect(picker.getWindow().getDecorView(), wheels);
            wheels.get(0).setValue(2024);
            wheels.get(1).setValue(4);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            rows(a, 3);
            assertEquals("2024-04", ((TextView) a.findViewById(R.id.choice_time)).getText().toString());
        }
    }

    @Test
    public void onlyTheLatestNameTypedIsListed() {
        try (ActivityController<NewsignListActivity> c = open(null)) {
            NewsignListActivity a = c.get();
            rows(a, 20);
            EditText query = a.findViewById(R.id.query_edit);
            // The second query is set before the answer to the first arrives.
            query.setText("张");
            query.setText("张明"); // typed before the first answer came back
            settle(2000);
            // 20 rows is the result for "张明"; an answer for "张" arriving later must not replace
            // it.
            assertEquals(20, a.list.size());
        }
    }

    /**
     * Depth-first over the view tree, adding pickers in layout order; the wheel indexes in the
     * month test depend on that order.
     */
    private static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }
}
