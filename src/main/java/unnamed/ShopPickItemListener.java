/*
 * Handles a tap in the area list. It looks up the area id at the tapped position, passes it to
 * loadArea, and then marks that row selected and asks the area adapter to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.ListShopsActivity;

public class ShopPickItemListener implements AdapterView.OnItemClickListener {
    final ListShopsActivity activity;

    public ShopPickItemListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position indexes getAreas directly, so that list must hold its rows in the same
        // order the list shows them.
        String areaId = ListShopsActivity.getAreas(activity).get(position);
        ListShopsActivity.loadArea(activity, areaId);
        ListShopsActivity.getAreaAdapter(activity).setSelectItem(position);
        ListShopsActivity.getAreaAdapter(activity).notifyDataSetChanged();
    }
}
