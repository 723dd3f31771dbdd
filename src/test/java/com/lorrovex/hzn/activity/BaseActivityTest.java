package com.lorrovex.hzn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrovex.hzn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The header the screens drive, called in the orders the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class HiddenHeadScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHead_line(false);
            setContentView(R.layout.type_edit_layout);
        }
    }

    @Test
    public void theHeaderHidesBeforeTheLayoutIsSet() {
        HiddenHeadScreen a = Robolectric.buildActivity(HiddenHeadScreen.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.base_head).getVisibility());
        assertTrue(a.findViewById(R.id.type_edit_edit).isShown());
    }

    @Test
    public void theRightButtonTakesEitherListenerAndTheLoadingDialogCloses() {
        TypeEditActivity a = Robolectric.buildActivity(TypeEditActivity.class, new Intent().putExtra("keyvalue", "")).setup().get();
        List<String> taps = new ArrayList<>();
        TextView add = a.findViewById(R.id.base_add_text);
        assertEquals(View.GONE, add.getVisibility());
        a.setGoneAdd(false, true, "发布");
        a.setTitle("发表动态");
        assertEquals("发布", add.getText().toString());
        assertEquals("发表动态", ((TextView) a.findViewById(R.id.base_title)).getText().toString());
        a.setaddTextlistener(new BaseActivity.Onaddonclick() {
            @Override
            public void setOnclickListener() {
                taps.add("onclick");
            }
        });
        add.performClick();
        a.setaddTextlistener(() -> taps.add("lambda"));
        add.performClick();
        assertEquals(List.of("onclick", "lambda"), taps);

        a.showdialog("正在上传中...");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        a.dismissDialog();
        assertFalse(loading.isShowing());
    }
}
