// Stand-in for the Baidu map SDK's RoutePlanSearch (the route server), which no registry serves.
// drivingSearch answers the listener, posted on the main Looper, with one line from the start
// node's location to the end node's location; when either has no location the result is
// RESULT_NOT_FOUND with no lines. After destroy no answer is delivered.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {

	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Makes no server request and returns a straight line, where the SDK asks Baidu's route
	 * service.
	 */
	public void drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result;
		if (option.from == null || option.from.getLocation() == null
				|| option.to == null || option.to.getLocation() == null) {
			result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
					new DrivingRouteLine(option.from.getLocation(), option.to.getLocation())));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
