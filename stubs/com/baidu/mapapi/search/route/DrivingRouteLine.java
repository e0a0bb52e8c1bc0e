// Stand-in for the Baidu map SDK's DrivingRouteLine (one driving route), which no registry serves.
// The stand-in route server's line runs straight from its start to its end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine {

	private final LatLng start;
	private final LatLng end;

	DrivingRouteLine(LatLng start, LatLng end) {
		this.start = start;
		this.end = end;
	}

	public LatLng getStart() {
		return start;
	}

	public LatLng getEnd() {
		return end;
	}
}
