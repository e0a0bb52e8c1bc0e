/*
 * Click listener for a food row's minus control. It lowers the row's count through the adapter.
 * When the count reaches zero it hides the count, minus and plus views and shows the add view
 * again, which reverses what FoodAddClickListener shows. The new count is then displayed and
 * reported to the adapter's callback.
 */
package unnamed;

import android.view.View;

import cn.obtebex.zsms.adapter.ListFoodsAdapter;

    public class FoodRemoveClickListener implements View.OnClickListener {
        final ListFoodsAdapter adapter;
        final int position;
        final FoodViewHolder holder;

        public FoodRemoveClickListener(ListFoodsAdapter adapter, int position, FoodViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            final int count = ListFoodsAdapter.decrementCountOf(adapter, position);

            // Only a count of exactly zero resets the controls; the count text is still updated
            // below even though its view is now hidden.
            if (count == 0) {
                holder.countView.setVisibility(View.GONE);
                holder.minusView.setVisibility(View.GONE);
                holder.plusView.setVisibility(View.GONE);
                holder.addView.setVisibility(View.VISIBLE);
            }

            holder.countView.setText(count+"");
            ListFoodsAdapter.getCallbacker(adapter).onFoodChange(ListFoodsAdapter.getFoodList(adapter).get(position), count);
        }
    } // end of FoodRemoveClickListener
