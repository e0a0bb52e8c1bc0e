/*
 * Holds a row's root view together with its name and price text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

  public class ItemViewHolder {
    public View view;
    public TextView nameView;
    public TextView priceView;
  }
