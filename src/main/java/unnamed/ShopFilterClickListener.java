/*
 * Handles a pick in the taste dropdown of ListShopsActivity. It marks the chosen row in the taste
 * adapter, shows a down arrow and the item's name on the taste label, and hides the list. It then
 * clears the open flag, stores the item's id and reloads through onRefresh.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.adapter.NormalListAdapter;

public class ShopFilterClickListener implements AdapterView.OnItemClickListener {
    final ListShopsActivity activity;

    public ShopFilterClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 更改当前"口味"的item
        NormalListAdapter.Item item =
                (NormalListAdapter.Item) ListShopsActivity.getTasteAdapter(activity).getItem(position);
        ListShopsActivity.getTasteAdapter(activity).setSelectItem(position);
        Drawable drawable =
                activity.getResources()
                        .getDrawable(R.drawable.listshop_downarrow);
        // setCompoundDrawables only draws a drawable that has bounds, so they are set to its
        // minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        ListShopsActivity.getTasteText(activity).setCompoundDrawables(null, null,
                drawable, null);
        ListShopsActivity.getTasteText(activity).setText(item.getName());
        ListShopsActivity.getTasteList(activity).setVisibility(View.GONE);

        // 刷新
        ListShopsActivity.setTasteOpen(activity, false);
        // The id is stored and the flag cleared before onRefresh, so that state is in place when
        // the reload starts.
        ListShopsActivity.setTasteId(activity, item.getId());
        activity.onRefresh();
    }
}
