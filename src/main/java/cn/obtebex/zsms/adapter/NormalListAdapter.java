/*
 * Feeds name/id pairs to the shared one-line row adapter, which draws each Item's name. The id is
 * not drawn; it stays on the Item for whoever reads getItem.
 */
package cn.obtebex.zsms.adapter;

import android.content.Context;

import java.util.List;

/**
 * One-line rows of name/id items, used by the shop list's filter dropdowns (sort type, taste,
 * business location).
 */
public class NormalListAdapter extends TextListAdapter<NormalListAdapter.Item> {

    /**
     * A filter choice: the name shown and the id sent to the backend.
     */
    public static class Item {
        private String name;
        private String id;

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
    }

    public NormalListAdapter(Context context, List<Item> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Called by TextListAdapter.getView to get the row text.
     */
    @Override
    String textOf(Item item) {
        return item.getName();
    }
}
