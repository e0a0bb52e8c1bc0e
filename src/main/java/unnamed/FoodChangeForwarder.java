/*
 * Passes each food quantity change reported by a ListFoodsAdapter on to
 * ListFoodsActivity.updateFoodCount, using the activity held by the FoodListHandler that created
 * this forwarder.
 */
package unnamed;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.adapter.ListFoodsAdapter;
import cn.obtebex.zsms.model.Food;

class FoodChangeForwarder implements ListFoodsAdapter.Callbacker
{

    final FoodListHandler handler;

    FoodChangeForwarder(FoodListHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onFoodChange(Food food, int num)
    {
        ListFoodsActivity.updateFoodCount(handler.activity, food, num);
    }

}
