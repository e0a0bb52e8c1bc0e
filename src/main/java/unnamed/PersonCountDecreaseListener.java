/*
 * Decreases the party size on the food list screen and writes it into the given TextView with a
 * fixed suffix. This listener never takes the count below 1, so a tap at 1 does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.obtebex.zsms.activity.ListFoodsActivity;

public class PersonCountDecreaseListener implements View.OnClickListener {

  final ListFoodsActivity activity;
  final TextView textView;

  public PersonCountDecreaseListener(ListFoodsActivity activity,
      TextView textView) {
    this.activity = activity;
    this.textView = textView;
  }

  @Override
  public void onClick(View v) {
    if (ListFoodsActivity.getPersonCount(activity) > 1) {
      ListFoodsActivity.decrementPersonCount(activity);
      textView.setText(ListFoodsActivity.getPersonCount(activity) + "人");
    }
  }

}
