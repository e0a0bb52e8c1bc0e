/*
 * Click listener that closes the ShowWayActivity it was built with by calling finish() on every
 * click.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ShowWayActivity;

public class ShowWayCloseListener implements View.OnClickListener {
	
	final ShowWayActivity activity;

	public ShowWayCloseListener(ShowWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
