/*
 * Closes the held About screen when the listened-to view is tapped.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.AboutActivity;

public class AboutActivityCancelListener implements View.OnClickListener {

    final AboutActivity activity;

    public AboutActivityCancelListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish ends the activity and returns to the screen below it.
        activity.finish();
    }

}
