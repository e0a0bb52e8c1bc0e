/*
 * Plain holder that pairs a title text view with a linear layout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

  public class LayoutViewHolder {
    public TextView title;
    public LinearLayout layout;
  }
