/*
 * Click listener that starts EditPersonalInfoActivity with a plain intent carrying no extras. The
 * settings activity is not finished, so it stays underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;
import cn.obtebex.zsms.activity.SettingsActivity;

public class SettingsEditProfileListener implements View.OnClickListener {
	final SettingsActivity activity;
	public SettingsEditProfileListener(SettingsActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditPersonalInfoActivity.class);
		activity.startActivity(intent);
	}
}
