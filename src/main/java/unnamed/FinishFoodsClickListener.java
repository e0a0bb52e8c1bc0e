/*
 * Click handler that closes the food list screen by finishing its ListFoodsActivity.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class FinishFoodsClickListener implements View.OnClickListener {
  final ListFoodsActivity activity;

  public FinishFoodsClickListener(ListFoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
