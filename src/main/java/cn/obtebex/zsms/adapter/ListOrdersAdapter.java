/*
 * Shows one tab's orders as rows and carries that tab's paging state. The list passed in is the
 * adapter's own storage, and addList appends to it, so a load-more reply grows the same rows. page
 * and maxpage only record where the tab stands; nothing here fetches. Each row is filled from its
 * Order, and the order's status value is mapped through ViewOrderActivity's label table.
 */
package cn.obtebex.zsms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.model.Order;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Order rows of one tab of the order history: shop name, order time, amount and status. It keeps
 * the paging of its tab: page is the next page to request, maxpage the page count. The status
 * labels are the order screen's (ViewOrderActivity.getStatusLabels).
 */
public class ListOrdersAdapter extends BaseAdapter {

    /**
     * Caches one row's views in the row's tag so a recycled row skips findViewById.
     */
    private static class OrderViewHolder {
        TextView nameView;
        TextView timeView;
        TextView amountView;
        TextView statusView;
    }

    private List<Order> list;
    private Context context;
    private int page;
    private int maxpage;

    public ListOrdersAdapter(List<Order> list, Context context, int page, int maxpage) {
        this.list = list;
        this.context = context;
        this.page = page;
        this.maxpage = maxpage;
    }

    public int getPage() {
        return page;
    }

    public int getMaxpage() {
        return maxpage;
    }

    /**
     * Only moves the counter; it neither fetches nor changes the rows.
     */
    public void increasePage() {
        page++;
    }

    /**
     * Appends the next page's orders.
     */
    public void addList(List<Order> orders) {
        // Appends in place to the list given to the constructor, after the rows already shown; the
        // ListView redraws only after notifyDataSetChanged.
        list.addAll(orders);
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
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_orders_item, parent, false);
            holder = new OrderViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.order_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.order_status);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        Order order = list.get(position);
        holder.nameView.setText(order.getName());
        holder.timeView.setText(order.getOrdertime());
        holder.amountView.setText("￥" + new DecimalFormat("#.##").format(order.getAmount()));
        // The table maps a status value to a string resource id; a value it lacks yields null.
        Integer statusLabelId = ViewOrderActivity.getStatusLabels().get(order.getStatus());
        // Mixing an Integer with an int constant makes the ternary an int, so the setText(int)
        // resource overload runs. A status missing from the table shows the order_status_other
        // text instead.
        holder.statusView.setText(statusLabelId != null ? statusLabelId : R.string.order_status_other);
        return convertView;
    }
}
