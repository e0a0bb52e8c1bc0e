/*
 * Callback given to the ListFoodsAdapter that FoodsResponseHandler builds. Each food change the
 * adapter reports is forwarded, with its total count, to ListFoodsActivity.updateFoodCount.
 */
package unnamed;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.adapter.ListFoodsAdapter.Callbacker;
import cn.obtebex.zsms.model.Food;

class FoodChangeCallback implements Callbacker {
  final FoodsResponseHandler handler;

  FoodChangeCallback(FoodsResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onFoodChange(Food food, int totalCount) {
    ListFoodsActivity.updateFoodCount(handler.activity,food, totalCount);
  }
}
