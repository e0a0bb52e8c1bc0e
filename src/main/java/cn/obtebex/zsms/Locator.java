/*
 * Runs a self-rescheduling Runnable on the main looper that checks the application's latest fix,
 * so both callbacks arrive on the main thread. locate resets the waited time, starts locating and
 * posts the first check at once. Each failed check adds one interval, until the waited time
 * reaches the timeout.
 */
package cn.obtebex.zsms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.obtebex.zsms.model.Location;

import com.baidu.location.BDLocation;

/**
 * Finds the current position once: starts the app's locating, looks at the app's latest fix
 * every interval on the main thread, and takes the first fix that is recent enough. Gives up
 * after the timeout. Locating is stopped before the one call back.
 */
public class Locator {

	public interface CallBacker {
		void runOnSuccess(double longitude, double latitude);

		void runOnFail();
	}

	private final ZsmsApplication app;

	private final CallBacker callBacker;

	private final long intervalMillis;

	private final long timeoutMillis;

	private final long maxAgeMillis;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reset by locate; it counts the intervals already waited, not real elapsed time.
	 */
	private long waitedMillis;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			Location location = app.getLocation();
			if (location != null
					&& System.currentTimeMillis() - location.getTimestamp() <= maxAgeMillis) {
				BDLocation fix = location.getLocation();
				app.stopLocating();
				callBacker.runOnSuccess(fix.getLongitude(), fix.getLatitude());
			} else if (waitedMillis >= timeoutMillis) {
				app.stopLocating();
				callBacker.runOnFail();
			} else {
				waitedMillis += intervalMillis;
				handler.postDelayed(this, intervalMillis);
			}
		}
	};

	/**
	 * @param intervalSeconds seconds between two looks at the latest fix
	 * @param timeoutSeconds  seconds to wait at most for a fix
	 * @param maxAgeMinutes   minutes a fix may be old and still count
	 */
	public Locator(Context context, CallBacker callBacker, int intervalSeconds,
			int timeoutSeconds, int maxAgeMinutes) {
		this.app = (ZsmsApplication) context.getApplicationContext();
		this.callBacker = callBacker;
		this.intervalMillis = intervalSeconds * 1000L;
		this.timeoutMillis = timeoutSeconds * 1000L;
		// For example, 5 minutes is 5 * 60 * 1000 = 300000 ms.
		this.maxAgeMillis = maxAgeMinutes * 60 * 1000L;
	}

	public void locate() {
		waitedMillis = 0;
		app.startLocating();
		handler.post(poll);
	}
}
