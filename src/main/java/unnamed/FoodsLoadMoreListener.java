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
    onRefresh();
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
