package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.obtebex.zsms.activity.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    /**
     * State 0 is idle, 1 is dragging and 2 is settling. A drag that starts and ends without
     * settling leaves the flag false.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
        switch(arg0) {
            case 0:
                // Being idle on the last page with the flag still false means the user dragged
                // past the end, so the guide finishes.
                if (GuideActivity.getViewPager(activity).getCurrentItem() == GuideActivity.getGuideViews(activity).size() - 1 && !GuideActivity.isStarted(activity)) {
                    GuideActivity.jumpToCityList(activity);
                }
                GuideActivity.setStarted(activity, true);
                break;
            case 1:
                GuideActivity.setStarted(activity, false);
                break;
            case 2:
                GuideActivity.setStarted(activity, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Highlights only the selected dot. On the last page, the dots are hidden and the start button
     * is shown in their place.
     */
    @Override
    public void onPageSelected(int arg0) {
        for (int i = 0; i < GuideActivity.getIndicators(activity).length; i++) {
            if (arg0 != i) {
                GuideActivity.getIndicators(activity)[i].setBackgroundResource(2130837571);
            } else {
                GuideActivity.getIndicators(activity)[arg0].setBackgroundResource(2130837572);
            }
            if (arg0 == GuideActivity.getGuideViews(activity).size() - 1) {
                GuideActivity.getIndicatorGroup(activity).setVisibility(View.GONE);
                GuideActivity.getStartButton(activity).setVisibility(View.VISIBLE);
            } else {
                GuideActivity.getIndicatorGroup(activity).setVisibility(View.VISIBLE);
                GuideActivity.getStartButton(activity).setVisibility(View.GONE);
            }
        }
    }

}
