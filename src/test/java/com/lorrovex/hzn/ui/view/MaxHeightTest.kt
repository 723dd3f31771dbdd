/*
 * Checks two view helpers inside a Robolectric activity. maxHeight(300) on a FrameLayout caps its
 * laid-out height while the content is taller than 300, and lets it wrap smaller content. The
 * returned handle's removeMaxHeight lifts the cap once the layout height is reset to WRAP_CONTENT.
 * NestedScrollRecyclerView is checked to call requestDisallowInterceptTouchEvent(true) on its
 * parent for a move event.
 */
package com.lorrovex.hzn.ui.view

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A view's height capped after layout, and a list inside a scrolling parent that keeps its touches. */
@RunWith(RobolectricTestRunner::class)
class MaxHeightTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun aViewIsCappedUntilTheCapIsRemoved() {
        val box = FrameLayout(activity).apply { addView(View(activity), FrameLayout.LayoutParams(MATCH_PARENT, 400)) }
        activity.setContentView(LinearLayout(activity).apply { addView(box, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) })
        // The returned handle is kept because removing the cap goes through it.
        val cap = box.maxHeight(300)
        // Idling runs the pending layout pass, so height reflects the cap: 400 of content gives
        // 300.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, box.height)
        // content below the cap: the box wraps it again, and is capped again when it grows
        box.getChildAt(0).layoutParams.height = 100
        box.getChildAt(0).requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, box.height)
        box.getChildAt(0).layoutParams.height = 400
        box.getChildAt(0).requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, box.height)

        cap.removeMaxHeight(box)
        // Reassigning layoutParams with WRAP_CONTENT requests a new layout, after which the box
        // takes its full 400.
        box.layoutParams = box.layoutParams.apply { height = WRAP_CONTENT }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(400, box.height)
    }

    @Test
    fun aNestedListAsksItsParentsNotToTakeItsTouches() {
        var disallowed = false
        // The parent only records the flag it is asked to set.
        val scroller = object : FrameLayout(activity) {
            override fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
                disallowed = disallow
            }
        }
        val list = NestedScrollRecyclerView(activity)
        scroller.addView(list)
        // A move event at 5, 5 is enough to make the list ask its parent to stop intercepting.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5f, 5f, 0))
        assertTrue(disallowed)
    }
}
