/*
 * Holds the text and image views of one food detail row: description, name, price, total, unit,
 * count and icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class FoodDetailViewHolder {
    public TextView descView;
    public TextView nameView;
    public TextView priceView;
    public TextView totalView;
    public TextView unitView;
    public TextView countView;
    public ImageView iconView;
}
