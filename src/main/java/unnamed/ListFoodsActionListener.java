/*
 * Click handler that calls ListFoodsActivity.loadData for the food list screen.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class ListFoodsActionListener implements View.OnClickListener {

  final ListFoodsActivity activity;

  public ListFoodsActionListener(ListFoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ListFoodsActivity.loadData(activity);
  }
}
