/*
 * Opens the order list from the home screen when the activity's session check passes, and
 * otherwise opens RegisterActivity. The order list is reached only when checkSession returns true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ListOrdersActivity;
import cn.obtebex.zsms.activity.RegisterActivity;

public class HomeOrdersClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeOrdersClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.checkSession(activity)) {
            activity.startActivity(new Intent(activity, ListOrdersActivity.class));
        } else {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

}
