/*
 * Click listener that closes the ViewAdActivity it was built with by calling finish() on every
 * click.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ViewAdActivity;

public class ViewAdCloseListener implements View.OnClickListener {
	
	final ViewAdActivity activity;

	public ViewAdCloseListener(ViewAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
