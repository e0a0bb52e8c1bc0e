/*
 * Click listener that finishes the shop search activity it holds, closing the search screen on any
 * click.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.SearchShopActivity;

public class SearchShopCloseListener implements View.OnClickListener {
	final SearchShopActivity activity;
	public SearchShopCloseListener(SearchShopActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
