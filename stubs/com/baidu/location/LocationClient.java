// Stand-in for the Baidu location SDK's LocationClient (the phone's positioning, a device), which
// no registry serves. The host plays the device: setFix sets the one process-wide fix and clearFix
// removes it. A started client answers start() and requestLocation() by handing the current fix to
// each of its listeners, posted on the main Looper as the real SDK answers asynchronously on the
// main thread. Without a fix it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static volatile BDLocation fix;

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public static void setFix(double latitude, double longitude, String city) {
		fix = new BDLocation(latitude, longitude, city);
	}

	public static void clearFix() {
		fix = null;
	}

	public LocationClient(Context context) {
		this.context = context;
	}

	/**
	 * The option is kept but never read: it brings no repeated reports, unlike the SDK, which
	 * reports every scan span once that span is 1000 ms or more.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started) {
			report();
		}
	}

	private void report() {
		final BDLocation location = fix;
		if (location == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
