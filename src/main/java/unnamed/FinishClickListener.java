/*
 * Click handler that closes the city list screen by finishing its ListCitiesActivity.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.activity.ListCitiesActivity;

public class FinishClickListener implements View.OnClickListener {

  final ListCitiesActivity activity;

  public FinishClickListener(ListCitiesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
