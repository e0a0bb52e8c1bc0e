package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.AboutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three fixed rows. Each row pairs a config key with the value at the same index.
 */
public class ConfigListAdapter extends BaseAdapter {

    final AboutActivity activity;
    private List<String> configKeys = new ArrayList<String>();
    private List<String> configValues = new ArrayList<String>();

    public ConfigListAdapter(AboutActivity activity) {
        super();
        this.activity = activity;
        // The key and value lists are parallel and must keep the same order and length. getView
        // reads both by position, and getCount uses only the key list.
        configKeys.add("gateway_url");
        configKeys.add("pay_url");
        configKeys.add("pay_notify_url");
        configValues.add(activity.getString(R.string.gateway_url));
        configValues.add(activity.getString(R.string.https_base_url_development_rongchuang));
        configValues.add(activity.getString(R.string.rongchuang_pay_notify));
    }

    @Override
    public int getCount() {
        return configKeys.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the key string, not its value.
        return configKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigViewHolder holder = null;
        // A new row is inflated only when there is no recycled view. Its two text views are looked
        // up once and cached in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ConfigViewHolder(this);
            convertView = View.inflate(activity, R.layout.list_about_properties, null);
            holder.keyView = (TextView) convertView.findViewById(R.id.text_left);
            holder.valueView = (TextView) convertView.findViewById(R.id.text_right);
            convertView.setTag(holder);
        } else {
            holder = (ConfigViewHolder) convertView.getTag();
        }
        holder.keyView.setText(configKeys.get(position));
        holder.valueView.setText(configValues.get(position));
        return convertView;
    }

}
