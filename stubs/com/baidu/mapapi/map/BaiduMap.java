// Stand-in for the Baidu map SDK's BaiduMap (the map renderer), which no registry serves.
// It draws nothing; it keeps what it was told so that a caller can read it back: the last map
// status (getMapStatusUpdate) and the overlays added to it (getOverlays). The map counts as
// loaded as soon as it is asked: the loaded callback is posted on the main Looper when it is set.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	// The stand-in map shows no markers, so no marker is ever clicked.
	public interface OnMarkerClickListener {
	}

	private MapStatusUpdate mapStatusUpdate;
	private final List<Object> overlays = new ArrayList<Object>();
	private OnMarkerClickListener onMarkerClickListener;

	public void setMapStatus(MapStatusUpdate update) {
		mapStatusUpdate = update;
	}

	public MapStatusUpdate getMapStatusUpdate() {
		return mapStatusUpdate;
	}

	public void addOverlay(Object overlay) {
		overlays.add(overlay);
	}

	public List<Object> getOverlays() {
		return overlays;
	}

	/**
	 * The listener is kept but never called.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	/**
	 * Posts at once rather than after the map has loaded; setting a callback twice runs both.
	 */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onMapLoaded();
			}
		});
	}
}
