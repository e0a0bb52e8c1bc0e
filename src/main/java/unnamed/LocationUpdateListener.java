/*
 * Turns each Baidu location callback into a Location object stored on the app.
 */
package unnamed;

import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Keeps each fix that the location client reports as the app's latest location, stamped with
 * the time it arrived.
 */
public class LocationUpdateListener implements BDLocationListener {

	final ZsmsApplication app;

	public LocationUpdateListener(ZsmsApplication app) {
		this.app = app;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// The stamp is the device clock at the moment the callback runs, not a time taken from the
		// location itself.
		ZsmsApplication.setLocation(app, new Location(System.currentTimeMillis(), bdLocation));
	}

}
