/*
 * Turns Shop objects into rows, with each icon loaded by Picasso. setList swaps the backing list
 * wholesale, so a new filter or search replaces the rows instead of adding to them, and getView
 * always reads the current list. getItem hands back the Shop itself.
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
import cn.obtebex.zsms.model.Shop;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shop rows for the shop list and the search results: icon, name, taste and cost per person.
 * The items are the Shop objects, which the item click listeners read.
 */
public class ListShopsAdapter extends BaseAdapter {

    private static class ShopViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView tasteView;
        TextView cppView;
    }

    /**
     * Swapped, not copied, by setList; calls made between setList and notifyDataSetChanged already
     * see the new list.
     */
    private List<Shop> list;
    private Context context;

    public ListShopsAdapter(List<Shop> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the shops shown; the caller then calls notifyDataSetChanged.
     */
    public void setList(List<Shop> list) {
        this.list = list;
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
        ShopViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_shops_item, parent, false);
            holder = new ShopViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.shop_name);
            holder.tasteView = (TextView) convertView.findViewById(R.id.shop_taste);
            holder.cppView = (TextView) convertView.findViewById(R.id.shop_cpp);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }
        Shop shop = list.get(position);
        holder.nameView.setText(shop.getName());
        holder.tasteView.setText(shop.getTaste());
        // The cost per person is joined as it is: a cpp of 50 shows as ￥50/人.
        holder.cppView.setText("￥" + shop.getCpp() + "/人");
        // A whitespace-only URL counts as missing because of the trim check. Calling into on a
        // recycled view also cancels that view's pending load, so a fast scroll does not paint an
        // older shop's icon.
        String icon = shop.getIcon();
        // A missing icon loads nothing, which also clears a recycled row's picture.
        Picasso.with(context).load(icon != null && icon.trim().length() > 0 ? icon : null)
                .into(holder.iconView);
        return convertView;
    }
}
