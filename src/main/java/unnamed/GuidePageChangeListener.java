/*
 * Watches the guide pager to detect a drag past the last page, and keeps the page dots and start
 * button in step with the selected page. A settled flag in the activity records whether the last
 * drag ended by settling onto a page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Example: on the last page, a further drag sets settled to false but no page follows, so
        // SETTLING never fires; IDLE then sees false and jumps to the city list. A normal swipe
        // onto the last page passes through SETTLING, sets true, and does not jump.
        switch(state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (GuideActivity.getViewPager(activity).getCurrentItem() == GuideActivity.getGuideViews(activity).size() - 1 && !GuideActivity.isSettled(activity)) {
                    GuideActivity.jumpToCityList(activity);
                }
                GuideActivity.setSettled(activity, true);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                GuideActivity.setSettled(activity, false);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                GuideActivity.setSettled(activity, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < GuideActivity.getIndicators(activity).length; i++) {
            if (position != i) {
                GuideActivity.getIndicators(activity)[i].setBackgroundResource(R.drawable.guide_dot_normal);
            } else {
                GuideActivity.getIndicators(activity)[position].setBackgroundResource(R.drawable.guide_dot_selected);
            }
            // On the last page the dots are hidden and the start button is shown; on any other
            // page it is the reverse.
            if (position == GuideActivity.getGuideViews(activity).size() - 1) {
                GuideActivity.getIndicatorGroup(activity).setVisibility(View.GONE);
                GuideActivity.getStartButton(activity).setVisibility(View.VISIBLE);
            } else {
                GuideActivity.getIndicatorGroup(activity).setVisibility(View.VISIBLE);
                GuideActivity.getStartButton(activity).setVisibility(View.GONE);
            }
        }
    }

}
