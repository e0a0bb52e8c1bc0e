/*
 * Click listener that raises a food row's count through incrementCountOf, writes the new count
 * into the row's count view and reports the food and its count to the adapter's callback. It does
 * not change which controls are visible.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.adapter.ListFoodsAdapter;

    public class FoodCountClickListener implements View.OnClickListener {
        final ListFoodsAdapter adapter;
        final int position;
        final FoodViewHolder holder;

        public FoodCountClickListener(ListFoodsAdapter adapter, int position, FoodViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position captured at construction selects both the count and the food item.
            final int count = ListFoodsAdapter.incrementCountOf(adapter, position);
            holder.countView.setText(count + "");
            ListFoodsAdapter.getCallbacker(adapter).onFoodChange(ListFoodsAdapter.getFoodList(adapter).get(position), count);
        }
    } // end of FoodCountClickListener
