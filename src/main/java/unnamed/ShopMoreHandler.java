/*
 * Handles the reply to a load-more request in ListShopsActivity. parseResponse turns a successful
 * body into a ShopList with Gson, and onSuccess and onFailure cast the parsed object and forward
 * to appendShops or showAppendFailure. An accepted reply advances the page counter and adds its
 * shops to the activity's existing list. Every path ends the refresh.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.model.Resp;
import cn.obtebex.zsms.model.ShopList;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

public class ShopMoreHandler extends BaseJsonHttpResponseHandler {
    final ListShopsActivity activity;

    public ShopMoreHandler(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable,
                          String rawJsonData,
                          Object response) {
        showAppendFailure(statusCode, headers, throwable, rawJsonData,
                (ShopList) response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String rawJsonResponse,
                          Object response) {
        appendShops(statusCode, headers, rawJsonResponse,
                (ShopList) response);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return parseMoreShops(rawJsonData, isFailure);
    }

    public void appendShops(int statusCode, Header[] headers,
                            String rawJsonData,
                            ShopList shoplist) {
        if (shoplist != null) {
            Resp resp = shoplist.getResp();
            // This is the same acceptance test as in ShopListHandler: a ShopList whose Resp result
            // is exactly "true".
            if (resp != null&&"true".equals(resp.getResult())) {
                // The counter advances only on an accepted reply, so a rejected or failed load
                // leaves the page number unchanged.
                ListShopsActivity.nextPage(activity);
                // New rows are added to the end of the activity's current list, and then the
                // adapter is notified.
                ListShopsActivity.getShops(activity).addAll(
                        shoplist.getShops());
                ListShopsActivity.getShopsAdapter(activity).notifyDataSetChanged();
                ListShopsActivity.finishRefresh(activity);
                // For example, after advancing from page 2 to 3 with max page 3, pull-to-load is
                // switched off.
                if (ListShopsActivity.getPage(activity) >= ListShopsActivity.getMaxPage(activity)) {
                    ListShopsActivity.getXListView(activity).setPullLoadEnable(false);
                } else {
                    ListShopsActivity.getXListView(activity).setPullLoadEnable(true);
                }
                return;
            }
        }
        ListShopsActivity.finishRefresh(activity);
        Toast.makeText(activity, "获取更多食家失败，请重试",
                Toast.LENGTH_SHORT).show();
    }

    public void showAppendFailure(int statusCode, Header[] headers,
                            Throwable throwable,
                            String rawJsonData,
                            ShopList shoplist) {
        ListShopsActivity.finishRefresh(activity);

        Toast.makeText(activity, "获取更多食家失败，请重试",
                Toast.LENGTH_SHORT).show();
    }

    protected ShopList parseMoreShops(String rawJsonData, boolean isFailure) {
        // Unlike ShopListHandler, a Gson parse error is not caught here, so it is thrown out of
        // parseResponse.
        return (!isFailure) ? new Gson().fromJson(rawJsonData,
                        ShopList.class) : null;
    }
}
