/*
 * Shows the search panel of the ListShopsActivity it holds whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListShopsActivity;

public class ShopRefreshClickListener implements View.OnClickListener {
    final ListShopsActivity activity;

    public ShopRefreshClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListShopsActivity.showSearchPanel(activity);
    }
}
