package com.lorrovex.hzn.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrovex.hzn.Screens;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.bean.CodeInfor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TypeBottomTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static CodeInfor code(String id, String name) {
        CodeInfor c = new CodeInfor();
        c.setCodeALLID(id);
        c.setCodeAllName(name);
        return c;
    }

    /** The view of the open sheet that shows this text. */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPickedEntryAndCheckedDevicesComeBack() {
        List<String> picked = new ArrayList<>();
        List<CodeInfor> stop = List.of(code("0", "长期"), code("1", "临时"));
        TypeBottom.getInstance().typeview2list(activity, activity.getSupportFragmentManager(), stop, new TypeBottom.onCliks() {
            @Override
            public void doonclik(CodeInfor infor, int position) {
                picked.add(infor.getCodeALLID() + "@" + position);
            }
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "临时").performClick();
        assertFalse(sheet.isShowing());

        CodeInfor gate = code("g", "校门");
        gate.setChildren(List.of(code("d1", "东门闸机"), code("d2", "西门闸机")));
        TypeBottom.getInstance().showNoticeDevicelist(activity, activity.getSupportFragmentManager(), List.of(gate),
                list -> picked.add(list.get(0).getChildren().get(1).getIscheck() + " " + list.get(0).getChildren().get(0).getIscheck()));
        View devices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(devices, "西门闸机").performClick();
        assertNotNull(find(devices, "校门（1/2）"));
        find(devices, "确定").performClick();
        assertEquals(List.of("1@1", "true false"), picked);
    }

    /** Waits for a new sheet (the list loads first) and picks the entry. */
    private static void pickFromNewSheet(Dialog before, String entry) {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry).performClick();
    }

    @Test
    public void theSelfLoadingListsComeFromTheServer() throws Exception {
        SignIn.signIn();
        List<String> picked = new ArrayList<>();
        Dialog last = ShadowDialog.getLatestDialog();
        TypeBottom.getInstance().typeview(activity, activity.getSupportFragmentManager(), "GDLX", (infor, position) -> picked.add(infor.getCodeALLID()));
        pickFromNewSheet(last, "网络故障");
        last = ShadowDialog.getLatestDialog();
        TypeBottom.getInstance().typetea(activity, activity.getSupportFragmentManager(), (position, tea) -> picked.add(tea.getJHXKEYA()));
        pickFromNewSheet(last, "王芳");
        last = ShadowDialog.getLatestDialog();
        TypeBottom.getInstance().typeKMOrclassview(activity, activity.getSupportFragmentManager(), "2", (infor, position) -> picked.add(infor.getCodeALLID()));
        pickFromNewSheet(last, "数学");
        last = ShadowDialog.getLatestDialog();
        TypeBottom.getInstance().typeKMOrclassview(activity, activity.getSupportFragmentManager(), "1", (infor, position) -> picked.add(infor.getCodeALLID()));
        pickFromNewSheet(last, "示范实验学校/一年级/一年级二班");
        assertEquals(List.of("02", "T0003", "SX", "C0102"), picked);
    }
}
