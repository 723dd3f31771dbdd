/*
 * Tests the organisation picker list. open signs in, builds the picker from an intent, and waits
 * until the list holds more than one row. row finds a position by a row's trimmed text, and picked
 * confirms the choice and maps the returned CodeInfor list to codes. pick takes a picker that
 * another screen started, ticks rows, confirms, and delivers the result back to that screen with
 * receiveResult.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.find;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.bean.CodeInfor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceOrgUtisActivityTest {

    /** The row of a picker's list that shows this name. */
    static int row(ListView list, String name) {
        // Each row is built with getView and no recycled view, so rows off screen are found too; a
        // name with no row fails the test.
        for (int i = 0; i < list.getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().strip().equals(name)) return i;
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the picker that the screen started, ticks the named rows, confirms and hands the answer back. */
    static void pick(Activity screen, Class<? extends Activity> picker, String... names) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        ListView list = p.findViewById(R.id.choice_org_list);
        // More than one row is taken as the sign that the loaded data is in the list.
        waitUntil(() -> list.getCount() > 1);
        for (String name : names) list.performItemClick(null, row(list, name), 0);
        p.findViewById(R.id.base_add_text).performClick();
        // The picker's result code and intent reach the starting screen as if the system had
        // returned them for that request.
        shadowOf(screen).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    private static ListView open(Intent intent) throws Exception {
        SignIn.signIn();
        ListView list = Robolectric.buildActivity(ChoiceOrgUtisActivity.class, intent).setup().get().findViewById(R.id.choice_org_list);
        waitUntil(() -> list.getCount() > 1);
        return list;
    }

    private static List<String> picked(ListView list) {
        Activity p = (Activity) list.getContext();
        p.findViewById(R.id.base_add_text).performClick();
        List<String> out = new ArrayList<>();
        // The confirm click sets the result, which carries a parcelable list under "infor"; the
        // codes are collected in the list's order.
        for (CodeInfor c : shadowOf(p).getResultIntent().<CodeInfor>getParcelableArrayListExtra("infor")) out.add(c.getCodeALLID());
        return out;
    }

    @Test
    public void withATitleAndAListItOffersEveryoneWithTheListTicked() throws Exception {
        CodeInfor before = new CodeInfor();
        before.setCodeALLID("T0002");
        // The "list" extra holds codes that the picker shows as already ticked.
        ArrayList<CodeInfor> list = new ArrayList<>(List.of(before));
        ListView rows = open(new Intent().putExtra("title", "选择参会人员").putParcelableArrayListExtra("list", list));
        assertNotNull(find(((Activity) rows.getContext()).getWindow().getDecorView(), "选择参会人员"));
        assertTrue(rows.isItemChecked(row(rows, "李华")));
        rows.performItemClick(null, row(rows, "李小明"), 0);
        rows.performItemClick(null, row(rows, "一年级二班"), 0);
        // The preselected code comes first, followed by the two rows ticked in this test.
        assertEquals(List.of("T0002", "S0001", "C0102"), picked(rows));
    }

    @Test
    public void theCheckTypeDecidesWhatMayBePickedAndAllPicksNothing() throws Exception {
        Intent intent = new Intent().putExtra("orgtype", "S").putExtra("check_count", "one");
        // new Intent(intent) copies the extras, so check_type "p" is added only to the copy and
        // not to the intent used for the second picker.
        ListAdapter people = open(new Intent(intent).putExtra("check_type", "p")).getAdapter();
        ListView classes = open(intent.putExtra("check_type", "oc").putExtra("showone", "all"));
        ListAdapter last = classes.getAdapter();
        // The people-only picker has six rows.
        assertEquals(6, people.getCount());
        // Positions found in classes are shifted down by one for people, so these checks rely on
        // classes having exactly one more row ahead of them.
        assertFalse(people.isEnabled(row(classes, "一年级一班") - 1));
        assertTrue(people.isEnabled(row(classes, "李小明") - 1));
        // With check_type oc, neither a grade row nor a person row is enabled, while a class row
        // is.
        assertFalse(last.isEnabled(row(classes, "一年级")) || last.isEnabled(row(classes, "李小明")));
        assertTrue(last.isEnabled(row(classes, "一年级一班")));
        classes.performItemClick(null, row(classes, "一年级一班"), 0);
        // Ticking the all row after a class leaves the returned list empty.
        classes.performItemClick(null, row(classes, "全部"), 0);
        assertEquals(List.of(), picked(classes));
    }
}
