/*
 * Displays one shop's menu and lets the user pick quantities of foods before checkout. onCreate
 * reads the shop's id, name, mode, phone and coordinates from the launching Intent, wires the
 * views, and requests page 0 of the menu through BackendHttpClient with parameters from
 * buildRequestParams. Food adapters are cached per category in adaptersByCategory, so
 * showCachedAdapter can switch categories without a new request. Chosen quantities live in
 * foodCounts, keyed by food id; applyFoodCount keeps that map, the selected category item and the
 * price and count totals in step. Public static accessors give outside code, such as the listeners
 * created here, access to private fields and methods.
 */
package cn.obtebex.zsms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.adapter.ListFoodCategoriesAdapter;
import cn.obtebex.zsms.adapter.ListFoodCategoriesAdapter.Item;
import cn.obtebex.zsms.adapter.ListFoodsAdapter;
import cn.obtebex.zsms.model.Food;
import cn.obtebex.zsms.model.FoodCount;
import cn.obtebex.zsms.model.Location;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.CheckoutClickListener;
import unnamed.FinishFoodsClickListener;
import unnamed.FoodListHandler;
import unnamed.FoodsActionClickListener;
import unnamed.FoodsClickListener;
import unnamed.FoodsLoadMoreListener;
import unnamed.FoodsResponseHandler;
import unnamed.ListFoodsActionListener;
import unnamed.ListFoodsSecondActionListener;
import unnamed.PersonCountDecreaseListener;
import unnamed.PersonCountIncreaseListener;

public class ListFoodsActivity extends BaseActivity {
    
    private static final Logger logger = LoggerFactory.getLogger("zsms");
    
    private XListView foodList;
    private TextView titleView;
    private ListView categoryList;
    private ListFoodsAdapter foodsAdapter;
    private ListFoodCategoriesAdapter categoriesAdapter;
    
    private String shopId;
    private String shopName;
    private String mode;
    private String phone;
    
    private TextView totalPriceView;
    private TextView totalCountView;
    
    private Dialog menuDialog;
    
    private View loadingView;

    private View emptyView;
    
    private int personCount = 1;
    
    private String coordX;
    private String coordY;
    private String categoryId;
    
    /**
     * Per-category adapter cache, keyed by category id; showCachedAdapter reads it, and outside
     * code fills it through getAdaptersByCategory.
     */
    private Map<String, ListFoodsAdapter> adaptersByCategory = new HashMap<String, ListFoodsAdapter>();
    
    /**
     * Holds only foods with a positive quantity: applyFoodCount removes an entry once its count
     * drops to zero or below.
     */
    private HashMap<String, FoodCount> foodCounts = new HashMap<String, FoodCount>();

    /**
     * Static accessors taking the activity as an argument, so code outside this class can read and
     * change its private state and call its private methods.
     */
    public static Logger getLogger() { return logger; }
    public static XListView getFoodList(ListFoodsActivity activity) { return activity.foodList; }
    public static TextView getTitleView(ListFoodsActivity activity) { return activity.titleView; }
    public static ListView getCategoryList(ListFoodsActivity activity) { return activity.categoryList; }
    public static ListFoodsAdapter getFoodsAdapter(ListFoodsActivity activity) { return activity.foodsAdapter; }
    public static void setFoodsAdapter(ListFoodsActivity activity, ListFoodsAdapter adapter) { activity.foodsAdapter = adapter; }
    public static ListFoodCategoriesAdapter getCategoriesAdapter(ListFoodsActivity activity) { return activity.categoriesAdapter; }
    public static void setCategoriesAdapter(ListFoodsActivity activity, ListFoodCategoriesAdapter adapter) { activity.categoriesAdapter = adapter; }
    public static String getShopId(ListFoodsActivity activity) { return activity.shopId; }
    public static String getShopName(ListFoodsActivity activity) { return activity.shopName; }
    public static void setShopName(ListFoodsActivity activity, String shopName) { activity.shopName = shopName; }
    public static String getCategoryId(ListFoodsActivity activity) { return activity.categoryId; }
    public static void setCategoryId(ListFoodsActivity activity, String categoryId) { activity.categoryId = categoryId; }
    public static Map<String, ListFoodsAdapter> getAdaptersByCategory(ListFoodsActivity activity) { return activity.adaptersByCategory; }
    public static HashMap<String, FoodCount> getFoodCounts(ListFoodsActivity activity) { return activity.foodCounts; }
    /** The person count that the person buttons adjust. */
    public static int getPersonCount(ListFoodsActivity activity) { return activity.personCount; }
    public static void incrementPersonCount(ListFoodsActivity activity) { activity.personCount++; }
    public static void decrementPersonCount(ListFoodsActivity activity) { activity.personCount--; }
    public static void openMenuDialog(ListFoodsActivity activity) { activity.showMenuDialog(); }
    public static void callShop(ListFoodsActivity activity) { activity.dialPhone(); }
    public static void showRoute(ListFoodsActivity activity) { activity.openMap(); }
    public static void showEmptyState(ListFoodsActivity activity) { activity.showEmptyView(); }
    public static void showLoadingState(ListFoodsActivity activity) { activity.showLoading(); }
    public static void refreshCachedAdapter(ListFoodsActivity activity) { activity.showCachedAdapter(); }
    public static void stopListRefresh(ListFoodsActivity activity) { activity.finishListRefresh(); }
    public static void loadData(ListFoodsActivity activity) { activity.loadData(); }
    public static void updateFoodCount(ListFoodsActivity activity, Food food, int count) { activity.applyFoodCount(food, count); }
    public static Map<String, String> getRequestParams(ListFoodsActivity activity, String catid, int page) { return activity.buildRequestParams(catid, page); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_foods);
        
