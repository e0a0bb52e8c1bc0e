/*
 * Handles taps on the category list that FoodsResponseHandler sets up. It marks the tapped row as
 * selected and redraws the list. Then it stores that row's category id on the activity and, after
 * the id is set, calls ListFoodsActivity.refreshCachedAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.adapter.ListFoodCategoriesAdapter.Item;

class FoodCategoryItemClickListener implements AdapterView.OnItemClickListener {
  final FoodsResponseHandler handler;

  FoodCategoryItemClickListener(FoodsResponseHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Item item = (Item) ListFoodsActivity.getCategoriesAdapter(handler.activity)
        .getItem(position);
    ListFoodsActivity.getCategoriesAdapter(handler.activity).setSelectItem(position);
    ListFoodsActivity.getCategoriesAdapter(handler.activity).notifyDataSetChanged();
    ListFoodsActivity.setCategoryId(handler.activity,item.getId());
    ListFoodsActivity.refreshCachedAdapter(handler.activity);
  }
}
