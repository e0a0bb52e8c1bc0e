/*
 * Opens the shop list from home when the activity's session check passes, and otherwise opens
 * RegisterActivity. The shop list is started with a "class" extra of "2" for ListShopsActivity to
 * read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.activity.RegisterActivity;

public class HomeShopsClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeShopsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.checkSession(activity)) {
            activity.startActivity(new Intent(activity, ListShopsActivity.class).putExtra("class", "2"));
        } else {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

}
