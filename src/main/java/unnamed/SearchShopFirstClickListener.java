/*
 * Click listener that calls SearchShopActivity.triggerHide on its activity, as the Second and
 * Third variants also do.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.SearchShopActivity;

public class SearchShopFirstClickListener implements View.OnClickListener {
	final SearchShopActivity activity;
	public SearchShopFirstClickListener(SearchShopActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		SearchShopActivity.triggerHide(activity);
	}
}
