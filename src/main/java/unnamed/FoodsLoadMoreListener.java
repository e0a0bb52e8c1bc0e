package unnamed;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.activity.ListFoodsActivity;

import me.maxwin.view.XListView.IXListViewListener;

public class FoodsLoadMoreListener implements IXListViewListener {

  final ListFoodsActivity activity;

  public FoodsLoadMoreListener(ListFoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // Reloads the first page of the current category, as the menu does for a category not loaded.
    BackendHttpClient.get(ListFoodsActivity.getRequestParams(activity, ListFoodsActivity.getCategoryId(activity), 0),
        new FoodListHandler(activity));
  }

  @Override
  public void onLoadMore() {
    // Requests the adapter's current page for the current category. The page number only advances
    // when the response succeeds.
    BackendHttpClient.get(ListFoodsActivity.getRequestParams(activity, ListFoodsActivity.getCategoryId(activity),
        ListFoodsActivity.getFoodsAdapter(activity).getPage()), new MoreFoodsResponseHandler(
        this));
  }

}
