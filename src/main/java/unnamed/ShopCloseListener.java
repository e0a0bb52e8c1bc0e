/*
 * Closes the ListShopsActivity it holds, by calling finish on it, when the view it is attached to
 * is clicked.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListShopsActivity;

public class ShopCloseListener implements View.OnClickListener {
    final ListShopsActivity activity;

    public ShopCloseListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
