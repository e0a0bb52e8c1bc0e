/*
 * Runs a shop search when the keyboard's search action is pressed on a non-empty query. It stores
 * the text as the keyword, copies it into the keyword label, and then calls triggerHide followed
 * by triggerSearch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.obtebex.zsms.activity.SearchShopActivity;

public class SearchShopEditorActionListener implements TextView.OnEditorActionListener {
	final SearchShopActivity activity;
	public SearchShopEditorActionListener(SearchShopActivity act) {
		activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		final String search = SearchShopActivity.getSearchEdit(activity).getText().toString();
		boolean handled = false;
		// An empty field or any other editor action returns false, so the default handling of that
		// action still runs; returning true consumes it.
		if (search.length() > 0 && actionId == EditorInfo.IME_ACTION_SEARCH) {
			SearchShopActivity.setKeyword(activity, search);
			SearchShopActivity.getKeywordText(activity).setText(SearchShopActivity.getKeyword(activity));
			SearchShopActivity.triggerHide(activity);
			SearchShopActivity.triggerSearch(activity);
			handled = true;
		}
		return handled;
	}
}
