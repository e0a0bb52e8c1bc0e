/*
 * About screen that shows the version name and code through the version_text format string. It
 * puts a tap listener on that text, a cancel listener on the title bar and a ConfigListAdapter on
 * the list. The public static accessors expose the private click counter and list view to code
 * outside the class.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.Utilities;

import unnamed.AboutActivityCancelListener;
import unnamed.AboutActivityTapListener;
import unnamed.ConfigListAdapter;

public class AboutActivity extends BaseActivity {

	private ListView listView;
	
	/**
	 * Starts at 0 for each new activity instance and is not saved across recreation.
	 */
	private int clickCount = 0;

	public static int getClickCount(AboutActivity activity) {
		return activity.clickCount;
	}

	// returns the count before the increment
	public static int incrementClickCount(AboutActivity activity) {
		return activity.clickCount++;
	}

	public static ListView getListView(AboutActivity activity) {
		return activity.listView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integration);
		findViewById(R.id.title_cancel_layout).setOnClickListener(new AboutActivityCancelListener(this));
		((TextView) findViewById(R.id.title_text)).setText(R.string.about);
		TextView version = (TextView) findViewById(R.id.about_text);
		// The format receives the version name first and the integer code second, so version_text
		// must take them in that order.
		version.setText(String.format(getString(R.string.version_text),
				Utilities.getVersionName(), Utilities.getVersionCode()));
		
		version.setOnClickListener(new AboutActivityTapListener(this));
		
		listView = (ListView) findViewById(R.id.booking_ad_listview);
		listView.setAdapter(new ConfigListAdapter(this));
	}

}
