/*
 * Keeps two parallel lists, the foods and their counts, which always have the same length because
 * every food is added together with its count. Rows read both on each draw. The click listener
 * objects built in getView change a count through the static incrementCountOf and
 * decrementCountOf, and can reach the callbacker through getCallbacker. page and maxpage are only
 * stored here, for the caller that loads further pages and appends them with addFoods.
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
import cn.obtebex.zsms.model.Food;
import cn.obtebex.zsms.model.FoodCount;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FoodAddClickListener;
import unnamed.FoodCountClickListener;
import unnamed.FoodRemoveClickListener;
import unnamed.FoodViewHolder;

/**
 * Food rows with the count picked of each. The count lives here, one per row; the add, plus and
 * minus controls change it through incrementCountOf and decrementCountOf and report the new count
 * to the Callbacker. A row at zero shows only the add control. Used for one page-by-page category
 * menu on the food list screen (paging starts at page 1, since page 0 is the first load) and for
 * the picked foods on the confirm order screen.
 */
public class ListFoodsAdapter extends BaseAdapter {

    /**
     * Told of every count change with the food and its new count.
     */
    public interface Callbacker {
        void onFoodChange(Food food, int count);
    }

    private List<Food> foodList = new ArrayList<Food>();
    /**
     * counts.get(i) is the picked count of foodList.get(i).
     */
    private List<Integer> counts = new ArrayList<Integer>();
    private Context context;
    private Callbacker callbacker;
    private int page = 1;
    /**
     * 0 until setMaxpage is called; nothing here compares page with it.
     */
    private int maxpage;

    /**
     * One page of a category's menu, every count at zero.
     */
    public ListFoodsAdapter(List<Food> foods, Context context, Callbacker callbacker) {
        // Foods go through addFoods, so their counts start at zero exactly as for later pages.
        this.context = context;
        this.callbacker = callbacker;
        addFoods(foods);
    }

    /**
     * The foods picked so far, keyed by food id, each starting at its picked count. The map is
     * copied, so the caller may change it as counts change.
     */
    public ListFoodsAdapter(HashMap<String, FoodCount> foodCounts, Context context, Callbacker callbacker) {
        this.context = context;
        this.callbacker = callbacker;
        // Rows follow the map's iteration order, which a HashMap does not fix, so picked foods may
        // show in any order.
        for (FoodCount foodCount : foodCounts.values()) {
            foodList.add(foodCount.getFood());
            counts.add(foodCount.getCount());
        }
    }

    public static int incrementCountOf(ListFoodsAdapter adapter, int position) {
        // Only the count changes, and the row shows it when drawn again; for example, 0 becomes 1
        // and the row switches from add to minus, count and plus.
        int count = adapter.counts.get(position) + 1;
        adapter.counts.set(position, count);
        return count;
    }

    public static int decrementCountOf(ListFoodsAdapter adapter, int position) {
        // Returns the new count so the caller can react; for example, 1 becomes 0, and the next
        // draw shows only add.
        int count = adapter.counts.get(position) - 1;
        adapter.counts.set(position, count);
        return count;
    }

    public static Callbacker getCallbacker(ListFoodsAdapter adapter) {
        return adapter.callbacker;
    }

    public static List<Food> getFoodList(ListFoodsAdapter adapter) {
        return adapter.foodList;
    }

    /**
     * Appends the next page's foods, every count at zero.
     */
    public void addFoods(List<Food> foods) {
        // Appends after the existing rows, so their counts and positions stay as they were.
        for (Food food : foods) {
            foodList.add(food);
            counts.add(0);
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    @Override
    public int getCount() {
        return foodList.size();
    }

    @Override
    public Object getItem(int position) {
        return foodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, matching the index into both lists.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodViewHolder holder;
        // Only a new row inflates and looks up its views; a recycled one takes the holder from its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_foods_item, parent, false);
            holder = new FoodViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.food_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.food_name);
            holder.descView = (TextView) convertView.findViewById(R.id.food_desc);
            holder.priceView = (TextView) convertView.findViewById(R.id.food_price);
            holder.unitView = (TextView) convertView.findViewById(R.id.food_unit);
            holder.addView = (TextView) convertView.findViewById(R.id.food_add);
            holder.minusView = (TextView) convertView.findViewById(R.id.food_minus);
            holder.countView = (TextView) convertView.findViewById(R.id.food_count);
            holder.plusView = (TextView) convertView.findViewById(R.id.food_plus);
            convertView.setTag(holder);
        } else {
            holder = (FoodViewHolder) convertView.getTag();
        }
        Food food = foodList.get(position);
        int count = counts.get(position);
        holder.nameView.setText(food.getName());
        holder.descView.setText("已售" + food.getSaled());
        // At most two decimals and no trailing zeros: 12.0 shows 12, 12.5 shows 12.5, and 3.456
        // shows 3.46.
        holder.priceView.setText("￥" + new DecimalFormat("#.##").format(food.getDiscountprice()));
        // With no unit, the text is empty rather than a bare slash.
        holder.unitView.setText(food.getUnit() != null ? "/" + food.getUnit() : "");
        // Set even when hidden, so a recycled row never keeps an old count.
        holder.countView.setText(count + "");
        // Every control's visibility is set in both branches, since a recycled row may carry the
        // other state.
        if (count > 0) {
            holder.addView.setVisibility(View.GONE);
            holder.minusView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.plusView.setVisibility(View.VISIBLE);
        } else {
            holder.addView.setVisibility(View.VISIBLE);
            holder.minusView.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            holder.plusView.setVisibility(View.GONE);
        }
        // New listeners each time: a recycled row shows another position.
        holder.addView.setOnClickListener(new FoodAddClickListener(this, holder, position));
        // Plus and minus get the same position and holder as add, so all three change this row's
        // count.
        holder.plusView.setOnClickListener(new FoodCountClickListener(this, position, holder));
        holder.minusView.setOnClickListener(new FoodRemoveClickListener(this, position, holder));
        String icon = food.getIcon();
        // A missing icon loads nothing, which also clears a recycled row's picture.
        Picasso.with(context).load(icon != null && icon.trim().length() > 0 ? icon : null)
                .into(holder.iconView);
        return convertView;
    }
}
