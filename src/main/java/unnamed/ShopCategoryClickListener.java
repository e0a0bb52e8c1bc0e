/*
 * Handles a pick in the sort-type dropdown of ListShopsActivity. It marks the chosen row in the
 * sort-type adapter, puts a down arrow and the item's name on the sort-type label, and hides the
 * list. It then clears the open flag, records the item's id and reloads through onRefresh.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.R;
import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.adapter.NormalListAdapter;

public class ShopCategoryClickListener implements AdapterView.OnItemClickListener {
    final ListShopsActivity activity;

    public ShopCategoryClickListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 更改当前"类型"的item
        NormalListAdapter.Item item =
                (NormalListAdapter.Item) ListShopsActivity.getSorttypeAdapter(activity).getItem(position);
        ListShopsActivity.getSorttypeAdapter(activity).setSelectItem(position);
        Drawable drawable =
                activity.getResources()
                        .getDrawable(R.drawable.listshop_downarrow);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        ListShopsActivity.getSorttypeText(activity)
                .setCompoundDrawables(null, null, drawable,
                        null);
        ListShopsActivity.getSorttypeText(activity).setText(item.getName());
        ListShopsActivity.getSorttypeList(activity).setVisibility(View.GONE);

        // 刷新
        ListShopsActivity.setSorttypeOpen(activity, false);
        // The closed flag and new id are set before onRefresh runs, so that state is already in
        // place for the reload.
        ListShopsActivity.setSorttypeId(activity, item.getId());
        activity.onRefresh();

    }
}
