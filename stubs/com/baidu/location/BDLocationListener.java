// Stand-in for the Baidu location SDK's BDLocationListener, which no registry serves.
// LocationClient calls it on the main thread with each fix it reports.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
