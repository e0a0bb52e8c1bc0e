/*
 * Click listener that closes the TutorialActivity it was built with by calling finish() on every
 * click.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.TutorialActivity;

public class TutorialCloseListener implements View.OnClickListener {
	
	final TutorialActivity activity;

	public TutorialCloseListener(TutorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
