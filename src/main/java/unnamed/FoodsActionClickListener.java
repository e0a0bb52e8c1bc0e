/*
 * Click handler on the food list screen that opens the activity's menu dialog through
 * ListFoodsActivity.openMenuDialog.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class FoodsActionClickListener implements View.OnClickListener {
  final ListFoodsActivity activity;

  public FoodsActionClickListener(ListFoodsActivity activity) {
    this.activity= activity;
  }

  @Override
  public void onClick(View v) {
    ListFoodsActivity.openMenuDialog(activity);
  }

}
