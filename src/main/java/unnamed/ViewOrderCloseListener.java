/*
 * Click listener that closes the ViewOrderActivity it was built with by calling finish() on every
 * click.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ViewOrderActivity;

public class ViewOrderCloseListener implements View.OnClickListener {
	
	final ViewOrderActivity activity;

	public ViewOrderCloseListener(ViewOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
