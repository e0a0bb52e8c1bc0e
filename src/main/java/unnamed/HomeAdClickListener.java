/*
 * Opens ViewAdActivity on click, passing the ad id given at construction as the "id" extra. One
 * listener instance is therefore needed per ad.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ViewAdActivity;

public class HomeAdClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final String adId;

    public HomeAdClickListener(HomeActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ViewAdActivity.class).putExtra("id", adId));
    }

}
