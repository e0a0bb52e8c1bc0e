/*
 * Receives location results for ShowWayActivity: a fix passes its x and y to planRouteFor, while a
 * failure dismisses the progress dialog and shows a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.Locator;
import cn.obtebex.zsms.activity.ShowWayActivity;

public class ShowWayLocatorCallback implements Locator.CallBacker {
	
	final ShowWayActivity activity;

	public ShowWayLocatorCallback(ShowWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void runOnSuccess(double x, double y) {
		ShowWayActivity.planRouteFor(activity, x, y);
	}

	@Override
	public void runOnFail() {
		activity.cancelProgressDialog();
		Toast.makeText(activity, "亲，无法获取您的当前位置", Toast.LENGTH_SHORT).show();
	}

}
