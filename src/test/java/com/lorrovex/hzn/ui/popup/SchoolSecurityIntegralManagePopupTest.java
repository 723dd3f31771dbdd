/*
 * Tests SchoolSecurityIntegralManagePopup hosted in AttendanceSettingPlanChangeActivity after
 * sign-in, with two integral types and three user types. The main test adds an item through nested
 * picker sheets, then reopens it for editing with its user types already ticked and adds the
 * third. It then deletes the item by its key. Another test checks that an item without user types
 * shows the empty tag and refuses to confirm. The last shows one BottomSheetMultiPopup twice and
 * checks that the second result holds each checked child once. The fields capture callback
 * results, and JUnit's new instance per test keeps them empty at each start.
 */
package com.lorrovex.hzn.ui.popup;

import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovex.hzn.Popups;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.network.bean.response.CodeBs;
import com.lorrovex.hzn.network.bean.response.SecurityIntegral;
import com.lorrovex.hzn.ui.activity.attendance.AttendanceSettingPlanChangeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SchoolSecurityIntegralManagePopupTest {
    private final List<CodeBs> integralTypes = List.of(new CodeBs("01", "日常巡查", null), new CodeBs("02", "专项检查", null));
    private final List<CodeBs> userTypes = List.of(new CodeBs("T", "教师", null), new CodeBs("S", "学生", null), new CodeBs("W", "保安", null));
    private final SecurityIntegral.Item[] confirmed = new SecurityIntegral.Item[1];
    private final String[] deleted = new String[1];

    private SchoolSecurityIntegralManagePopup show(AttendanceSettingPlanChangeActivity host, SecurityIntegral.Item item) {
        // A null item makes an add popup; the delete callback records the reported key and the
        // confirm callback records the item.
        SchoolSecurityIntegralManagePopup popup = new SchoolSecurityIntegralManagePopup(host, integralTypes, userTypes, item);
        popup.show(key -> { deleted[0] = key; return Unit.INSTANCE; }, i -> { confirmed[0] = i; return Unit.INSTANCE; });
        waitUntil(() -> Popups.find(R.id.et_title) != null);
        return popup;
    }

    /** Taps a row of the newest sheet's list, once it shows. */
    private static void row(int position) {
        // Waits until the sheet's list has more children than the position; a position of -1 only
        // waits for the list to exist and clicks nothing, which checked() relies on.
        waitUntil(() -> Popups.find(R.id.rv_sheet) != null && ((RecyclerView) Popups.find(R.id.rv_sheet)).getChildCount() > position);
        if (position >= 0) ((RecyclerView) Popups.find(R.id.rv_sheet)).getChildAt(position).performClick();
    }

    private static boolean checked(int position) {
        row(-1);
        // Each row is a ViewGroup whose first child is the row's CheckBox.
        return ((CheckBox) ((ViewGroup) ((RecyclerView) Popups.find(R.id.rv_sheet)).getChildAt(position)).getChildAt(0)).isChecked();
    }

    private static String auth(SecurityIntegral.Item item) {
        StringBuilder out = new StringBuilder();
        // Joins each auth entry as id then name, for example "T教师 W保安".
        for (SecurityIntegral.Item.Auth a : item.getAuth()) out.append(a.getId()).append(a.getName()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void addsAnItemThenEditsItWithItsUserTypesCheckedThenDeletesIt() throws Exception {
        SignIn.signIn();
        try (ActivityController<AttendanceSettingPlanChangeActivity> c = Robolectric.buildActivity(AttendanceSettingPlanChangeActivity.class).setup()) {
            show(c.get(), null);
            assertEquals("新增项目", ((TextView) Popups.find(R.id.tv_title)).getText().toString());
            // An add popup has no delete view.
            assertNull(Popups.find(R.id.v_delete));
            ((EditText) Popups.find(R.id.et_title)).setText("门卫登记");
            ((EditText) Popups.find(R.id.et_number)).setText("2");
            Popups.click(R.id.tv_integral_type);
            // Tapping the type field opens a sheet whose own tv_title reads 选择项目类型.
            waitUntil(() -> "选择项目类型".equals(((TextView) Popups.find(R.id.tv_title)).getText().toString()));
            // Row 1 is the second integral type, so the item gets type 02 专项检查.
            row(1);
            waitUntil(() -> "专项检查".equals(((TextView) Popups.find(R.id.tv_integral_type)).getText().toString()));
            Popups.click(R.id.iv_user_type_add);
            row(0);
            // Rows 0 and 2 tick the first and third user types, T and W.
            row(2);
            Popups.click(R.id.tv_confirm);
            waitUntil(() -> texts(Popups.find(R.id.tag_user_types)).equals(List.of("教师", "保安")));
            // Toggling sw_enable gives the item an enableId of "1", as asserted below.
            Popups.click(R.id.sw_enable);
            Popups.click(R.id.tv_confirm);
            SecurityIntegral.Item item = confirmed[0];
            assertEquals("门卫登记 2 02 专项检查 1", item.getTitle() + " " + item.getNumber() + " " + item.getTypeId() + " " + item.getTypeText() + " " + item.getEnableId());
            assertEquals("T教师 W保安", auth(item));

            confirmed[0] = null;
            // The added item carries no key, so one is set here; deletion later reports this "K1".
            item.setKey("K1");
            show(c.get(), item);
            assertEquals("修改项目", ((TextView) Popups.find(R.id.tv_title)).getText().toString());
            assertEquals("门卫登记", ((EditText) Popups.find(R.id.et_title)).getText().toString());
            Popups.click(R.id.iv_user_type_add);
            // Reopening the user-type sheet shows the item's T and W ticked and S unticked.
            waitUntil(() -> checked(0) && !checked(1) && checked(2));
            row(1);
            // Ticking the middle row brings the count label to 3 of 3.
            waitUntil(() -> checked(1) && "已选择 3/3".equals(((TextView) Popups.find(R.id.tv_select_count)).getText().toString()));
            Popups.click(R.id.tv_confirm);
            waitUntil(() -> texts(Popups.find(R.id.tag_user_types)).size() == 3);
            Popups.click(R.id.tv_confirm);
            assertEquals("T教师 S学生 W保安", auth(confirmed[0]));

            show(c.get(), item);
            Popups.click(R.id.v_delete);
            waitUntil(() -> Popups.find(R.id.tv_content) != null);
            // tv_content marks the delete prompt, so this tv_confirm is the prompt's button rather
            // than the popup's.
            Popups.click(R.id.tv_confirm);
            waitUntil(() -> "K1".equals(deleted[0]));
        }
    }

    @Test
    public void anItemNeedsItsUserTypes() throws Exception {
        SignIn.signIn();
        try (ActivityController<AttendanceSettingPlanChangeActivity> c = Robolectric.buildActivity(AttendanceSettingPlanChangeActivity.class).setup()) {
            // The item has title, number and type but no user types.
            SecurityIntegral.Item item = new SecurityIntegral.Item();
            item.setTitle("夜间巡逻");
            item.setNumber("3");
            item.setTypeId("01");
            show(c.get(), item);
            assertTrue(Popups.find(R.id.tag_user_empty).isShown());
            Popups.click(R.id.tv_confirm);
            assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
            assertNull(confirmed[0]);
            // After the refusal the popup is still shown.
            assertTrue(Popups.find(R.id.et_title).isShown());
        }
    }

    @Test
    public void aCascadingSheetShownAgainReturnsEachCheckedChildOnce() {
        try (ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            // One sheet instance is shown twice to check that its checked children do not pile up
            // between showings.
            BottomSheetMultiPopup sheet = new BottomSheetMultiPopup(c.get());
            List<List<CodeBs>> results = new ArrayList<>();
            for (int shown = 1; shown <= 2; shown++) {
                // One parent P and two children C1 and C2 whose third field is P; the predicate
                // pre-checks only C1.
                List<CodeBs> codes = List.of(new CodeBs("P", "校门", "P"), new CodeBs("C1", "东门", "P"), new CodeBs("C2", "西门", "P"));
                sheet.show("选择", codes, true, false, code -> code.getCodeALLID().equals("C1"), (positions, items) -> { results.add(new ArrayList<>(items)); return Unit.INSTANCE; });
                Popups.click(R.id.tv_confirm);
                waitUntil(() -> Popups.find(R.id.tv_confirm) == null);
            }
            assertEquals(2, results.size());
            // The second result must equal a list holding C1 exactly once, compared by CodeBs
            // equality.
            assertEquals(List.of(new CodeBs("C1", "东门", "P")), results.get(1));
        }
    }
}
