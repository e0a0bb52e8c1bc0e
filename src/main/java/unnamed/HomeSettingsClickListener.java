/*
 * Opens the settings screen from home when the activity's session check passes, and otherwise
 * opens RegisterActivity. Settings is reached only when checkSession returns true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.RegisterActivity;
import cn.obtebex.zsms.activity.SettingsActivity;

public class HomeSettingsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeSettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.checkSession(activity)) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

}
