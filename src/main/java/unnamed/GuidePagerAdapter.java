/*
 * Serves the activity's prebuilt guide views as pager pages, one page per list entry. Each page's
 * key object is the view itself, so isViewFromObject is a plain identity check. destroyItem
 * removes the view at the same list position from the container.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.obtebex.zsms.activity.GuideActivity;

public class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(GuideActivity.getGuideViews(activity).get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(GuideActivity.getGuideViews(activity).get(position));
        return GuideActivity.getGuideViews(activity).get(position);
    }

    @Override
    public int getCount() {
        return GuideActivity.getGuideViews(activity).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
