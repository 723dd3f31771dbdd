/*
 * Inflates the security-integral form under AppTheme and checks its tag strip. Tags set through
 * the Kotlin extension replace earlier ones, tapping reports the tag's index, and restyling with
 * two backgrounds gives each index its own. The tag helper reads tags as children of the strip's
 * first child, so both tests assume that one inner container.
 */
package com.lorrovex.hzn.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovex.hzn.R;

import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagsViewTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** The tag strip of the security-integral form, as its layout styles it. */
    private TagsView strip() {
        View form = LayoutInflater.from(context).inflate(R.layout.popup_school_security_integral_manange, null);
        return form.findViewById(R.id.tag_user_types);
    }

    private static TextView tag(TagsView tags, int i) {
        return (TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(i);
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so assertSame against it shows
     * which resource a background came from.
     */
    private Drawable.ConstantState art(int id) {
        return context.getDrawable(id).getConstantState();
    }

    @Test
    public void showsStyledTagsAndReportsTheTappedOne() {
        TagsView tags = strip();
        TagsViewKt.tags(tags, List.of("教师", "学生"));
        // The second list must leave exactly three tags, not five, so setting tags again replaces
        // them rather than appending.
        TagsViewKt.tags(tags, List.of("教师", "学生", "保安"));
        int[] tapped = {-1};
        // The listener is a Kotlin function type, so the Java lambda returns Unit.INSTANCE; the
        // one-slot array carries the tapped index out.
        tags.setOnItemClickListener((v, i) -> { tapped[0] = i; return Unit.INSTANCE; });
        assertEquals(3, ((ViewGroup) tags.getChildAt(0)).getChildCount());
        assertEquals(0xFF1E88E5, tag(tags, 2).getCurrentTextColor());
        assertSame(art(R.drawable.shape_tag), tag(tags, 2).getBackground().getConstantState());
        tag(tags, 1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void eachTagKeepsItsOwnBackgroundWhenRestyled() {
        TagsView tags = strip();
        tags.addTags(List.of("教师", "学生", "保安"));
        // Two drawables for three tags: the asserts expect the first on index 0 and the second on
        // every later index.
        tags.setTagBackgrounds(R.drawable.shape_tag, R.drawable.sign_delete);
        tags.updateStyle();
        assertSame(art(R.drawable.shape_tag), tag(tags, 0).getBackground().getConstantState());
        assertSame(art(R.drawable.sign_delete), tag(tags, 1).getBackground().getConstantState());
        assertSame(art(R.drawable.sign_delete), tag(tags, 2).getBackground().getConstantState());
    }
}
