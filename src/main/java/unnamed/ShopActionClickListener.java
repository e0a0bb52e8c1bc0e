/*
 * Hides the search panel of the ListShopsActivity it was built with whenever the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListShopsActivity;

public class ShopActionClickListener implements View.OnClickListener {
    final ListShopsActivity activity;

    public ShopActionClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListShopsActivity.hideSearchPanel(activity);
    }
}
