// Stand-in for the Baidu map SDK's MapStatusUpdate, which no registry serves.
// It holds the point that the map is to centre on.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	private final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}

	public LatLng getTarget() {
		return target;
	}
}
