/*
 * Robolectric test of one person's whereabouts records (T0002, 李华), listed seven per page under a
 * header with the latest status. The test pages in an eighth record, opens the first record's
 * details and then its picture. Steps.next checks which screen was started and builds it from that
 * intent.
 */
package com.lorrovex.hzn.activity;

import static com.lorrovex.hzn.Screens.texts;
import static com.lorrovex.hzn.Screens.waitUntil;
import static com.lorrovex.hzn.activity.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorrovex.hzn.Pictures;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.SignIn;
import com.lorrovex.hzn.TestServer;
import com.lorrovex.hzn.genBean.FunctionInfor;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaffPersonctivityTest {

    @Test
    public void showsAPersonsRecordsSevenAtATimeAndOpensOneAndItsPicture() throws Exception {
        // The first listed record is the one at index 7 of "wheres". It gets a picture URL only if
        // it has none, so a rerun on the same data does not add a second one.
        String picture = TestServer.get().url() + "files/hzn.apk";
        JsonArray newest = TestServer.get().data().getAsJsonArray("wheres").get(7).getAsJsonObject().getAsJsonArray("images");
        if (newest.isEmpty()) newest.add(picture);
        Intent intent = new Intent().putExtra("userinfor", SignIn.signIn()).putExtra("func", new FunctionInfor("M_QX", "", ""))
                .putExtra("person", true).putExtra("key", "T0002").putExtra("name", "李华");
        StaffPersonctivity screen = Robolectric.buildActivity(StaffPersonctivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.staff_person_recy);
        // The first page holds 7 records; scrolling to the last one loads the 8th.
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("最新状态:  出差", ((TextView) screen.findViewById(R.id.staff_person_type)).getText().toString());
        list.smoothScrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        // the header keeps the latest status, not the later page's first record
        assertEquals("最新状态:  出差", ((TextView) screen.findViewById(R.id.staff_person_type)).getText().toString());

        // Tapping row 0 must start the details screen, which next asserts and then opens.
        Pictures.tap(list, 0);
        StaffXiangqingActivity record = next(screen, StaffXiangqingActivity.class);
        String shown = texts(record.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("李华, 出差, 出差    2024-05-08 08:30:00\n地址：市图书馆\n事由：图书采购"));
        ViewGroup pictures = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.staff_item_pics);
        // The first thumbnail opens the full picture screen with the record's picture URL and its
        // time and place.
        pictures.getChildAt(0).performClick();
        BigPicActivity big = next(screen, BigPicActivity.class);
        assertEquals(picture, big.getIntent().getStringExtra("uri"));
        assertEquals("2024-05-08 08:30:00\n示范实验学校", ((TextView) big.findViewById(R.id.details_text)).getText().toString());
    }
}
