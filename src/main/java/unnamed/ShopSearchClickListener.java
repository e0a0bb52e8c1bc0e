/*
 * Hides the search panel of the ListShopsActivity it holds each time the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListShopsActivity;

public class ShopSearchClickListener implements View.OnClickListener {
    final ListShopsActivity activity;

    public ShopSearchClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListShopsActivity.hideSearchPanel(activity);
    }
}
