/*
 * Maps taps on the settings list to screens by row position: row 0 opens TutorialActivity and row
 * 1 opens AboutActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.AboutActivity;
import cn.obtebex.zsms.activity.SettingsActivity;
import cn.obtebex.zsms.activity.TutorialActivity;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsActivity activity;
	public SettingsItemClickListener(SettingsActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent;
		// Position is the row's index in the adapter. Rows 2 and beyond have no case and do
		// nothing, so any new row needs its own case here.
		switch (position) {
			case 0:
				intent = new Intent(activity, TutorialActivity.class);
				activity.startActivity(intent);
				break;
			case 1:
				intent = new Intent(activity, AboutActivity.class);
				activity.startActivity(intent);
				break;
		}
	}
}
