// Stand-in for the Baidu map SDK sample's DrivingRouteOverlay (draws a driving route on a
// BaiduMap), which no registry serves. addToMap adds this overlay to the map's overlays;
// zoomToSpan centres the map on the middle of the route line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap map;
	private DrivingRouteLine routeLine;

	public DrivingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(DrivingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	public DrivingRouteLine getData() {
		return routeLine;
	}

	public void addToMap() {
		map.addOverlay(this);
	}

	/**
	 * Only centres the map on the midpoint; the SDK's overlay also zooms so that the whole route
	 * fits.
	 */
	public void zoomToSpan() {
		if (routeLine == null) {
			return;
		}
		LatLng start = routeLine.getStart();
		LatLng end = routeLine.getEnd();
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
				(start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2)));
	}
}
