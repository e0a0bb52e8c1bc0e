/*
 * Shows a fixed two-row menu built from two parallel resource arrays, with no backing list. A
 * row's position indexes both arrays, so the icon and text at one index belong together, and the
 * array order is the row order the click handler relies on.
 */
package cn.obtebex.zsms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obtebex.zsms.R;

import unnamed.IconTextViewHolder;

/**
 * The two entries of the settings screen, in the order SettingsItemClickListener expects: row 0
 * the tutorial, row 1 about.
 */
public class SettingsAdapter extends BaseAdapter {

    /**
     * TEXTS and ICONS must keep the same length and order: getCount follows TEXTS, and getView
     * indexes ICONS with the same position.
     */
    private static final int[] TEXTS = {R.string.tutorial_title, R.string.about};
    private static final int[] ICONS = {R.drawable.settings_tutorial, R.drawable.settings_about};

    private Context context;

    public SettingsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TEXTS.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resolved string, not the resource id.
        return context.getString(TEXTS[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_settings_item, parent, false);
            holder = new IconTextViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.settings_item_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.settings_item_text);
            convertView.setTag(holder);
        } else {
            holder = (IconTextViewHolder) convertView.getTag();
        }
        // Both views are set on every call, because a recycled row may still hold the other
        // entry's icon and text.
        holder.imageView.setImageResource(ICONS[position]);
        holder.textView.setText(TEXTS[position]);
        return convertView;
    }
}
