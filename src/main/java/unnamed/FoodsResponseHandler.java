/*
 * Handles the first-page reply for a shop's menu. Gson turns the body into a FoodList. On a good
 * reply, the activity's category id, shop name and title are set, and category and food adapters
 * are built and attached. The food adapter is also stored in the activity's per-category map. A
 * reply that fails to parse, lacks a "true" Resp, or has no categories, category id or food list
 * is logged and toasted, and the activity returns to its loading state. A network failure does the
 * same with a different toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.adapter.ListFoodCategoriesAdapter;
import cn.obtebex.zsms.adapter.ListFoodCategoriesAdapter.Item;
import cn.obtebex.zsms.adapter.ListFoodsAdapter;
import cn.obtebex.zsms.model.Cat;
import cn.obtebex.zsms.model.Food;
import cn.obtebex.zsms.model.FoodList;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FoodsResponseHandler extends BaseJsonHttpResponseHandler {
  final ListFoodsActivity activity;

  public FoodsResponseHandler(final ListFoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      String json, Object obj) {
    handleFoodsFailure(statusCode, headers, throwable, json, (FoodList) obj);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String json,
      Object obj) {
    handleFoodsSuccess(statusCode, headers, json, (FoodList) obj);
  }

  @Override
  protected Object parseResponse(String json, boolean failure) {
    return parseFoods(json, failure);
  }

  public void handleFoodsSuccess(int statusCode, Header[] headers,
      String json, FoodList foodList) {
    activity.cancelProgressDialog();
    boolean success = true;
    if (foodList == null || (foodList != null && foodList.getResp() == null)
        || (foodList != null && foodList.getResp() != null && !"true".equals(foodList
            .getResp().getResult()))) {
      success = false;
    }
    if (success) {
      List<Cat> cats = foodList.getCats();
      // The reply's catid is stored before the check below, which reads it back from the activity,
      // so a reply without one fails.
      ListFoodsActivity.setCategoryId(activity,foodList.getCatid());
      List<Food> foods = foodList.getFoods();
      String shopname = foodList.getShopname();
      // A missing shop name keeps the current title.
      if (shopname != null) {
        ListFoodsActivity.setShopName(activity,shopname);
        ListFoodsActivity.getTitleView(activity).setText(ListFoodsActivity.getShopName(activity));
      }
      // An empty food list still passes here; only a null list fails.
      if (cats == null || cats.size() <= 0 || ListFoodsActivity.getCategoryId(activity) == null
          || foods == null) {
        success = false;
      } else {
        ListFoodsActivity.showEmptyState(activity);

        List<Item> items = new ArrayList<Item>();
        // Each category becomes one row, in reply order, keyed by its id.
        for (Cat cat : cats) {
          items.add(new Item(cat.getName(), cat.getId()));
        }
        ListFoodsActivity.setCategoriesAdapter(activity, new ListFoodCategoriesAdapter(activity,
            items, R.layout.list_food_categories_item2));
        ListFoodsActivity.getCategoryList(activity).setAdapter(ListFoodsActivity.getCategoriesAdapter(activity));
        ListFoodsActivity.getCategoryList(activity).setOnItemClickListener(new FoodCategoryItemClickListener(this));

        ListFoodsActivity.setFoodsAdapter(activity,new ListFoodsAdapter(foods,activity, new FoodChangeCallback(this)));
        ListFoodsActivity.getFoodsAdapter(activity).setMaxpage(foodList.getMaxpage());
        // Stored under the reply's category id in the activity's map of adapters.
        ListFoodsActivity.getAdaptersByCategory(activity).put(ListFoodsActivity.getCategoryId(activity),
            ListFoodsActivity.getFoodsAdapter(activity));

        ListFoodsActivity.getFoodList(activity).setAdapter(ListFoodsActivity.getFoodsAdapter(activity));
        // Pull-to-load is on only when more than one page exists. For example, maxpage 3 enables
        // it, and maxpage 1 or 0 disables it.
        if (ListFoodsActivity.getFoodsAdapter(activity).getMaxpage() > 1) {
          ListFoodsActivity.getFoodList(activity).setPullLoadEnable(true);
        } else {
          ListFoodsActivity.getFoodList(activity).setPullLoadEnable(false);
        }
      }
    }
    // Also reached when the Resp check passed but the content check reset success.
    if (!success) {
      // 加载失败
      ListFoodsActivity.getLogger().error("where={},what={},detail={}", ListFoodsActivity.class,
          "list_foods_fail", json);
      Toast.makeText(activity, "获取菜谱失败，请重试", Toast.LENGTH_SHORT).show();
      ListFoodsActivity.showLoadingState(activity);
    }
  }

  public void handleFoodsFailure(int statusCode, Header[] headers,
      Throwable throwable, String json, FoodList foodList) {
    // 网络问题
    activity.cancelProgressDialog();
    ListFoodsActivity.getLogger().error("where={},what={},code={},detail={}",
        ListFoodsActivity.class, "list_foods_fail", statusCode, json);
    // Here the library passes null, because parseFoods skips parsing when failure is true.
    Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
    ListFoodsActivity.showLoadingState(activity);
  }

  protected FoodList parseFoods(String json, boolean failure) {
    FoodList foodList = null;
    // Gson exceptions are caught and logged and become null, which handleFoodsSuccess reports as a
    // failed load.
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
