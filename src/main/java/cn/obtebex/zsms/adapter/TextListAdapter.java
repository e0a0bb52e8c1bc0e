/*
 * Base for the filter dropdowns. A subclass supplies textOf for each item; this class builds the
 * row from a layout chosen by the caller and tints the one selected position.
 */
package cn.obtebex.zsms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obtebex.zsms.R;

import java.util.List;

import unnamed.LayoutViewHolder;

/**
 * One-line rows of the shop list's filter dropdowns. The selected row's text is orange, the
 * others dark gray; -1 selects none.
 */
abstract class TextListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;
    /**
     * The layout must contain common_item_layout and common_item_text, which getView looks up by
     * id.
     */
    private int layoutId;
    /**
     * Holds a position, not an item; -1 matches no row because positions start at 0.
     */
    private int selectItem = -1;

    TextListAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * The colour is applied only in getView, so visible rows change colour only after
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new LayoutViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.common_item_layout);
            holder.title = (TextView) convertView.findViewById(R.id.common_item_text);
            convertView.setTag(holder);
        } else {
            holder = (LayoutViewHolder) convertView.getTag();
        }
        holder.title.setText(textOf(list.get(position)));
        // Every row is recoloured, not only the selected one, so a recycled row that was orange
        // goes back to dark gray. With selectItem 2, only row 2 is orange.
        holder.title.setTextColor(context.getResources().getColor(
                position == selectItem ? R.color.orange : R.color.darkgray));
        return convertView;
    }

    abstract String textOf(T item);
}
