/*
 * Click listener that empties the shop search activity's input field by setting its text to an
 * empty string.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.SearchShopActivity;

public class SearchShopClearListener implements View.OnClickListener {
	final SearchShopActivity activity;
	public SearchShopClearListener(SearchShopActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		SearchShopActivity.getSearchEdit(activity).setText("");
	}
}
