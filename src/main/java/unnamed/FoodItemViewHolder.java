package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

    /**
     * Plain holder for a food item's unit, count, description, name, price and icon views.
     */
    public class FoodItemViewHolder {
        public TextView unitView;
        public TextView countView;
        public TextView descView;
        public TextView nameView;
        public TextView priceView;
        public ImageView iconView;
    }
