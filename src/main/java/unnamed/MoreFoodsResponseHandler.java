/*
 * Handles replies to the load-more request for the current category. A parsed FoodList with a
 * "true" Resp, categories, a set category id and at least one food is appended to the current food
 * adapter, whose page counter then advances by one. Once the page reaches maxpage, pull-to-load
 * and footer dividers are turned off. A network failure, parse error or empty page is logged and
 * toasted, and it ends the list's refresh.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.model.Cat;
import cn.obtebex.zsms.model.Food;
import cn.obtebex.zsms.model.FoodList;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class MoreFoodsResponseHandler extends BaseJsonHttpResponseHandler {

  final FoodsLoadMoreListener listener;

  MoreFoodsResponseHandler(FoodsLoadMoreListener listener) {
    this.listener = listener;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      String json, Object response) {
    handleMoreFoodsFailure(statusCode, headers, throwable, json, (FoodList) response);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String json,
      Object response) {
    handleMoreFoodsSuccess(statusCode, headers, json, (FoodList) response);
  }

  @Override
  protected Object parseResponse(String json, boolean failure) {
    return parseMoreFoods(json, failure);
  }

  public void handleMoreFoodsSuccess(int statusCode, Header[] headers, String json,
      FoodList foodList) {
    listener.activity.cancelProgressDialog();
    boolean success = true;
    if (foodList == null || (foodList != null && foodList.getResp() == null)
        || (foodList != null && foodList.getResp() != null && !"true".equals(foodList
            .getResp().getResult()))) {
      success = false;
    }
    if (success) {
      List<Cat> cats = foodList.getCats();
      List<Food> foods = foodList.getFoods();
      // Unlike the first page, an empty food list counts as a failure here.
      if (cats == null || cats.size() <= 0 || ListFoodsActivity.getCategoryId(listener.activity) == null
          || foods == null || foods.size() <= 0) {
        success = false;
      } else {
        // The page advances only after a non-empty reply. After a failure, the next load-more
        // request, which sends getPage(), asks for the same page again.
        ListFoodsActivity.getFoodsAdapter(listener.activity).setPage(ListFoodsActivity.getFoodsAdapter(listener.activity).getPage() + 1);
        ListFoodsActivity.getFoodsAdapter(listener.activity).addFoods(foods);
        ListFoodsActivity.getFoodsAdapter(listener.activity).notifyDataSetChanged();
        // Example: with maxpage 3, a page moving from 1 to 2 keeps loading on, and one moving from
        // 2 to 3 turns it off.
        if (ListFoodsActivity.getFoodsAdapter(listener.activity).getPage() >= ListFoodsActivity.getFoodsAdapter(listener.activity).getMaxpage()) {
          ListFoodsActivity.getFoodList(listener.activity).setPullLoadEnable(false);
          // 已经全部加载完毕了
          ListFoodsActivity.getFoodList(listener.activity).setFooterDividersEnabled(false);
        } else {
          ListFoodsActivity.getFoodList(listener.activity).setPullLoadEnable(true);
          // 还可以加载其他的
          ListFoodsActivity.getFoodList(listener.activity).setFooterDividersEnabled(true);
        }
      }
    }
    if (!success) {
      // 加载失败
      ListFoodsActivity.getLogger().error("where={},what={},detail={}", ListFoodsActivity.class,
          "load_more_foods_fail", json);
      Toast.makeText(listener.activity, "获取菜谱失败，请重试", Toast.LENGTH_SHORT).show();
      ListFoodsActivity.stopListRefresh(listener.activity);
    }
  }

  public void handleMoreFoodsFailure(int statusCode, Header[] headers,
      Throwable throwable, String json, FoodList foodList) {
    // 网络问题
    listener.activity.cancelProgressDialog();
    ListFoodsActivity.getLogger().error("where={},what={},code={},detail={}",
        ListFoodsActivity.class, "load_more_foods_fail", statusCode, json);
    // A network failure shows the same toast as a bad reply.
    Toast.makeText(listener.activity, "获取菜谱失败，请重试", Toast.LENGTH_SHORT).show();
    ListFoodsActivity.stopListRefresh(listener.activity);
  }

  protected FoodList parseMoreFoods(String json, boolean failure) {
    FoodList foodList = null;
    // Failed requests are not parsed, and a Gson exception yields null; both lead to the failure
    // branch.
    if (!failure) {
      try {
        foodList = new Gson().fromJson(json, FoodList.class);
      } catch (Exception e) {
        ListFoodsActivity.getLogger().error("where={},what={},detail={}", ListFoodsActivity.class,
            "exception", e);
        e.printStackTrace();
      }
    }
    return foodList;
  }
}
