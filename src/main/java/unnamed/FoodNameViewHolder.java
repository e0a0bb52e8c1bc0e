/*
 * Holds the name, price and count text views of one food row.
 */
package unnamed;

import android.widget.TextView;

public class FoodNameViewHolder {
    public TextView nameView;
    public TextView priceView;
    public TextView countView;
}
