/*
 * Handles the HTTP reply to a food list refresh for ListFoodsActivity. The HTTP library first
 * calls parseResponse, which turns a successful body into a FoodList with Gson or yields null. It
 * then passes that object to onSuccess or onFailure, which cast it and hand it to showFoods or
 * showFailure. On a valid reply showFoods builds a new ListFoodsAdapter, stores it as the
 * activity's current adapter and under the current category id, attaches it to the list and sets
 * whether paging is possible. Each path through showFoods and showFailure dismisses the progress
 * dialog and stops the list refresh.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.adapter.ListFoodsAdapter;
import cn.obtebex.zsms.model.Food;
import cn.obtebex.zsms.model.FoodList;
import cn.obtebex.zsms.model.Resp;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class FoodListHandler extends BaseJsonHttpResponseHandler
{

    final ListFoodsActivity activity;

    public FoodListHandler(ListFoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object response)
    {
        // parseFoods returns null whenever isFailure is true, so foods is null here.
        FoodList foods = (FoodList) response;
        showFailure(statusCode, headers, throwable, rawJsonData, foods);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response)
    {
        FoodList foods = (FoodList) response;
        showFoods(statusCode, headers, rawJsonResponse, foods);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure)
    {
        return parseFoods(rawJsonData, isFailure);
    }

    public void showFoods(int statusCode, Header[] headers, String rawJsonData, FoodList foodList)
    {
        activity.cancelProgressDialog();
        if (foodList != null)
        {
            Resp resp = foodList.getResp();
            // Success needs resp result to be exactly the string "true". A null reply, a null resp
            // or a null foods list all fall through to the log, toast and end of the refresh.
            if (resp != null && "true".equals(resp.getResult()))// refresh food ok
            {
                List<Food> foods = foodList.getFoods();
                if (foods != null)
                {

                    // A fresh adapter replaces the current one; the FoodChangeForwarder lets it
                    // report count changes back to the activity.
                    ListFoodsActivity.setFoodsAdapter(activity, new ListFoodsAdapter(foods, activity,
                            new FoodChangeForwarder(this)));
                    ListFoodsActivity.getFoodsAdapter(activity).setMaxpage(foodList.getMaxpage());
                    // Caches the adapter under the current category id, replacing any earlier
                    // adapter for that category.
                    ListFoodsActivity.getAdaptersByCategory(activity).put(ListFoodsActivity.getCategoryId(activity),
                            ListFoodsActivity.getFoodsAdapter(activity));
                    ListFoodsActivity.getFoodList(activity).setAdapter(ListFoodsActivity.getFoodsAdapter(activity));
                    ListFoodsActivity.stopListRefresh(activity);
                    // Load-more is enabled only when more than one page exists: maxpage 3 enables
                    // it, while 1 or 0 disables it.
                    if (ListFoodsActivity.getFoodsAdapter(activity).getMaxpage() > 1)
                    {
                        ListFoodsActivity.getFoodList(activity).setPullLoadEnable(true);
                    }
                    else
                    {
                        ListFoodsActivity.getFoodList(activity).setPullLoadEnable(false);
                    }
                    return;
                }
            }
        }
        // Reached on a null reply, a resp other than "true", or a null foods list; the raw body is
        // logged for diagnosis.
        ListFoodsActivity.getLogger().error("where={},what={},detail={}", ListFoodsActivity.class, "refresh_foods_fail",
                rawJsonData);
        Toast.makeText(activity, "获取菜谱失败，请重试", Toast.LENGTH_SHORT).show();
        ListFoodsActivity.stopListRefresh(activity);
    }

    public void showFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FoodList foods)
    {
        activity.cancelProgressDialog();
        ListFoodsActivity.stopListRefresh(activity);
        ListFoodsActivity.getLogger().error("where={},what={},code={},detail={}", ListFoodsActivity.class,
                "refresh_foods_fail", statusCode, rawJsonData);
        Toast.makeText(activity, "获取菜谱失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure bodies are never parsed. A body Gson rejects is logged and gives null, which
     * showFoods then treats as a failed refresh.
     */
    protected FoodList parseFoods(String rawJsonData, boolean isFailure)
    {
        if (!isFailure)// only parse successful responses
        {
            try
            {
                return new Gson().fromJson(rawJsonData, FoodList.class);
            }
            catch (Exception e)
            {
                ListFoodsActivity.getLogger().error("where={},what={},detail={}", ListFoodsActivity.class, "exception",
                        e);
                e.printStackTrace();
            }
        }
        return null;
    }

}
