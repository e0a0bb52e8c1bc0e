/*
 * Click listener for a food row's add control. It swaps the add view for the count, minus and plus
 * views, raises that row's count through the adapter, shows the new count and reports the food and
 * its count to the adapter's callback.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.adapter.ListFoodsAdapter;

    public class FoodAddClickListener implements View.OnClickListener {
        final ListFoodsAdapter adapter;
        final FoodViewHolder holder;
        final int position;

        public FoodAddClickListener(ListFoodsAdapter adapter, FoodViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            holder.addView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.minusView.setVisibility(View.VISIBLE);
            holder.plusView.setVisibility(View.VISIBLE);
            // The count returned by the adapter, not the text in the view, drives both the label
            // and the callback.
            final int count = ListFoodsAdapter.incrementCountOf(adapter, position);
            holder.countView.setText(count+ "");
            // position indexes the adapter's food list, so it must still match this row when the
            // click fires.
            ListFoodsAdapter.getCallbacker(adapter).onFoodChange(ListFoodsAdapter.getFoodList(adapter).get(position), count);
        }
    } // end of FoodAddClickListener
