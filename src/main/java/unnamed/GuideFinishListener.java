/*
 * Leaves the guide on click through the activity's jumpToCityList, the same step
 * GuidePageChangeListener takes on a swipe past the last page.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.GuideActivity;

public class GuideFinishListener implements View.OnClickListener {

    final GuideActivity activity;

    public GuideFinishListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.jumpToCityList(activity);
    }

}
