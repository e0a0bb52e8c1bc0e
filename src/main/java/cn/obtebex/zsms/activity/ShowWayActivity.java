/*
 * Shows a driving route from the user's current position to a shop whose coordinates and name
 * arrive in the launching Intent. onCreate initializes the map SDK before inflating the layout,
 * wires the map-loaded and route-result listeners, and then starts a Locator behind a progress
 * dialog. The static accessors let those listener classes, which receive this activity, read the
 * shop coordinates, map and logger, store the current route overlay and start planning. MapView
 * lifecycle calls are forwarded from the activity's own, and the route search is destroyed with
 * it.
 */
package cn.obtebex.zsms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.obtebex.zsms.Locator;
import cn.obtebex.zsms.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ShowWayCloseListener;
import unnamed.ShowWayMapLoadedListener;
import unnamed.ShowWayRoutePlanListener;
import unnamed.ShowWayLocatorCallback;

public class ShowWayActivity extends BaseActivity {

    private MapView mapView = null;
    private BaiduMap baiduMap;
    private RoutePlanSearch routeSearch;
    private DrivingRouteOverlay routeOverlay;

    /**
     * Shop coordinates as received: shopX is longitude and shopY latitude, since LatLng is built
     * as (shopY, shopX). Both are 0 when the extras are missing.
     */
    private double shopX, shopY;

    private Logger logger = LoggerFactory.getLogger("zsms");

    public static DrivingRouteOverlay getRouteOverlay(ShowWayActivity activity) {
        return activity.routeOverlay;
    }

    /**
     * Returns the overlay it stored, so a caller can assign it and use it in one expression.
     */
    public static DrivingRouteOverlay setRouteOverlay(ShowWayActivity activity, DrivingRouteOverlay overlay) {
        activity.routeOverlay = overlay;
        return overlay;
    }

    public static void planRouteFor(ShowWayActivity activity, double myx, double myy) {
        activity.planRoute(myx, myy);
    }

    public static double getShopX(ShowWayActivity activity) {
        return activity.shopX;
    }

    public static double getShopY(ShowWayActivity activity) {
        return activity.shopY;
    }

    public static Logger getLogger(ShowWayActivity activity) {
        return activity.logger;
    }

    public static BaiduMap getBaiduMap(ShowWayActivity activity) {
        return activity.baiduMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SDKInitializer.initialize must run before setContentView inflates the MapView, or the
        // map view cannot be created.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_showway);

        Intent intent = getIntent();
        shopX = intent.getDoubleExtra("x", 0);
        shopY = intent.getDoubleExtra("y", 0);
        String shopName = intent.getStringExtra("name");

        findViewById(R.id.img_close).setOnClickListener(new ShowWayCloseListener(this));
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(shopName);

        mapView = (MapView) findViewById(R.id.map);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(new ShowWayMapLoadedListener(this));

        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new ShowWayRoutePlanListener(this));

        // This starts positioning behind a progress dialog. planRoute is reached only through
        // planRouteFor.
        locateUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The route search and the MapView are released explicitly. The MapView also needs its
        // onResume and onPause forwarded, as below.
        routeSearch.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void locateUser() {
        this.showProgressDialog("请稍候...");
        // The position result goes to ShowWayLocatorCallback, which receives this activity.
        new Locator(this, new ShowWayLocatorCallback(this), 1, 10, 5).locate();
    }

    /**
     * Both points are built in (latitude, longitude) order, so myx=116.4, myy=39.9 becomes
     * LatLng(39.9, 116.4). The map is centred on the user first, and the driving search is
     * asynchronous: its result arrives at the route-plan listener set in onCreate.
     */
    private void planRoute(double myx, double myy) {
        LatLng shopLatLng = new LatLng(shopY, shopX);
        logger.error("find_way:x={},y={},shopx={},shopy={}", myx, myy, shopX, shopY);
        LatLng myLatLng = new LatLng(myy, myx);

        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng));

        PlanNode stNode = PlanNode.withLocation(myLatLng);
        PlanNode enNode = PlanNode.withLocation(shopLatLng);

        routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

}
