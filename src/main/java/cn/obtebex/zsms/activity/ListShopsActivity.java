/*
 * Shows a paged list of shops filtered by class, business location, taste and sort type, with
 * drop-down filter lists and a hidden search panel. onCreate finds the views and gives each
 * listener object this activity, then calls loadDictionary. loadDictionary builds the filter lists
 * from the stored dictionary, makes the first entry of each the current filter and calls locate.
 * loadFirstPage and onLoadMore both send requests built by buildParams from the current filter
 * ids, page and coordinates, so those fields must be set before either runs. The public static
 * accessors expose the private fields and actions to code in other packages.
 */
package cn.obtebex.zsms.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.Locator;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.adapter.ListAreasAdapter;
import cn.obtebex.zsms.adapter.ListShopsAdapter;
import cn.obtebex.zsms.adapter.NormalListAdapter;
import cn.obtebex.zsms.adapter.NormalListAdapter.Item;
import cn.obtebex.zsms.model.Bizloc;
import cn.obtebex.zsms.model.Dictionary;
import cn.obtebex.zsms.model.Shop;
import cn.obtebex.zsms.model.Sorttype;
import cn.obtebex.zsms.model.Taste;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ShopCloseListener;
import unnamed.ShopToFoodsListener;
import unnamed.ShopCategoryClickListener;
import unnamed.ShopFilterClickListener;
import unnamed.ShopLocationCallback;
import unnamed.ShopListHandler;
import unnamed.ShopMoreHandler;
import unnamed.ShopPickItemListener;
import unnamed.ShopSubcategoryClickListener;
import unnamed.ShopSearchEditorListener;
import unnamed.ShopRefreshClickListener;
import unnamed.ShopSearchClickListener;
import unnamed.ShopMenuClickListener;
import unnamed.ShopActionClickListener;
import unnamed.SearchClearClickListener;
import unnamed.ListShopsFilterListener;

public class ListShopsActivity extends BaseActivity implements IXListViewListener {

	private static final Logger logger = LoggerFactory.getLogger("zsms");
	
	/**
	 * Exposes the private logger so code elsewhere can log under the same "zsms" name used by the
	 * other activities.
	 */
	public static Logger getLogger() {
		return logger;
	}

	private XListView xListView;
	private ListShopsAdapter shopsAdapter; 
	
	private LinearLayout filterLayout;
	private ListView sorttypeList;
	private NormalListAdapter sorttypeAdapter = null;
	private ListView tasteList;
	private NormalListAdapter tasteAdapter = null;
	private ListView bizlocList;
	private NormalListAdapter bizlocAdapter = null;
	private ListView areaList;
	private ListAreasAdapter areaAdapter = null;
	/**
	 * Business-location items grouped by area name, filled once in loadDictionary and read by
	 * selectArea; stays null unless the dictionary loads with all three lists non-empty.
	 */
	private Map<String, List<Item>> itemsByArea;
	/**
	 * Area names in the order each first appears among the dictionary's bizlocs, each only once;
	 * index 0 is the area selected at start.
	 */
	private List<String> areas;
	
	private View searchPanel;
    private EditText searchEdit;
    private InputMethodManager inputMethodManager;
    
	/**
	 * Page value sent by onLoadMore; loadFirstPage always sends 0 instead, so with the start value
	 * 1 the first load-more asks for the page after it. Other classes move it through setPage and
	 * nextPage.
	 */
	private int page = 1;
	/**
	 * This list instance is handed to ListShopsAdapter in onCreate, so the adapter starts out
	 * showing it.
	 */
	private List<Shop> shops = new ArrayList<Shop>();
	private TextView bizlocText;
	private TextView tasteText;
	private TextView sorttypeText;
	/** 类别 **/
	private String className;
	/** 工作日餐区id **/
	private String bizlocId;
	/** 风味id **/
	private String tasteId;
	/** 餐别id **/
	private String sorttypeId;
	/**
	 * Written and read only through setMaxPage and getMaxPage; nothing in this class uses it.
	 */
	private int maxPage;
	
	// 位置信息
	private String longitude;
	/**
	 * Both stay null until set through setLongitude and setLatitude; buildParams sends coordinates
	 * only when both are non-null.
	 */
	private String latitude;
	
