package com.cylavio.multitypeadapter.sticky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylavio.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A grouped list wrapped in a StickyAnyAdapter: rows as the wrapped adapter shows them, the group's own row pinned on top. */
@RunWith(RobolectricTestRunner.class)
public class StickyAnyAdapterTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> items = Arrays.asList("G1", "a", "b", "G2", "c", "d", "e");
    private final List<String> tapped = new ArrayList<>();
    private final List<ViewHolder> bound = new ArrayList<>();

    /** The caller's list: a group's name (type 1) before its students (type 0); a tap reports the row's text. */
    private final RecyclerView.Adapter<ViewHolder> rows = new RecyclerView.Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(activity);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new ViewHolder(text);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
            holder.itemView.setOnClickListener(v -> tapped.add(items.get(position)));
            bound.add(holder);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).startsWith("G") ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    @Test
    public void showsTheRowsAndPinsTheGroupOfTheFirstVisibleRow() {
        StickyAnyAdapter sticky = new StickyAnyAdapter(activity, rows) {
            @Override
            public boolean isHeader(int position) {
                return rows.getItemViewType(position) == 1;
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(sticky);
        activity.setContentView(list);
        layout(list);
        assertEquals("b", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList("b"), tapped);

        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(4, 0);
        layout(list);
        bound.clear();
        list.draw(new Canvas(Bitmap.createBitmap(1080, 300, Bitmap.Config.ARGB_8888)));
        ViewHolder header = bound.get(0);
        assertNull(header.itemView.getParent());
        assertEquals("G2", ((TextView) header.itemView).getText().toString());
        assertEquals(1, header.getItemViewType());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }
}
