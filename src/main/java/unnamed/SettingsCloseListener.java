/*
 * Click listener that finishes the settings activity it holds, so any click on its view closes
 * settings.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.SettingsActivity;

public class SettingsCloseListener implements View.OnClickListener {
	final SettingsActivity activity;
	public SettingsCloseListener(SettingsActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
