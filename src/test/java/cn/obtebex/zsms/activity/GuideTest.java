/*
 * Drives the guide's ViewPager and checks the indicator dots and the start button on each page. It
 * then drags past the last page to show that the guide stores "notnew" and opens the city list.
 * JUnit creates a new instance per test method, so the field initialisers build a fresh guide for
 * each test.
 */
package cn.obtebex.zsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import cn.obtebex.zsms.AppTestBase;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The first-launch guide: its dots follow the page; dragging past the last page leaves it. */
public class GuideTest extends AppTestBase {

    private final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    private final ViewPager pager = GuideActivity.getViewPager(guide);

    private int dot(int i) {
        // The dot's drawable is compared by the resource id it was created from.
        return shadowOf(GuideActivity.getIndicators(guide)[i].getBackground()).getCreatedFromResId();
    }

    @Test
    public void dotsFollowThePageAndTheLastPageOffersTheStartButton() {
        assertEquals(R.drawable.guide_dot_selected, dot(0));
        pager.setCurrentItem(1);
        assertEquals(R.drawable.guide_dot_normal, dot(0));
        assertEquals(R.drawable.guide_dot_selected, dot(1));
        assertEquals(View.GONE, GuideActivity.getStartButton(guide).getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, GuideActivity.getIndicatorGroup(guide).getVisibility());
        assertEquals(View.VISIBLE, GuideActivity.getStartButton(guide).getVisibility());
        assertNull(nextStarted(guide));
    }

    @Test
    public void draggingPastTheLastPageOpensTheCityList() {
        pager.setCurrentItem(1);
        // Moving through page 1 to page 2 shows the last page before the drag.
        pager.setCurrentItem(2);
        int y = pager.getHeight() / 2;
        // Drags leftward from x=200 to 0 in 10-pixel steps: DOWN at 200, MOVE from 190 to 10, UP
        // at 0, with event times rising from 0 to 200 ms.
        for (int x = 200, action = MotionEvent.ACTION_DOWN; x >= 0; x -= 10) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 200 - x, x == 0 ? MotionEvent.ACTION_UP
                    : action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        assertNotNull(LightweightStore.loadString("notnew"));
        assertEquals(ListCitiesActivity.class.getName(), nextStarted(guide));
    }
}
