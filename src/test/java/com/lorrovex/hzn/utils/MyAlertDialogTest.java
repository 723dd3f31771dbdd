/*
 * Drives each dialog of the MyAlertDialog singleton as a user would, logs every callback in
 * answers and checks the whole log at the end, so both the values and their order count. Dialogs
 * are found through Robolectric's latest-dialog shadows. Each click is followed by idling the main
 * looper, so anything it posted has run before the next dialog opens. The success dialog test
 * leans on real time: waitUntil and settle let its countdown run.
 */
package com.lorrovex.hzn.utils;

import static com.lorrovex.hzn.Screens.settle;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovex.hzn.R;
import com.lorrovex.hzn.ui.view.SignatureView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAlertDialogTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void yesNoAndInputDialogsReportWhatTheUserChose() {
        MyAlertDialog dialogs = MyAlertDialog.GetMyAlertDialog();
        dialogs.showalert(activity, "", "是否新增订单?", "确定", "取消", choice -> answers.add("alert " + choice));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The yes/no dialog cannot be cancelled by back or an outside touch, so only its buttons
        // answer.
        assertFalse(shadowOf(alert).isCancelable());
        // Cancel reports false and confirm reports true, as the first two log entries show.
        click(alert, AlertDialog.BUTTON_NEGATIVE);
        dialogs.showalert(activity, "", "是否删除该图片", "删除", "取消", choice -> answers.add("alert " + choice));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        // The fourth argument pre-fills the field, which the test then overwrites.
        dialogs.showaEditlert(activity, "请输入区域名称", "", "东门", "确认", "取消", (choice, text) -> answers.add("edit " + choice + " " + text));
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = edit.findViewById(R.id.editview);
        assertEquals("东门", field.getText().toString());
        field.setText("东门操场");
        click(edit, AlertDialog.BUTTON_POSITIVE);
        dialogs.showaEditlert(activity, "", "超链接名称", "", "确定", "取消", (choice, text) -> answers.add("edit " + choice + " [" + text + "]"));
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editview)).setText("不要的");
        // Cancel reports false with an empty text although the field holds typed text, as "edit
        // false []" shows.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

        dialogs.showaLogEditlert(activity, "", "是否对该请假进行销假处理", "", "确定", "取消", (choice, text) -> answers.add("long " + choice + " " + text));
        // The long-text variant reads its own field, long_editview, rather than editview.
        AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) log.findViewById(R.id.long_editview)).setText("已返校");
        click(log, AlertDialog.BUTTON_POSITIVE);

        assertEquals(List.of("alert false", "alert true", "edit true 东门操场", "edit false []", "long true 已返校"), answers);
    }

    @Test
    public void theSuccessDialogCountsDownAndReportsOnce() {
        MyAlertDialog.GetMyAlertDialog().sucessdialog(activity, "提交工单成功", 1, done -> answers.add("auto " + done));
        Dialog auto = ShadowDialog.getLatestDialog();
        // A count of 1 shows as "关闭 (1)": the close label carries the seconds left.
        assertEquals("关闭 (1)", ((TextView) auto.findViewById(R.id.show_sucess_close)).getText().toString());
        MyAlertDialog.GetMyAlertDialog().sucessdialog(activity, "新的", 0, done -> answers.add("newer " + done));
        Dialog newer = ShadowDialog.getLatestDialog();
        // The first report is the older dialog's "auto true". By then the older dialog no longer
        // shows, while the newer one, started with 0, still does and never reports.
        waitUntil(() -> !answers.isEmpty());
        assertFalse(auto.isShowing());
        assertTrue(newer.isShowing());
        newer.dismiss();

        MyAlertDialog.GetMyAlertDialog().sucessdialog(activity, "提交成功", 1, done -> answers.add("closed " + done));
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals("提交成功", ((TextView) closed.findViewById(R.id.show_sucess_message)).getText().toString());
        closed.findViewById(R.id.show_sucess_close).performClick();
        assertFalse(closed.isShowing());
        // After the close click the label still counts down to "关闭 (0)". settle then leaves time
        // for a late report, so the log proves there is exactly one "closed true".
        waitUntil(() -> ((TextView) closed.findViewById(R.id.show_sucess_close)).getText().toString().equals("关闭 (0)"));
        settle(500);
        assertEquals(List.of("auto true", "closed true"), answers);
    }

    @Test
    public void theSignatureDialogReportsCommitAndCancel() {
        MyAlertDialog.GetMyAlertDialog().signdialog(activity, signed -> answers.add("sign " + signed));
        Dialog dialog = ShadowDialog.getLatestDialog();
        SignatureView pad = dialog.findViewById(R.id.sign_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 80, 40, 0));
        assertFalse(pad.isEmpty());
        // Delete clears the pad, and commit afterwards still reports true and dismisses the
        // dialog, so an empty pad is not refused.
        dialog.findViewById(R.id.delete).performClick();
        assertTrue(pad.isEmpty());
        dialog.findViewById(R.id.commit).performClick();
        assertFalse(dialog.isShowing());

        MyAlertDialog.GetMyAlertDialog().signdialog(activity, signed -> answers.add("sign " + signed));
        // Cancel on a second signature dialog reports false.
        ShadowDialog.getLatestDialog().findViewById(R.id.cance).performClick();
        assertEquals(List.of("sign true", "sign false"), answers);
    }
}
