/*
 * Tests the meeting form. The @Before step signs in, builds the screen, types a title and an
 * address and picks a start time, so each test starts from a form with a start but no end. persons
 * opens the person line, picks the kind from a list, and picks rows in the org chooser through the
 * pick helper from ChoiceOrgUtisActivityTest. The first test adds a host, attendees, an observer,
 * a topic and two pictures, then checks the stored meeting; the second checks the refusals for
 * missing fields and for an end before the start.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.waitUntil;
import static com.lorrovex.hzn.activity.Steps.back;
import static com.lorrovex.hzn.activity.Steps.date;
import static com.lorrovex.hzn.activity.Steps.entry;
import static com.lorrovex.hzn.activity.Steps.fields;
import static com.lorrovex.hzn.activity.Steps.last;
import static com.lorrovex.hzn.activity.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.genBean.FunctionInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMeetingActivityTest {
    private AddMeetingActivity screen;
    /**
     * Bound to the server's live array when the test instance is created, so sizes taken later
     * include new meetings.
     */
    private final JsonArray meetings = TestServer.get().data().getAsJsonArray("meetings");

    @Before
    public void open() throws Exception {
        Intent intent = new Intent().putExtra("userinfor", SignIn.signIn()).putExtra("func", new FunctionInfor("M_HY", "", ""));
        screen = Robolectric.buildActivity(AddMeetingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.add_meeting_title)).setText("期中工作会");
        ((EditText) screen.findViewById(R.id.add_meeting_address)).setText("三楼会议室");
        screen.findViewById(R.id.add_meeting_starttime_line).performClick();
        // The third argument shows up as the hour of the stored time: 9 here gives a 09:00:00
        // start, and 11 in the first test gives an 11:00:00 end.
        date(6, 10, 9);
    }

    /** Picks the named rows as attendees ("参会人员") or observers ("列会人员"). */
    private void persons(String kind, String... names) {
        screen.findViewById(R.id.add_meeting_addperson_line).performClick();
        // The kind chosen here decides the codeCustom stored for each row picked: 01 for
        // attendees, 02 for observers.
        entry(kind);
        ChoiceOrgUtisActivityTest.pick(screen, ChoiceOrgUtisActivity.class, names);
    }

    @Test
    public void publishesTheMeetingWithHostPersonsTopicAndImages() throws Exception {
        screen.findViewById(R.id.add_meeting_endtime_line).performClick();
        date(6, 10, 11);
        screen.findViewById(R.id.add_meeting_zhuci_line).performClick();
        Activity host = next(screen, ChoicePersoActivity.class);
        ListView teachers = host.findViewById(R.id.choice_org_list);
        // The host chooser lists four teachers; waiting for that count keeps the row lookup from
        // running on an empty list.
        waitUntil(() -> teachers.getCount() == 4);
        // row gives the position of the row with this name.
        teachers.performItemClick(null, ChoiceOrgUtisActivityTest.row(teachers, "李华"), 0);
        host.findViewById(R.id.base_add_text).performClick();
        back(screen, host);
        persons("参会人员", "维修组");
        persons("列会人员", "赵刚");
        // The topic screen needs only a title; the form then shows it followed by the signed-in
        // user's name in parentheses.
        screen.findViewById(R.id.add_meeting_yiti_image).performClick();
        Activity topic = next(screen, AddYiTiActivity.class);
        ((EditText) topic.findViewById(R.id.add_yiti_title)).setText("期中考试安排");
        topic.findViewById(R.id.base_add_text).performClick();
        back(screen, topic);
        Pictures.images(2);
        Pictures.tap(screen.findViewById(R.id.add_meeting_pic_recy), 0);
        Pictures.pick(screen, 2);
        assertEquals("期中考试安排(张明)", ((TextView) screen.findViewById(R.id.add_meeting_yiti)).getText().toString());

        screen.findViewById(R.id.add_meeting_commit).performClick();
        waitUntil(screen::isFinishing);
        // A successful commit sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject meeting = last("meetings");
        // Times are stored with seconds, and host holds the teacher's code rather than the name
        // that was picked.
        assertEquals("2024-06-10 09:00:00 2024-06-10 11:00:00 三楼会议室 T0002", fields(meeting, "start", "end", "address", "host"));
        assertEquals("[{\"title\":\"期中考试安排\",\"user\":\"T0001\"}]", meeting.get("topics").toString());
        JsonObject unit = meeting.getAsJsonArray("persons").get(0).getAsJsonObject(), observer = meeting.getAsJsonArray("persons").get(1).getAsJsonObject();
        // persons are stored in pick order: the unit chosen as attendee first with 01, then the
        // observer with 02.
        assertEquals("O0201 01 T0004 02", fields(unit, "codeALLID", "codeCustom") + " " + fields(observer, "codeALLID", "codeCustom"));
        // the unit picked goes without the people under it
        assertFalse(unit.has("children"));
        assertEquals(2, meeting.getAsJsonArray("images").size());
        assertTrue(Pictures.size(meeting.getAsJsonArray("images").get(1).getAsString()) > 0);
    }

    @Test
    public void refusesAnEndBeforeTheStart() {
        // An attendee is picked but there is no end time, so the first commit is refused as
        // incomplete.
        persons("参会人员", "王芳");
        int before = meetings.size();
        screen.findViewById(R.id.add_meeting_commit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.add_meeting_endtime_line).performClick();
        // An end hour of 8 against the 9 o'clock start must be refused.
        date(6, 10, 8);
        screen.findViewById(R.id.add_meeting_commit).performClick();
        assertEquals("结束时间应大于开始时间", ShadowToast.getTextOfLatestToast());
        // Neither refusal stores a meeting or closes the screen.
        assertEquals(before, meetings.size());
        assertFalse(screen.isFinishing());
    }
}
