// Stand-in for the Baidu map SDK's MapView, which no registry serves: a plain FrameLayout that
// layouts can hold, owning one BaiduMap. It renders nothing, so resume, pause and destroy have
// nothing to do.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here, unlike the SDK's MapView, whose lifecycle calls drive its rendering.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
