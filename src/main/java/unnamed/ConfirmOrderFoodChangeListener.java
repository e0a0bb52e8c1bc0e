/*
 * Passes each food-quantity change from the food list adapter to the confirm-order activity's
 * updateFood, handing on both the food and its new count.
 */
package unnamed;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;
import cn.obtebex.zsms.adapter.ListFoodsAdapter;
import cn.obtebex.zsms.model.Food;

public class ConfirmOrderFoodChangeListener implements ListFoodsAdapter.Callbacker {

    final ConfirmOrderActivity activity;

    public ConfirmOrderFoodChangeListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoodChange(Food food, int count) {
        ConfirmOrderActivity.updateFood(activity, food, count);
    }

}
