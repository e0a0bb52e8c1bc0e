/*
 * Caches one row's key and value text views for ConfigListAdapter's recycled rows.
 */
package unnamed;

import android.widget.TextView;

class ConfigViewHolder {

    final ConfigListAdapter adapter;

    ConfigViewHolder(ConfigListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView keyView;
    TextView valueView;

}
