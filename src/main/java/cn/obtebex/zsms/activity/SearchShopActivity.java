/*
 * Searches shops by a keyword passed in the starting intent and shows the results in a list.
 * onCreate reads the "key" and "class" extras, pre-fills the search box and the keyword label, and
 * calls search only when the keyword is not blank. search shows a progress dialog and sends a
 * shop_find request, built by buildSearchParams, whose response goes to SearchShopResponseHandler.
 * The static accessors let code in other packages read and set the keyword and trigger search,
 * hide and show.
 */
package cn.obtebex.zsms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.Location;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.SearchShopItemClickListener;
import unnamed.SearchShopCloseListener;
import unnamed.SearchShopSearchListener;
import unnamed.SearchShopFirstClickListener;
import unnamed.SearchShopSecondClickListener;
import unnamed.SearchShopThirdClickListener;
import unnamed.SearchShopEditorActionListener;
import unnamed.SearchShopClearListener;
import unnamed.SearchShopResponseHandler;

public class SearchShopActivity extends BaseActivity {

	private static final Logger logger = LoggerFactory.getLogger("zsms");

	public static Logger getLogger() {
		return logger;
	}

	private ListView resultList;

	/** 搜索关键字 **/
	private String keyword;
	
	private InputMethodManager inputMethodManager;
	
	private View searchPanel;
    private EditText searchEdit;
    private TextView keywordText;
    private String className;
	
	public static ListView getResultList(SearchShopActivity activity) { return activity.resultList; }
	public static EditText getSearchEdit(SearchShopActivity activity) { return activity.searchEdit; }
	public static TextView getKeywordText(SearchShopActivity activity) { return activity.keywordText; }
	public static String getKeyword(SearchShopActivity activity) { return activity.keyword; }
	public static void setKeyword(SearchShopActivity activity, String keyword) { activity.keyword = keyword; }
	public static void triggerHide(SearchShopActivity activity) { activity.hideSearch(); }
	public static void triggerShow(SearchShopActivity activity) { activity.showSearch(); }
	public static void triggerSearch(SearchShopActivity activity) { activity.search(); }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_shop_result_activity);

		resultList = (ListView) findViewById(R.id.resultlist);
		resultList.setOnItemClickListener(new SearchShopItemClickListener(this));
		
		(findViewById(R.id.imageBack)).setOnClickListener(new SearchShopCloseListener(this));
		
		searchPanel = findViewById(R.id.top_layout_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        
		keywordText = (TextView) findViewById(R.id.refresh_btn);
		keywordText.setOnClickListener(new SearchShopSearchListener(this));
		
		(findViewById(R.id.search_btn)).setOnClickListener(new SearchShopFirstClickListener(this));
		(findViewById(R.id.menu_btn)).setOnClickListener(new SearchShopSecondClickListener(this));
		(findViewById(R.id.back_btn)).setOnClickListener(new SearchShopThirdClickListener(this));
		
		searchEdit.setOnEditorActionListener(new SearchShopEditorActionListener(this));
		(findViewById(R.id.clear_btn)).setOnClickListener(new SearchShopClearListener(this));
		
		// 调用搜索
		Intent intent = getIntent();
		keyword = intent.getStringExtra("key");
		className = intent.getStringExtra("class");

		// A keyword of only spaces counts as empty: "  ".trim() has length 0, so no request is
		// sent and an error is logged instead.
		if (keyword != null && keyword.trim().length() > 0) {
			searchEdit.append(keyword);
			keywordText.setText(keyword);
			search();
		} else {
			// 参数为空
			logger.error("where={},what={},detail={}",
					SearchShopActivity.class, "search_key_is_empty");
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
        // The manager is fetched on resume, so hideSearch and showSearch depend on onResume having
        // run; the search called from onCreate does not use it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
	 * 搜索检索商家数据
	 */
	private void search() {
		// Uses whatever keyword the field holds at call time, which setKeyword may have changed
		// since onCreate.
		showProgressDialog("搜索中...");
		BackendHttpClient.get(buildSearchParams(), new SearchShopResponseHandler(this));
	}

	/**
	 * 创建检索参数
	 * 
	 * @return Map 键值对
	 */
	private Map<String, String> buildSearchParams() {
		Map<String, String> params = new HashMap<String, String>();
		
		// The stored "ms" value is added only when one exists.
		String ms = LightweightStore.loadString("ms");
		if (ms != null) {
			params.put("ms", ms);
		}
		
		// 加载搜索参数
		String cityId = "";
		// Without a stored city, cityid is sent as an empty string.
		City city = LightweightStore.loadJsonObject("city", City.class);
		if (city != null) {
			cityId = city.getId();
		}
		
		params.put("method", "shop_find");
		params.put("cityid", cityId);
		// Null when the intent had no "class" extra, which HashMap stores as a null value.
		params.put("class", className);
		// The keyword is wrapped in double quotes; for example, pizza is sent as "pizza" with the
		// quote marks.
		params.put("key", "\"" + keyword + "\"");

		// The application's last known location supplies the coordinates; with none, x and y are
		// left out of the request.
		Location location = ((ZsmsApplication) getApplication()).getLocation();
		if (location != null) {
			params.put("x", location.getLocation().getLongitude() + "");
			params.put("y", location.getLocation().getLatitude() + "");
		}

		return params;
	}
}
