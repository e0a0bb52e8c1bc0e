/*
 * Increases the party size on the food list screen, with no upper limit here, and writes the new
 * count into the given TextView with a fixed suffix.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class PersonCountIncreaseListener implements View.OnClickListener {

  final ListFoodsActivity activity;
  final TextView textView;

  public PersonCountIncreaseListener(ListFoodsActivity activity,
      TextView textView) {
    this.activity = activity;
    this.textView = textView;
  }

  @Override
  public void onClick(View v) {
    ListFoodsActivity.incrementPersonCount(activity);
    textView.setText(ListFoodsActivity.getPersonCount(activity) + "人");
  }

}
