/*
 * Turns the keyboard search action in the shop list's search box into a SearchShopActivity launch.
 * The launch carries the typed text under "key" and the activity's class name under "class".
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.activity.SearchShopActivity;

public class ShopSearchEditorListener implements TextView.OnEditorActionListener {
    final ListShopsActivity activity;

    public ShopSearchEditorListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        boolean consumed = false;
        String key =
                ListShopsActivity.getSearchEdit(activity).getText().toString();
        // Only a non-empty query sent with IME_ACTION_SEARCH is handled. Any other action returns
        // false, so the event is not consumed and default editor handling still applies.
        if (key.length() > 0 && actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The panel is hidden before the new activity starts, and consumed is set to true only
            // once startActivity has been called.
            ListShopsActivity.hideSearchPanel(activity);
            Intent it = new Intent(activity, SearchShopActivity.class);
            it.putExtra("key",
                    ListShopsActivity.getSearchEdit(activity).getText().toString());
            it.putExtra("class", ListShopsActivity.getClassName(activity));
            activity.startActivity(it);
            consumed = true;
        }
        return consumed;
    }
}