	/**
	 * Open state of each filter drop-down; only the static accessors read or change these flags.
	 */
	private boolean sorttypeOpen = false;
	private boolean tasteOpen = false;
	
	private boolean bizlocOpen = false;

	/**
	 * Each accessor takes the activity as its first argument and reads, writes or triggers one
	 * private member of it.
	 */
	public static boolean isSorttypeOpen(ListShopsActivity activity) { return activity.sorttypeOpen; }
	public static void setSorttypeOpen(ListShopsActivity activity, boolean value) { activity.sorttypeOpen = value; }
	public static boolean isTasteOpen(ListShopsActivity activity) { return activity.tasteOpen; }
	public static void setTasteOpen(ListShopsActivity activity, boolean value) { activity.tasteOpen = value; }
	public static boolean isBizlocOpen(ListShopsActivity activity) { return activity.bizlocOpen; }
	public static void setBizlocOpen(ListShopsActivity activity, boolean value) { activity.bizlocOpen = value; }
	public static ListView getSorttypeList(ListShopsActivity activity) { return activity.sorttypeList; }
	public static NormalListAdapter getSorttypeAdapter(ListShopsActivity activity) { return activity.sorttypeAdapter; }
	public static TextView getSorttypeText(ListShopsActivity activity) { return activity.sorttypeText; }
	public static void setSorttypeId(ListShopsActivity activity, String id) { activity.sorttypeId = id; }
	public static ListView getTasteList(ListShopsActivity activity) { return activity.tasteList; }
	public static NormalListAdapter getTasteAdapter(ListShopsActivity activity) { return activity.tasteAdapter; }
	public static TextView getTasteText(ListShopsActivity activity) { return activity.tasteText; }
	public static void setTasteId(ListShopsActivity activity, String id) { activity.tasteId = id; }
	public static LinearLayout getFilterLayout(ListShopsActivity activity) { return activity.filterLayout; }
	public static NormalListAdapter getBizlocAdapter(ListShopsActivity activity) { return activity.bizlocAdapter; }
	public static TextView getBizlocText(ListShopsActivity activity) { return activity.bizlocText; }
	public static void setBizlocId(ListShopsActivity activity, String id) { activity.bizlocId = id; }
	public static List<String> getAreas(ListShopsActivity activity) { return activity.areas; }
	public static ListAreasAdapter getAreaAdapter(ListShopsActivity activity) { return activity.areaAdapter; }
	public static void loadArea(ListShopsActivity activity, String area) { activity.selectArea(area); }
	public static EditText getSearchEdit(ListShopsActivity activity) { return activity.searchEdit; }
	public static void hideSearchPanel(ListShopsActivity activity) { activity.hideSearch(); }
	public static void showSearchPanel(ListShopsActivity activity) { activity.showSearch(); }
	public static String getClassName(ListShopsActivity activity) { return activity.className; }
	public static void setLongitude(ListShopsActivity activity, String longitude) { activity.longitude = longitude; }
	public static void setLatitude(ListShopsActivity activity, String latitude) { activity.latitude = latitude; }
	public static void requestFirstPage(ListShopsActivity activity) { activity.loadFirstPage(); }
	public static int getPage(ListShopsActivity activity) { return activity.page; }
	public static void setPage(ListShopsActivity activity, int page) { activity.page = page; }
	public static void nextPage(ListShopsActivity activity) { activity.page++; }
	public static int getMaxPage(ListShopsActivity activity) { return activity.maxPage; }
	public static void setMaxPage(ListShopsActivity activity, int maxPage) { activity.maxPage = maxPage; }
	public static List<Shop> getShops(ListShopsActivity activity) { return activity.shops; }
	public static void setShops(ListShopsActivity activity, List<Shop> shops) { activity.shops = shops; }
	public static ListShopsAdapter getShopsAdapter(ListShopsActivity activity) { return activity.shopsAdapter; }
	public static XListView getXListView(ListShopsActivity activity) { return activity.xListView; }
	public static void finishRefresh(ListShopsActivity activity) { activity.stopRefreshing(); }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_shop_activity);
	
		// Null when the intent has no "class" extra; the value is sent unchanged as the "class"
		// request parameter.
		className = getIntent().getStringExtra("class");
		
		(findViewById(R.id.icon_back)).setOnClickListener(new ShopCloseListener(this));
		
		filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
		areaList = (ListView) findViewById(R.id.area_list);
		bizlocList = (ListView) findViewById(R.id.bizloc_list);
		// Picking an area and picking a business location inside it are handled by separate
		// listeners on the two lists.
		areaList.setOnItemClickListener(new ShopPickItemListener(this));
		bizlocList.setOnItemClickListener(new ShopSubcategoryClickListener(this));
		
		searchPanel = findViewById(R.id.top_layout_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setOnEditorActionListener(new ShopSearchEditorListener(this));
		
		(findViewById(R.id.refresh_btn)).setOnClickListener(new ShopRefreshClickListener(this));
		(findViewById(R.id.search_btn)).setOnClickListener(new ShopSearchClickListener(this));
		(findViewById(R.id.menu_btn)).setOnClickListener(new ShopMenuClickListener(this));
		(findViewById(R.id.back_btn)).setOnClickListener(new ShopActionClickListener(this));
		(findViewById(R.id.clear_btn)).setOnClickListener(new SearchClearClickListener(this));
		
		bizlocText = (TextView) findViewById(R.id.bizloc_text);
		tasteText = (TextView) findViewById(R.id.taste_text);
		sorttypeText = (TextView) findViewById(R.id.sorttype_text);
		
		ListShopsFilterListener listener = new ListShopsFilterListener(this);
		bizlocText.setOnClickListener(listener);
		tasteText.setOnClickListener(listener);
		sorttypeText.setOnClickListener(listener);
		
		xListView = (XListView) findViewById(R.id.xlistview);
		// Pull loading is switched on before the adapter is attached and off again after, so the
		// list ends setup with load-more disabled.
		xListView.setPullLoadEnable(true);
		shopsAdapter = new ListShopsAdapter(shops, this);
		
		xListView.setAdapter(shopsAdapter);
		xListView.setPullLoadEnable(false);
		// The list calls back this activity's onRefresh and onLoadMore.
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new ShopToFoodsListener(this));
		
		// Runs last because it writes to the filter TextViews and, through selectArea, to
		// bizlocList, all found above.
		loadDictionary();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The manager is fetched here rather than in onCreate, so hideSearch and showSearch depend
		// on onResume having run first.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The search box is emptied each time the screen returns to the foreground.
        searchEdit.setText("");
	}
	
	private void hideSearch() {
        searchPanel.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    private void showSearch() {
        searchPanel.setVisibility(View.VISIBLE);
		searchEdit.requestFocus();
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

	/**
	 * 加载字典
	 */
	private void loadDictionary() {
		Dictionary dictionary = LightweightStore.loadJsonObject(
				"dic", Dictionary.class);
		// With no stored dictionary, or any of its three lists null or empty, nothing below runs:
		// the filter ids stay null, the sort type and taste lists and the area data are never set
		// up, and locate is not called.
		if (dictionary != null) {
			List<Sorttype> sorttypes = dictionary.getSorttypes();
			List<Taste> tastes = dictionary.getTastes();
			List<Bizloc> bizlocs = dictionary.getBizlocs();
		
			if (sorttypes != null && sorttypes.size() > 0 && tastes != null
					&& tastes.size() > 0 && bizlocs != null && bizlocs.size() > 0) {
				// The first entry of each list becomes the current filter, and its label is shown
				// in the matching header text.
				sorttypeId = sorttypes.get(0).getId();
				tasteId = tastes.get(0).getId();
				bizlocId = bizlocs.get(0).getId();
				
				tasteText.setText(tastes.get(0).getName());
				sorttypeText.setText(sorttypes.get(0).getName());
				bizlocText.setText(bizlocs.get(0).getBizloc());

				List<Item> sorttypeItems = new ArrayList<Item>();
				for (Sorttype sorttype : sorttypes) {
					sorttypeItems.add(new Item(sorttype.getName(), sorttype.getId()));
				}
				sorttypeAdapter = new NormalListAdapter(this, sorttypeItems, R.layout.common_list_item2);
				
				List<Item> tasteItems = new ArrayList<Item>();
				for (Taste taste : tastes) {
					tasteItems.add(new Item(taste.getName(), taste.getId()));
				}
				tasteAdapter = new NormalListAdapter(this, tasteItems, R.layout.common_list_item2);
				
				areas = new ArrayList<String>();
				itemsByArea = new HashMap<String, List<Item>>();
				// Bizlocs are grouped by area. For example, A in area X, B in area Y and C in area
				// X give areas [X, Y], with X holding [A, C] and Y holding [B].
				for (Bizloc bizloc : bizlocs) {
					String area = bizloc.getArea();
					
					List<Item> data = itemsByArea.get(area);
					if  (data == null) {
						data = new ArrayList<Item>();
						itemsByArea.put(area, data);
						areas.add(area);
					}
					
					data.add(new Item(bizloc.getBizloc(), bizloc.getId()));
				}
				
				// These lists are looked up and given adapters only here, so they stay null when
				// the dictionary branch is skipped.
				sorttypeList = (ListView) findViewById(R.id.sorttype_list);
				sorttypeList.setAdapter(sorttypeAdapter);
				sorttypeList.setOnItemClickListener(new ShopCategoryClickListener(this));
				
				tasteList = (ListView) findViewById(R.id.taste_list);
				tasteList.setAdapter(tasteAdapter);
				tasteList.setOnItemClickListener(new ShopFilterClickListener(this));
				
				// The first bizloc's area is always the first one added to areas, and bizlocId is
				// that bizloc's id, so selectArea marks row 0 of the first area as selected.
				String area = areas.get(0);
				areaAdapter = new ListAreasAdapter(this, areas, R.layout.common_list_item);
				areaAdapter.setSelectItem(0);
				selectArea(area);
				areaList.setAdapter(areaAdapter);
				
				// 定位
				locate();
			}
		}
	}
	
	private void stopRefreshing() {
		// Ends both the refresh and the load-more indicators, because one method serves both kinds
		// of request.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}
	
	private void locate() {	
		// 正在定位
		showProgressDialog("请稍候...");
		// The progress dialog is shown first, and the result of the lookup is delivered to
		// ShopLocationCallback.
		new Locator(this, new ShopLocationCallback(this),
				1, 10, 5).locate();
	}

	private void loadFirstPage() {
		// Always asks for page 0 with the current filters; its response goes to ShopListHandler,
		// while onLoadMore's goes to ShopMoreHandler.
		BackendHttpClient.get(buildParams(0), new ShopListHandler(this));

	}

	@Override
	public void onRefresh() {
		// loadFirstPage itself shows no dialog, so the pull-to-refresh path shows one here before
		// calling it.
		showProgressDialog("获取中...");
		loadFirstPage();
	}

	/**
	 * 封装参数
	 * 
	 * @param start
	 * @return
	 */
	private Map<String, String> buildParams(int start) {
		// HashMap accepts null values, so a missing class extra or an unset filter id is put into
		// the map as null rather than left out.
		Map<String, String> data = new HashMap<String, String>();

		// The stored "ms" value is added only when one exists.
		String ms = LightweightStore.loadString("ms");
		if (ms != null) {
			data.put("ms", ms);
		}

		data.put("method", "shop_show");
		// The page number is sent as text; for example, start 2 becomes "2".
		data.put("page", start + "");
		data.put("class", className);
		data.put("bizloc", bizlocId);	// 商务区
		data.put("taste", tasteId);		// 菜系
		data.put("sorttype", sorttypeId);	// 菜别
		if (longitude != null && latitude != null) {
			data.put("x", longitude);
			data.put("y", latitude);
		}

		return data;
	}

	@Override
	public void onLoadMore() {
		// Sends the current page field; this method does not change page or maxPage.
		BackendHttpClient.get(buildParams(page), new ShopMoreHandler(this));
	}
	
	private void selectArea(String area) {
		// The area must be one collected in loadDictionary, because data.size() is read without a
		// null check.
		List<Item> data = itemsByArea.get(area);
		bizlocAdapter = new NormalListAdapter(this, data, R.layout.common_list_item2);
		// With -1, no row is highlighted unless the current bizlocId belongs to this area, in
		// which case the loop marks its row.
		bizlocAdapter.setSelectItem(-1);
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getId().equals(bizlocId)) {
				bizlocAdapter.setSelectItem(i);
				break;
			}
		}
		// A new adapter replaces the previous area's on each call.
		bizlocList.setAdapter(bizlocAdapter);
		bizlocAdapter.notifyDataSetChanged();
	}
	
}
