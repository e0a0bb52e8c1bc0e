/*
 * Feeds area names to the shared text list adapter, which needs only textOf for each row.
 */
package cn.obtebex.zsms.adapter;

import android.content.Context;

import java.util.List;

/**
 * The area column of the shop list's business location filter: one row per area name. The
 * selected area's text is orange, the others dark gray.
 */
public class ListAreasAdapter extends TextListAdapter<String> {

    public ListAreasAdapter(Context context, List<String> areas, int layoutId) {
        super(context, areas, layoutId);
    }

    @Override
    String textOf(String area) {
        return area;
    }
}
