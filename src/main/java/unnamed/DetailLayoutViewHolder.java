/*
 * Plain holder that pairs a title text view with a linear layout for one row.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailLayoutViewHolder {
    public TextView title;
    public LinearLayout layout;
}
