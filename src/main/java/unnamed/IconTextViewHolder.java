/*
 * Holds one text view and one image view for a single row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

    public class IconTextViewHolder {
        public TextView textView;
        public ImageView imageView;
    }
