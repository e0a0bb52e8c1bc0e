/*
 * Opens ListFoodsActivity for the tapped shop. It passes the shop's name, shop id, phone, and x
 * and y values as extras, plus "mode" set to the string "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.model.Shop;

public class ShopToFoodsListener implements AdapterView.OnItemClickListener {
    final ListShopsActivity activity;

    public ShopToFoodsListener(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // The Shop is taken from the clicked AdapterView's own adapter at the given position, not
        // from the activity's shop list.
        Shop shop = (Shop) parent.getAdapter().getItem(position);
        Intent it = new Intent(activity, ListFoodsActivity.class);
        it.putExtra("name", shop.getName());
        it.putExtra("id", shop.getShopid());
        it.putExtra("phone", shop.getPhone());
        it.putExtra("x", shop.getX());
        it.putExtra("y", shop.getY());
        it.putExtra("mode", "1");
        activity.startActivity(it);
    }
}