        Intent intent = getIntent();
        shopId = intent.getStringExtra("id");
        shopName = intent.getStringExtra("name");
        mode = intent.getStringExtra("mode");
        phone = intent.getStringExtra("phone");
        coordX = intent.getStringExtra("x");
        coordY = intent.getStringExtra("y");
        
        loadingView = findViewById(R.id.loading);
        loadingView.setOnClickListener(new ListFoodsActionListener(this));
        emptyView = findViewById(R.id.empty);
        
        titleView = (TextView)findViewById(R.id.title);
        if (null != shopName) {
            titleView.setText(shopName);
        }
        
        totalPriceView = ((TextView)findViewById(R.id.total_price));
        totalCountView = ((TextView)findViewById(R.id.total_count));

        categoryList = (ListView)findViewById(R.id.foods_category_list);
        
        foodList = (XListView)findViewById(R.id.foods_list);
        (findViewById(R.id.back)).setOnClickListener(new FinishFoodsClickListener(this));
        
        TextView moreBtn = ((TextView)findViewById(R.id.more));
        moreBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.foods_more, 0, 0, 0);
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setOnClickListener(new FoodsActionClickListener(this));
        
        // Pull-to-load-more starts on and pull-to-refresh stays off; showCachedAdapter later turns
        // load-more off once a category's last page is reached.
        foodList.setPullLoadEnable(true);
        foodList.setPullRefreshEnable(false);
        foodList.setHeaderDividersEnabled(false);
        foodList.setXListViewListener(new FoodsLoadMoreListener(this));
        
        Button checkoutBtn = (Button)findViewById(R.id.checkout);
        checkoutBtn.setOnClickListener(new CheckoutClickListener(this));
        
        TextView personCountText = (TextView)findViewById(R.id.billing_person);
        View person_up = findViewById(R.id.person_up);
        person_up.setOnClickListener(new PersonCountIncreaseListener(this, personCountText));
        View person_down = findViewById(R.id.person_down);
        person_down.setOnClickListener(new PersonCountDecreaseListener(this, personCountText));
        
        // Must run before any call to showMenuDialog, because menuDialog stays null until
        // initMenuDialog builds it.
        initMenuDialog();
        
        // categoryId is still null here, so the first request has no catid and asks for the shop's
        // menu as a whole.
        loadData();
    }
    
    /**
     * Sends the same request as loadData, page 0 of the current category, but passes the reply to
     * FoodListHandler rather than FoodsResponseHandler.
     */
    private void loadMenu() {
        showProgressDialog("获取菜谱中...");
        BackendHttpClient.get(buildRequestParams(categoryId, 0), new FoodListHandler(this));
    }
    
    /**
     * Stops both the refresh and the load-more indicators, since either kind of request may have
     * finished.
     */
    private void finishListRefresh() {
        foodList.stopRefresh();
        foodList.stopLoadMore();
        foodList.setRefreshTime("刚刚");
    }
    
    /**
     * Reuses a cached adapter for the current category if one exists; otherwise it falls back to
     * loadMenu to fetch the category.
     */
    private void showCachedAdapter() {
        ListFoodsAdapter adapter = adaptersByCategory.get(categoryId);
        if (null != adapter) {
            foodsAdapter = adapter;
            foodList.setAdapter(foodsAdapter);
            // Load-more is disabled once the adapter's page has reached its max page: at page 3 of
            // maxpage 3 it is turned off, while at page 1 of 3 it stays on.
            if (foodsAdapter.getPage() >= foodsAdapter.getMaxpage()) {
                foodList.setPullLoadEnable(false);
            } else {
                foodList.setPullLoadEnable(true);
            }
        } else {
            loadMenu();
        }
    }
    
    private void showMenuDialog() {
        menuDialog.show();
    }
    
    /**
     * requestWindowFeature must come before setContentView, as Android rejects window features
     * requested after content is set.
     */
    private void initMenuDialog() {
        menuDialog = new Dialog(this);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(R.layout.foods_sub_menu);
        
        Window window = menuDialog.getWindow();
        // With RIGHT and TOP gravity, the x and y offsets below are measured from the window's
        // right and top edges, so the menu sits near the top-right corner.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of zero leaves the screen behind the dialog undimmed, and together with the
        // transparent background the dialog looks like a drop-down menu.
        layoutParams.dimAmount = 0.0f;
        layoutParams.y = getResources().getDimensionPixelSize(R.dimen.position_foods_dialog_top);
        layoutParams.x = getResources().getDimensionPixelSize(R.dimen.position_foods_dialog_right);
        
        window.setAttributes(layoutParams);
        
        View refoods = menuDialog.findViewById(R.id.re_foods);
        refoods.setOnClickListener(new FoodsClickListener(this));
        View orders = menuDialog.findViewById(R.id.orders);
        orders.setOnClickListener(new ListFoodsSecondActionListener(this));
    }
    
    private void dialPhone() {
        // A null, empty or whitespace-only phone shows a toast instead of dialing.
        if (null != phone && !phone.trim().equals("")) {
            // ACTION_CALL places the call at once rather than opening the dialer, which on Android
            // requires the CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            Toast.makeText(this, "亲，该商家没有提供联系电话", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void openMap() {
        // parseDouble throws on a null coordinate as well as on non-numeric text, so a missing or
        // malformed x or y ends in the catch block with a log entry and a toast.
        try {
            double x = Double.parseDouble(coordX);
            double y = Double.parseDouble(coordY);
            startActivity(new Intent(this, ShowWayActivity.class).putExtra("x", x).putExtra("y", y).putExtra("name", shopName));
        } catch (Exception e) {
            logger.error("where={},what={},detail={}", ListFoodsActivity.class, "exception", e);
            Toast.makeText(this, "亲，该商家的位置还是个迷", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }
    
    /**
     * The loading view is hidden before the empty view is shown, so the two never appear together
     * from this path; showLoading does not hide the empty view.
     */
    private void showEmptyView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
    
    private void loadData() {
        showProgressDialog("获取菜谱中...");
        BackendHttpClient.get(buildRequestParams(categoryId, 0), new FoodsResponseHandler(this));
    }
    
    /**
     * A null food skips the map and category updates, but the totals are still recomputed from the
     * current foodCounts.
     */
    private void applyFoodCount(Food food, int count) {
        if (null != food) {
            String fid = food.getFoodid();
            if (count > 0) {
                foodCounts.put(fid, new FoodCount(fid, food, count));
            } else {
                foodCounts.remove(fid);
            }
            
            // categoriesAdapter must already be set and have a selected item, since the food is
            // recorded against whichever category is selected at the time.
            Item selectedItem = categoriesAdapter.getSelectedItem();
            if (count > 0) {
                selectedItem.addFood(fid);
            } else {
                selectedItem.removeFood(fid);
            }
            categoriesAdapter.notifyDataSetChanged();
        }
        // sum counts distinct foods, not portions: foods at 12.5 × 2 and 8 × 1 give price 33.0,
        // shown as "￥33" by the "#.##" pattern, and sum 2, shown as "2个菜".
        int sum = 0;
        double price = 0;
        for (String key : foodCounts.keySet()) {
            FoodCount fc = foodCounts.get(key);
            double fp = fc.getFood().getDiscountprice();
            int fcount = fc.getCount();
            price += fp * fcount;
            sum++;
        }
        totalPriceView.setText("￥" + new DecimalFormat("#.##").format(price));
        totalCountView.setText("" + sum + "个菜");
    }
    
    /**
     * The stored ms value is sent only if present, and catid only when non-null; shopid and mode
     * are always put, even when the Intent gave no value.
     */
    private Map<String, String> buildRequestParams(String catid, int page) {
        Map<String, String> params = new HashMap<String, String>();
        String ms = LightweightStore.loadString("ms");
        if (null != ms) {
            params.put("ms", ms);
        }
        params.put("method", "merchant_menu");
        params.put("shopid", shopId);
        params.put("mode", mode);
        if (null != catid) {
            params.put("catid", catid);
        }
        params.put("page", "" + page);
        Location location = ((ZsmsApplication)getApplication()).getLocation();
        if (null != location) {
            // x carries the longitude and y the latitude; the nested location object is read only
            // when the application has a Location.
            params.put("x", "" + location.getLocation().getLongitude());
            params.put("y", "" + location.getLocation().getLatitude());
        }
        return params;
    }
}
