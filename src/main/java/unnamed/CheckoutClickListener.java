/*
 * Handles the checkout button of the food list. If any food has a count above zero, it opens
 * ConfirmOrderActivity and passes the whole count map, the shop id and the person count as extras.
 * Otherwise it shows a short toast and stays on the screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;
import cn.obtebex.zsms.activity.ListFoodsActivity;

public class CheckoutClickListener implements View.OnClickListener {

  final ListFoodsActivity activity;

  public CheckoutClickListener(ListFoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    boolean hasOrder = false;
    // Stops at the first food with a positive count. Zero-count entries stay in the map and are
    // still sent.
    for (String foodId : ListFoodsActivity.getFoodCounts(activity).keySet()) {
      if (ListFoodsActivity.getFoodCounts(activity).get(foodId).getCount() > 0) {
        hasOrder = true;
        break;
      }
    }
    if (hasOrder) {
      Intent intent = new Intent(activity, ConfirmOrderActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("foodCounts", ListFoodsActivity.getFoodCounts(activity));
      bundle.putString("shopid", ListFoodsActivity.getShopId(activity));
      bundle.putInt("personNum", ListFoodsActivity.getPersonCount(activity));
      intent.putExtras(bundle);
      activity.startActivity(intent);
    } else {
      Toast.makeText(activity, "什么都没点呢，亲", Toast.LENGTH_SHORT).show();
    }
  }

}
