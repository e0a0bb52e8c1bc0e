/*
 * Handles route-plan results for ShowWayActivity, acting only on driving routes. Each driving
 * result first dismisses the progress dialog. A usable result draws its first route line as an
 * overlay on the activity's map. Any other outcome shows a "no result" toast and logs the shop
 * coordinates with the error code.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ShowWayActivity;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.List;

public class ShowWayRoutePlanListener implements OnGetRoutePlanResultListener {
	
	final ShowWayActivity activity;

	public ShowWayRoutePlanListener(ShowWayActivity activity) {
		this.activity = activity;
	}


	/**
	 * Walking and transit results are ignored.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {}


	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {}


	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		activity.cancelProgressDialog();
		
		if (result == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			// With no result object there is no error code to log, so the detail field is null.
			ShowWayActivity.getLogger(activity).error("where={},what={},detail={},x={},y={}", ShowWayActivity.class, "find_way_fail"
					, null, ShowWayActivity.getShopX(activity), ShowWayActivity.getShopY(activity));
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<DrivingRouteLine> lines = result.getRouteLines();
			if (lines != null && lines.size() > 0) {
				// Stores a new overlay on the activity, where the map-loaded listener also reads
				// it, makes it handle marker clicks, and draws only the first route line before
				// zooming to it.
				ShowWayActivity.setRouteOverlay(activity, new DrivingRouteOverlay(ShowWayActivity.getBaiduMap(activity)));
				ShowWayActivity.getBaiduMap(activity).setOnMarkerClickListener(ShowWayActivity.getRouteOverlay(activity));
				ShowWayActivity.getRouteOverlay(activity).setData(lines.get(0));
				ShowWayActivity.getRouteOverlay(activity).addToMap();
				ShowWayActivity.getRouteOverlay(activity).zoomToSpan();
			} else {
				Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				// A NO_ERROR reply without route lines still counts as not found; the logged
				// detail is then NO_ERROR itself.
				ShowWayActivity.getLogger(activity).error("where={},what={},detail={},x={},y={}", ShowWayActivity.class, "find_way_fail"
						, result.error, ShowWayActivity.getShopX(activity), ShowWayActivity.getShopY(activity));
			}
		} else {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			ShowWayActivity.getLogger(activity).error("where={},what={},detail={},x={},y={}", ShowWayActivity.class, "find_way_fail"
					, result.error, ShowWayActivity.getShopX(activity), ShowWayActivity.getShopY(activity));
		}
	}

}
