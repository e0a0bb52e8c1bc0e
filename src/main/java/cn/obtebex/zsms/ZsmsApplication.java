/*
 * Publishes the application context statically, owns the Baidu LocationClient configured in
 * onCreate, and holds the latest Location. It also tracks open activities so exit can finish them
 * all before ending the process. getAppContext returns null until onCreate has run, so static code
 * that reads it, such as RongchuangHelper's fields, must load afterwards.
 */
package cn.obtebex.zsms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.obtebex.zsms.model.Location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.LocationUpdateListener;

public class ZsmsApplication extends Application {
	
	private static final Logger log = LoggerFactory
			.getLogger("zsms");

	private static Context appContext;

	private LocationClient locationClient;

	private cn.obtebex.zsms.model.Location location;

	private List<Activity> activities = new LinkedList<Activity>();

	/**
	 * This static setter takes the instance and returns the location it stored.
	 */
	public static Location setLocation(ZsmsApplication application, Location location) {
		application.location = location;
		return location;
	}

	public static Logger getLog() {
		return log;
	}

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		locationClient = new LocationClient(appContext);
		LocationUpdateListener listener = new LocationUpdateListener(this);
		LocationClientOption option = new LocationClientOption();
		// The options are applied before the listener is registered; locating does not start until
		// startLocating.
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(10);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(listener);
	}

	public LocationClient getLocationClient() {
		return locationClient;
	}

	public cn.obtebex.zsms.model.Location getLocation() {
		return location;
	}

	@Override
	public void onTerminate() {
		locationClient.stop();
		super.onTerminate();
	}

	/**
	 * Starts the client only if it is stopped, then asks for a fix only if it is now running, so
	 * repeated calls never restart it.
	 */
	public void startLocating() {
		if (!locationClient.isStarted()) {
			locationClient.start();
		}
		if (locationClient.isStarted()) {
			locationClient.requestLocation();
		}
	}

	public void stopLocating() {
		if (locationClient.isStarted()) {
			locationClient.stop();
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
	
	/**
	 * Finishes every activity registered through BaseActivity or BaseFragmentActivity, then ends
	 * the process with status 0.
	 */
	public void exit() {
		for (Activity activity: activities) {
			activity.finish();
		}
		System.exit(0);
	}
}
