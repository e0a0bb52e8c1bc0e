/*
 * Sends the user from the home screen to the city list on click through the activity's
 * jumpToCityList, with no session check.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.HomeActivity;

public class HomeActionListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.jumpToCityList(activity);
    }

}
