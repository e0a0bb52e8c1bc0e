/*
 * Shows the user's order history in two XListViews, one per order type, and loads page 0 of the
 * current type through BackendHttpClient. orderType decides both which list getCurrentList returns
 * and the "type" value in each request, so outside code changes it through setOrderType before
 * reloading. Both lists share a single refresh listener and a single item-click listener, and
 * adapters are kept per type in adaptersByType. onResume reloads the orders once when a stored
 * "payflag" value is found.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.adapter.ListOrdersAdapter;
import cn.obtebex.zsms.model.Location;

import java.util.HashMap;
import java.util.Map;

import me.maxwin.view.XListView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.OrderItemClickListener;
import unnamed.OrderListHandler;
import unnamed.OrdersBackClickListener;
import unnamed.OrdersFirstTabClickListener;
import unnamed.OrdersListListener;
import unnamed.OrdersSecondTabClickListener;

public class ListOrdersActivity extends BaseActivity {
    
    private static final Logger logger = LoggerFactory.getLogger("zsms");
    
    private XListView firstOrderList;
    private XListView secondOrderList;
    private TextView firstTab;
    private TextView secondTab;
    
    /**
     * Starts at 1, so getCurrentList returns the second list until the type is set to 0.
     */
    private int orderType = 1;

    /**
     * Adapter cache keyed by the integer order type, filled and read by outside code through
     * getAdaptersByType.
     */
    private SparseArray<ListOrdersAdapter> adaptersByType = new SparseArray<ListOrdersAdapter>();
    
    public static Logger getLogger() { return logger; }
    public static SparseArray<ListOrdersAdapter> getAdaptersByType(ListOrdersActivity activity) { return activity.adaptersByType; }
    public static int getOrderType(ListOrdersActivity activity) { return activity.orderType; }
    public static void setOrderType(ListOrdersActivity activity, int orderType) { activity.orderType = orderType; }
    public static TextView getFirstTab(ListOrdersActivity activity) { return activity.firstTab; }
    public static TextView getSecondTab(ListOrdersActivity activity) { return activity.secondTab; }
    public static XListView getFirstList(ListOrdersActivity activity) { return activity.firstOrderList; }
    public static XListView getSecondList(ListOrdersActivity activity) { return activity.secondOrderList; }
    public static XListView getCurrentList(ListOrdersActivity activity) { return activity.getCurrentList(); }
    public static void triggerFinishRefresh(ListOrdersActivity activity) { activity.finishRefresh(); }
    public static void triggerLoadOrders(ListOrdersActivity activity) { activity.loadOrders(); }
    public static Map<String, String> getRequestParams(ListOrdersActivity activity, int page) { return activity.buildRequestParams(page); }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_orders);
        
        // back
        View back = findViewById(R.id.back);
        back.setOnClickListener(new OrdersBackClickListener(this));
        
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(R.string.order_history);
        
        firstOrderList = (XListView)findViewById(R.id.foods_list);
        secondOrderList = (XListView)findViewById(R.id.orders_alter_list);
        
        // Each listener instance is shared by both lists, so it has to work out the list it serves
        // from the activity's current order type.
        OrdersListListener refreshListener = new OrdersListListener(this);
        firstOrderList.setXListViewListener(refreshListener);
        secondOrderList.setXListViewListener(refreshListener);
        OrderItemClickListener itemClickListener = new OrderItemClickListener(this);
        firstOrderList.setOnItemClickListener(itemClickListener);
        secondOrderList.setOnItemClickListener(itemClickListener);
        
        firstTab = (TextView)findViewById(R.id.first_tab);
        firstTab.setOnClickListener(new OrdersFirstTabClickListener(this));
        secondTab = (TextView)findViewById(R.id.second_tab);
        secondTab.setOnClickListener(new OrdersSecondTabClickListener(this));
        
        // onResume runs right after onCreate, so if a "payflag" value is already stored, a second
        // request follows this one.
        reloadOrders();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // loadStringAndRemove clears the flag while reading it, so each stored flag triggers only
        // one reload.
        String paySucceedFlag = LightweightStore.loadStringAndRemove("payflag");
        if (null != paySucceedFlag) {
            loadOrders();
        }
    }
    
    private XListView getCurrentList() {
        XListView list = null;
        // Only type 0 maps to the first list; every other value, 1 or any other, maps to the
        // second.
        switch (orderType) {
        case 0:
            list = firstOrderList;
            break;
        default:
            list = secondOrderList;
            break;
        }
        return list;
    }
    
    /**
     * Always asks for page 0 of the current type.
     */
    private void loadOrders() {
        showProgressDialog("请稍候...");
        BackendHttpClient.get(buildRequestParams(0), new OrderListHandler(this));
    }
    
    private void reloadOrders() {
        loadOrders();
    }
    
    private Map<String, String> buildRequestParams(int page) {
        Map<String, String> params = new HashMap<String, String>();
        String ms = LightweightStore.loadString("ms");
        if (null != ms) {
            params.put("ms", ms);
        }
        params.put("method", "order_history");
        params.put("type", "" + orderType);
        params.put("page", "" + page);
        Location location = ((ZsmsApplication)getApplication()).getLocation();
        if (null != location) {
            params.put("x", "" + location.getLocation().getLongitude());
            params.put("y", "" + location.getLocation().getLatitude());
        }
        return params;
    }
    
    /**
     * Acts only on the list of the current type, so orderType must still match the type that was
     * requested when this runs.
     */
    private void finishRefresh() {
        XListView currentList = getCurrentList();
        currentList.stopRefresh();
        currentList.stopLoadMore();
        currentList.setRefreshTime("刚刚");
    }
}
