/*
 * Turns a list of FoodOrder entries into read-only rows, one per entry and in list order. getView
 * inflates a row only when the ListView has none to recycle. It keeps the row's three text views
 * in a FoodNameViewHolder tag and refills them from the entry at that position on every call.
 */
package cn.obtebex.zsms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.model.FoodOrder;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.FoodNameViewHolder;

/**
 * Read-only rows of an order's foods: name, price and count.
 */
public class ListFoodsSimpleAdapter extends BaseAdapter {

    /**
     * Held by reference, so positions index it directly and its order is the row order.
     */
    private List<FoodOrder> list;
    private Context context;

    public ListFoodsSimpleAdapter(List<FoodOrder> list, Context context) {
        this.list = list;
        this.context = context;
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
        FoodNameViewHolder holder;
        if (convertView == null) {
            // Passing parent with false lets the row take its layout params from the list without
            // attaching it; the ListView attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_foods_simple_item, parent, false);
            holder = new FoodNameViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.food_simple_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.food_simple_price);
            holder.countView = (TextView) convertView.findViewById(R.id.food_simple_count);
            // A recycled row carries its holder here, so the else branch skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (FoodNameViewHolder) convertView.getTag();
        }
        FoodOrder foodOrder = list.get(position);
        holder.nameView.setText(foodOrder.getName());
        // The pattern drops trailing zeros: a price of 12.0 shows as ￥12, 12.5 as ￥12.5 and 3.456
        // as ￥3.46.
        holder.priceView.setText("￥" + new DecimalFormat("#.##").format(foodOrder.getPrice()));
        // A count of 2 shows as x2.
        holder.countView.setText("x" + foodOrder.getCount());
        return convertView;
    }
}
