/*
 * Click handler on the food list screen that calls ListFoodsActivity.showRoute for its activity.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class ListFoodsSecondActionListener implements View.OnClickListener {

  final ListFoodsActivity activity;

  public ListFoodsSecondActionListener(ListFoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ListFoodsActivity.showRoute(activity);
  }
}
