// Stand-in for the XListView library (me.maxwin.view, a pull-to-refresh ListView), which no
// registry serves. The pull gestures are given in their plainest form: a header row ("下拉刷新",
// with the last refresh time under it) that calls onRefresh when tapped while refresh is enabled,
// and a footer row ("查看更多"), shown only while loading more is enabled, that calls onLoadMore
// when tapped. Both rows are added as not selectable, so the list's own item click listener never
// sees them; the positions it gets count the header row, and parent.getAdapter().getItem(position)
// (the header-aware wrapper adapter) still gives the tapped item.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;

	private TextView headerHint;
	private TextView headerTime;
	private LinearLayout headerContent;
	private TextView footerHint;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing;
	private boolean loadingMore;

	public XListView(Context context) {
		super(context);
		initRows(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRows(context);
	}

	private void initRows(Context context) {
		// Each row is a container whose content is hidden (GONE) while the row is off, so that the
		// row then takes no height. The container takes the taps.
		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setGravity(Gravity.CENTER);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerTime.setGravity(Gravity.CENTER);
		headerTime.setVisibility(View.GONE);
		headerContent.addView(headerHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		headerContent.addView(headerTime, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		header.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// A tap starts the refresh, where the library starts it when the header is dragged down.
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullRefreshEnable && !refreshing) {
					refreshing = true;
					headerHint.setText("正在刷新...");
					if (listener != null) {
						listener.onRefresh();
					}
				}
			}
		});
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerHint = new TextView(context);
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setText("查看更多");
		footerHint.setVisibility(View.GONE);
		footer.addView(footerHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullLoadEnable && !loadingMore) {
					loadingMore = true;
					footerHint.setText("正在加载...");
					if (listener != null) {
						listener.onLoadMore();
					}
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		loadingMore = false;
		footerHint.setText("查看更多");
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerHint.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		headerTime.setText("上次更新：" + time);
		headerTime.setVisibility(View.VISIBLE);
	}
}
