/*
 * Clears the search edit of the ListShopsActivity it holds whenever the attached view is clicked,
 * by replacing its text.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListShopsActivity;

public class SearchClearClickListener implements View.OnClickListener {
    final ListShopsActivity activity;

    public SearchClearClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListShopsActivity.getSearchEdit(activity).setText("");
    }
}
