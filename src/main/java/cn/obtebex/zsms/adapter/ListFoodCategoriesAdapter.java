/*
 * Keeps the category list, the selected position and, for each category, the set of picked food
 * ids, and draws each row from them with a reused holder. Callers change the selection with
 * setSelectItem and the picked foods through Item.addFood and removeFood. They must then refresh
 * the list, since rows read this state only when drawn.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DetailLayoutViewHolder;

/**
 * The category column of the food list screen. The selected category (the first one at the
 * start, the one the first menu page shows) has orange text, the others dark gray; a category in
 * which foods are picked shows a marker.
 */
public class ListFoodCategoriesAdapter extends BaseAdapter {

    /**
     * A category: its name, its id and the ids of the foods picked in it.
     */
    public static class Item {
        private String name;
        private String id;
        /**
         * A set, so picking the same food twice keeps one entry, and one removal clears it.
         */
        private Set<String> foodIds = new HashSet<String>();

        public Item(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public void addFood(String foodId) {
            foodIds.add(foodId);
        }

        public void removeFood(String foodId) {
            foodIds.remove(foodId);
        }
    }

    private Context context;
    private List<Item> list;
    private int layoutId;
    /**
     * Not range-checked; getSelectedItem reads the list at this index.
     */
    private int selectItem = 0;

    public ListFoodCategoriesAdapter(Context context, List<Item> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setSelectItem(int selectItem) {
        // Colors change only when rows are drawn again, for example after notifyDataSetChanged.
        this.selectItem = selectItem;
    }

    public Item getSelectedItem() {
        return list.get(selectItem);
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
        // Row ids are positions; each category carries its own id in Item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailLayoutViewHolder holder;
        // Only a new row looks up its views; a recycled one reuses the holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new DetailLayoutViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.food_category_name);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.food_category_marker);
            convertView.setTag(holder);
        } else {
            holder = (DetailLayoutViewHolder) convertView.getTag();
        }
        Item item = list.get(position);
        holder.title.setText(item.getName());
        holder.title.setTextColor(context.getResources().getColor(
                position == selectItem ? R.color.orange : R.color.darkgray));
        // INVISIBLE rather than GONE keeps the marker's space, so names stay aligned whether or
        // not foods are picked.
        holder.layout.setVisibility(item.foodIds.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
