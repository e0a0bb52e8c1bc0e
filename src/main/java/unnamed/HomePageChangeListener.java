/*
 * Keeps the home ad pager and its dot indicator in step. When a page is selected, its index
 * becomes the current ad index and the matching dot is set. Scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.obtebex.zsms.activity.HomeActivity;

public class HomePageChangeListener implements OnPageChangeListener {

  final HomeActivity activity;

  public HomePageChangeListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    HomeActivity.setAdIndex(activity, position);
    HomeActivity.setDot(activity,position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

}
