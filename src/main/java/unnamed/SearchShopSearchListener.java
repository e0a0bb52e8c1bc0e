/*
 * Click listener that calls SearchShopActivity.triggerShow, the counterpart to the triggerHide
 * calls made by the three numbered click listeners.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.SearchShopActivity;

public class SearchShopSearchListener implements View.OnClickListener {
	final SearchShopActivity activity;
	public SearchShopSearchListener(SearchShopActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		SearchShopActivity.triggerShow(activity);
	}
}
