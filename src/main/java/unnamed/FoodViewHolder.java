/*
 * Groups one food row's views so that an adapter can keep them in the row's tag and refill a
 * recycled row without looking up each view again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

    /**
     * Plain holder for a food item's unit, count, description, name, price and icon views, and
     * the add, minus and plus controls that the food click listeners show and hide.
     */
    public class FoodViewHolder {
        public TextView unitView;
        public TextView countView;
        public TextView descView;
        public TextView nameView;
        public TextView priceView;
        public ImageView iconView;
        public TextView addView;
        public TextView minusView;
        public TextView plusView;
    }
