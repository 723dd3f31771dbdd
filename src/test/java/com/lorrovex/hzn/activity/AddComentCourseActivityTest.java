/*
 * Exercises the course-evaluation screen. Its single RecyclerView holds a head row, one scored row
 * per criterion and a foot row with the content and the commit button. open signs in, builds the
 * screen and waits for the list to show. at forces a layout so that rows exist before a view is
 * looked up by adapter position. The first test fills a new evaluation step by step, checking both
 * refusals and the stored record; the second opens a seeded evaluation for viewing.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.bean.CommentListinfor;
import com.lorrovex.hzn.genBean.FunctionInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddComentCourseActivityTest {
    /**
     * Set by open and read by at, so at works only after open.
     */
    private RecyclerView list;

    private AddComentCourseActivity open(Intent intent) throws Exception {
        SignIn.signIn();
        AddComentCourseActivity screen = Robolectric.buildActivity(AddComentCourseActivity.class,
                intent.putExtra("func", new FunctionInfor("M_PK", "", ""))).setup().get();
        list = screen.findViewById(R.id.add_comment_course_recyview);
        // Rows are looked up only once the list has turned visible.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The view with this id in the row at position (0 the head, then the scored items, then the foot). */
    private <V extends View> V at(int position, int id) {
        // Measuring at 720 wide and up to 4000 tall, then laying out, makes the adapter bind its
        // rows; without this pass findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aNewEvaluationIsCompletedScoredAndSubmitted() throws Exception {
        AddComentCourseActivity screen = open(new Intent());
        // An untouched form is refused with a toast before anything is filled.
        at(4, R.id.comment_course_commit).performClick();
        assertEquals("你的内容没有填写完", ShadowToast.getTextOfLatestToast());
        at(0, R.id.comment_course_tea).performClick();
        entry("李华");
        at(0, R.id.comment_course_km).performClick();
        entry("语文");
        at(0, R.id.comment_course_class).performClick();
        // The class field starts a chooser with two rows; its first row is picked, and back
        // returns the chooser's result to the screen.
        Activity classes = next(screen, DialogOrgNoModuleActivity.class);
        ListView rows = classes.findViewById(R.id.choice_org_list);
        waitUntil(() -> rows.getCount() == 2);
        rows.performItemClick(null, 0, 0);
        back(screen, classes);
        at(0, R.id.comment_course_time).performClick();
        date(5, 20, -1);
        ((EditText) at(0, R.id.comment_course_a01003)).setText("古诗两首");
        ((EditText) at(4, R.id.comment_course_content)).setText("重点突出");
        ((RatingBar) at(1, R.id.comment_course_rb)).setRating(5);
        ((RatingBar) at(2, R.id.comment_course_rb)).setRating(4);
        // Counting stored evaluations first lets the next checks prove that the refused commit
        // sent nothing.
        int before = TestServer.get().data().getAsJsonArray("evaluations").size();
        at(4, R.id.comment_course_commit).performClick();
        // Only criteria 1 and 2 are rated, so commit is refused until the third is rated too.
        assertEquals("你的分没有打完", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestServer.get().data().getAsJsonArray("evaluations").size());
        ((RatingBar) at(3, R.id.comment_course_rb)).setRating(3);
        at(4, R.id.comment_course_commit).performClick();
        waitUntil(screen::isFinishing);
        // 666 is the result code the screen sets after a successful submit.
        assertEquals(666, shadowOf(screen).getResultCode());
        JsonObject e = last("evaluations");
        // fields joins the named values with spaces; teacher, subject and class are stored as
        // codes, not as the names that were chosen.
        assertEquals("T0002 YW C0101 2024-05-20 古诗两首 重点突出", fields(e, "A01005", "A01002", "A01001", "A01004", "A01003", "content"));
        // Each score is stored as a string next to its criterion code and label, in row order 1 to
        // 3.
        assertEquals("[{\"A02003\":\"01\",\"A02003Text\":\"教学目标\",\"A02004\":\"5\"},{\"A02003\":\"02\",\"A02003Text\":\"教学方法\",\"A02004\":\"4\"},"
                + "{\"A02003\":\"03\",\"A02003Text\":\"课堂效果\",\"A02004\":\"3\"}]", e.get("scores").toString());
    }

    @Test
    public void anEvaluationShowsItsScores() throws Exception {
        // The first seeded evaluation is turned into the bean that the screen reads from infor.
        JsonObject seeded = TestServer.get().data().getAsJsonArray("evaluations").get(0).getAsJsonObject();
        open(new Intent().putExtra("infor", new Gson().fromJson(seeded, CommentListinfor.class)));
        assertEquals("李华", ((TextView) at(0, R.id.comment_course_tea)).getText().toString());
        StringBuilder shown = new StringBuilder();
        // Rows 1 to 3 are read in order, and each label is joined with its rating shown as a
        // float.
        for (int i = 1; i <= 3; i++) shown.append(((TextView) at(i, R.id.comment_course_name)).getText()).append(((RatingBar) at(i, R.id.comment_course_rb)).getRating());
        assertEquals("教学目标5.0教学方法4.0课堂效果3.0", shown.toString());
        // Viewing an existing evaluation hides the commit button.
        assertEquals(View.GONE, at(4, R.id.comment_course_commit).getVisibility());
    }
}
