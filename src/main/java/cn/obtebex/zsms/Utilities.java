/*
 * Static helpers that read app and device facts through the application context: the package
 * version name and code, the telephony device id cached after the first call, and values from the
 * manifest's application meta-data, with the channel defaulting to an empty string.
 */
package cn.obtebex.zsms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;

public class Utilities {
	/**
	 * This is the cached device id; a null result from getDeviceId is not cached, so the lookup
	 * repeats on the next call.
	 */
	private static String cid;
	
	public static String getVersionName() {
		Context context = ZsmsApplication.getAppContext();
		// The name stays empty, and in getVersionCode the code stays 0, when the package lookup
		// fails.
		String version = "";
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pinfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static int getVersionCode() {
		int code = 0;
		Context context = ZsmsApplication.getAppContext();
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			code = pinfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	public static String getCID() {
		if (cid == null) {
			TelephonyManager telManager = (TelephonyManager)
					ZsmsApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			cid = telManager.getDeviceId();
		}
		return cid;
	}
	
	public static String getChannel() {
		String channel = getMetaData("UMENG_CHANNEL");
		return channel == null ? "" : channel;
	}
	
	public static String getMetaData(String name) {
		String metaString = null;
		Context context = ZsmsApplication.getAppContext();
		try{
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including an application with no meta-data bundle, is caught and yields
            // null.
            metaString=info.metaData.getString(name);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
		return metaString;
	}
	
}
