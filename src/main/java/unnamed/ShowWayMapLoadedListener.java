/*
 * Once the map has loaded, zooms to the driving route overlay if one has already been set;
 * otherwise it does nothing.
 */
package unnamed;

import cn.obtebex.zsms.activity.ShowWayActivity;

import com.baidu.mapapi.map.BaiduMap;

public class ShowWayMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
	
	final ShowWayActivity activity;
	
	public ShowWayMapLoadedListener(ShowWayActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onMapLoaded() {
		if (ShowWayActivity.getRouteOverlay(activity) != null) {
			ShowWayActivity.getRouteOverlay(activity).zoomToSpan();
		}
	}

}
