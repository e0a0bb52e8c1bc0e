/*
 * Handles a pick in the business-location dropdown of ListShopsActivity. It marks the row in the
 * bizloc adapter and puts a down arrow and the item's name on the bizloc label. It then stores the
 * item's id, hides the filter layout, clears bizlocOpen and reloads through onRefresh.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.adapter.NormalListAdapter;

public class ShopSubcategoryClickListener implements AdapterView.OnItemClickListener {
    final ListShopsActivity activity;

    public ShopSubcategoryClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ListShopsActivity.getBizlocAdapter(activity).setSelectItem(position);
        Drawable drawable =
                activity.getResources().getDrawable(
                        R.drawable.listshop_downarrow);
        // setCompoundDrawables only draws a drawable with bounds, so they are set to its minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        ListShopsActivity.getBizlocText(activity).setCompoundDrawables(null, null,
                drawable, null);
        // The item is read at the same position just marked as selected, so the label shows the
        // chosen row's name.
        NormalListAdapter.Item item =
                (NormalListAdapter.Item) ListShopsActivity.getBizlocAdapter(activity).getItem(position);
        ListShopsActivity.getBizlocText(activity).setText(item.getName());
        // The id is stored, the filter panel hidden and bizlocOpen cleared before onRefresh, so
        // the reload sees all three.
        ListShopsActivity.setBizlocId(activity, item.getId());
        // The whole filter layout is hidden here, whereas the sort-type and taste handlers hide
        // only their own list.
        ListShopsActivity.getFilterLayout(activity).setVisibility(View.GONE);
        ListShopsActivity.setBizlocOpen(activity, false);
        activity.onRefresh();
    }
}
