/*
 * Checks that a StickyAnyAdapter wrapping a plain adapter shows the same rows and keeps their
 * click handlers. After a scroll, it must draw the current group's row as a pinned header. The
 * wrapped adapter records every holder it binds, so the holder bound while drawing can be
 * inspected.
 */
package com.cylavio.multitypeadapter.sticky

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylavio.multitypeadapter.base.ViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A grouped list wrapped in a StickyAnyAdapter: rows as the wrapped adapter shows them, the group's own row pinned on top. */
@RunWith(RobolectricTestRunner::class)
class StickyAnyAdapterTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Group rows G1 and G2 sit at positions 0 and 3, each followed by its members.
     */
    private val items = listOf("G1", "a", "b", "G2", "c", "d", "e")
    private val tapped = mutableListOf<String>()
    /**
     * Every bind is recorded here, and the list is cleared before drawing so the first entry
     * afterwards is the header's holder.
     */
    private val bound = mutableListOf<ViewHolder>()

    /** The caller's list: a group's name (type 1) before its members (type 0); a tap reports the row's text. */
    private val rows = object : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(TextView(activity).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) })

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
            holder.itemView.setOnClickListener { tapped += items[position] }
            bound += holder
        }

        override fun getItemViewType(position: Int) = if (items[position].startsWith("G")) 1 else 0

        override fun getItemCount() = items.size
    }

    private fun RecyclerView.layOut() {
        // An exact 1080x300 measure and layout place the children without waiting for a frame.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
    }

    @Test
    fun showsTheRowsAndPinsTheGroupOfTheFirstVisibleRow() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : StickyAnyAdapter(activity, rows) {
            // A row counts as a header when the wrapped adapter gives it type 1.
            override fun isHeader(position: Int) = rows.getItemViewType(position) == 1
        }
        activity.setContentView(list)
        list.layOut()
        // Child 2 is "b", position 2 in items, so wrapping adds no extra rows ahead of it.
        assertEquals("b", (list.getChildAt(2) as TextView).text.toString())
        list.getChildAt(2).performClick()
        assertEquals(listOf("b"), tapped)

        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(4, 0)
        // Position 4 ("c") is now the top row. Its group row, G2 at position 3, has scrolled off
        // above.
        list.layOut()
        bound.clear()
        list.draw(Canvas(Bitmap.createBitmap(1080, 300, Bitmap.Config.ARGB_8888)))
        val header = bound[0]
        // The pinned header's view has no parent, so it is not laid out as a child of the list.
        assertNull(header.itemView.parent)
        assertEquals("G2", (header.itemView as TextView).text.toString())
        // The header holder keeps the wrapped adapter's view type for group rows.
        assertEquals(1, header.itemViewType)
    }
}
