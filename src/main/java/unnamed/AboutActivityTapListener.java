/*
 * Counts taps on an about-screen view using the activity's own tap counter. While the count is
 * below 5 a tap only increments it; each tap after the count reaches 5 makes the activity's list
 * view visible.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.AboutActivity;

public class AboutActivityTapListener implements View.OnClickListener {

    final AboutActivity activity;

    public AboutActivityTapListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AboutActivity.getClickCount(activity) < 5) {
            AboutActivity.incrementClickCount(activity);
        } else {
            AboutActivity.getListView(activity).setVisibility(View.VISIBLE);
        }
    }

}
