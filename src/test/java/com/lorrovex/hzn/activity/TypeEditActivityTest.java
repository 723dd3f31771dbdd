/*
 * Tests the single-value edit screen. It checks that the screen hands an edited value or a tapped
 * shortcut back as the "keyvalue" result, refuses to hand back an empty value, and asks before
 * dropping an unsaved change. With "data_type" set to "2", the screen shows a row of shortcut
 * choices. Without it, the screen offers plain text input and hides the row.
 */
package com.lorrovex.hzn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lorrovex.hzn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TypeEditActivityTest {

    private static TypeEditActivity open(Intent intent) {
        return Robolectric.buildActivity(TypeEditActivity.class, intent).setup().get();
    }

    @Test
    public void editsAValueAndHandsItBack() {
        // Data type "2" shows the shortcut row; the current value starts in the edit box.
        TypeEditActivity a = open(new Intent().putExtra("keyvalue", "爸爸").putExtra("data_type", "2"));
        EditText edit = a.findViewById(R.id.type_edit_edit);
        assertEquals("爸爸", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.type_edit_chocie_line).getVisibility());
        edit.setText("舅舅");
        a.findViewById(R.id.type_edit_commit).performClick();
        // Commit finishes with RESULT_OK and the edited text as "keyvalue".
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("舅舅", shadowOf(a).getResultIntent().getStringExtra("keyvalue"));
    }

    @Test
    public void aShortcutIsHandedBackAtOnceAndAnEmptyValueIsNot() {
        TypeEditActivity a = open(new Intent().putExtra("keyvalue", "").putExtra("data_type", "2"));
        // An empty value does not finish the screen.
        a.findViewById(R.id.type_edit_commit).performClick();
        assertFalse(a.isFinishing());
        // Shortcut 4 returns its own label, 奶奶, and finishes at once, without waiting for a
        // commit.
        a.findViewById(R.id.type_edit_chocie_4).performClick();
        assertEquals("奶奶", shadowOf(a).getResultIntent().getStringExtra("keyvalue"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutADataTypeItEditsTextAndAsksBeforeDroppingAChange() {
        TypeEditActivity a = open(new Intent().putExtra("keyvalue", "张明"));
        EditText edit = a.findViewById(R.id.type_edit_edit);
        assertEquals(InputType.TYPE_CLASS_TEXT, edit.getInputType());
        assertEquals(View.GONE, a.findViewById(R.id.type_edit_chocie_line).getVisibility());
        edit.setText("张明明");
        // Back with a changed value opens a confirm dialog instead of finishing.
        a.findViewById(R.id.base_back).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // 取消 closes the dialog and keeps the screen open with the change.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // The first argument holds the old dialog before the assignment in the second argument
        // replaces it, so this checks that the second back press built a new dialog.
        assertNotSame(dialog, dialog = ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // 确定 drops the change and finishes with RESULT_CANCELED.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
