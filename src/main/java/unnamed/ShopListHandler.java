/*
 * Loads a fresh shop list into ListShopsActivity from a JSON reply. The HTTP library calls
 * parseResponse, which turns the body into a ShopList with Gson, then hands that object to
 * onSuccess or onFailure. Those cast it and forward to showShops or showShopsFailure. An accepted
 * reply resets paging to page 1, replaces the activity's shop list and refreshes the adapter. Any
 * other outcome logs and shows a toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.ShopList;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class ShopListHandler extends BaseJsonHttpResponseHandler {
    final ListShopsActivity activity;

    public ShopListHandler(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable,
                          String rawJsonData,
                          Object response) {
        showShopsFailure(statusCode, headers, throwable, rawJsonData,
                (ShopList)response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String rawJsonResponse,
                          Object response) {
        showShops(statusCode, headers, rawJsonResponse,
                (ShopList)response);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return parseShops(rawJsonData, isFailure);
    }

    public void showShops(int statusCode, Header[] headers,
                            String rawJsonData,
                            ShopList shoplist) {
        // The progress dialog is dismissed before anything else, whether or not the reply is
        // accepted.
        activity.cancelProgressDialog();
        if (shoplist != null) {
            Resp resp = shoplist.getResp();
            // A reply counts only when the ShopList and its Resp are present and the result is
            // exactly the string "true". A null list, missing Resp or any other result goes to the
            // log and toast below.
            if (resp != null&&"true".equals(resp.getResult())) {
                // Paging restarts at 1 and the shop list is replaced rather than appended, unlike
                // ShopMoreHandler.
                ListShopsActivity.setPage(activity, 1);
                ListShopsActivity.setMaxPage(activity, shoplist.getMaxpage());
                ListShopsActivity.setShops(activity, shoplist.getShops());
                ListShopsActivity.getShopsAdapter(activity).setList(ListShopsActivity.getShops(activity));
                ListShopsActivity.getShopsAdapter(activity).notifyDataSetChanged();
                ListShopsActivity.finishRefresh(activity);
                // Pull-to-load stays on only while pages remain. For example, with max page 3 it
                // stays on at page 1, and with max page 1 or 0 it is turned off.
                if (ListShopsActivity.getPage(activity) >= ListShopsActivity.getMaxPage(activity)) {
                    ListShopsActivity.getXListView(activity).setPullLoadEnable(false);
                } else {
                    ListShopsActivity.getXListView(activity).setPullLoadEnable(true);
                }
                return ;
            }
        }
        ListShopsActivity.getLogger().error("where={},what={},detail={}",
                ListShopsActivity.class, "list_shops_fail",
                rawJsonData);
        Toast.makeText(activity, "获取失败，请稍后重试",
                Toast.LENGTH_SHORT).show();
    }

    public void showShopsFailure(int statusCode, Header[] headers,
                            Throwable throwable,
                            String rawJsonData,
                            ShopList shoplist) {
        activity.cancelProgressDialog();
        // This path logs the HTTP status code as well as the raw body, then ends the refresh
        // before showing the toast.
        ListShopsActivity.getLogger().error("where={},what={},code={},detail={}",
                ListShopsActivity.class, "list_shops_fail",
                statusCode, rawJsonData);
        ListShopsActivity.finishRefresh(activity);
        Toast.makeText(activity, "网络不给力，请稍后重试",
                Toast.LENGTH_SHORT).show();
    }

    protected ShopList parseShops(String rawJsonData, boolean isFailure) {
        ShopList shoplist = null;
        // On a failure reply nothing is parsed, so null is returned.
        if (!isFailure) {
            try {
                Gson gson = new Gson();

                shoplist = gson.fromJson(rawJsonData,
                        ShopList.class);
            } catch (Exception e) {
                ListShopsActivity.getLogger().error("where={},what={},detail={}",
                        ListShopsActivity.class, "exception", e);
                e.printStackTrace();
            }
        }
        return shoplist;
    }
}
