/*
 * Opens the food list for a tapped search result. The row's Shop is read from the list's adapter.
 * Its name, id, phone, x and y are put into the intent as extras, with "mode" set to "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.activity.SearchShopActivity;
import cn.obtebex.zsms.model.Shop;

public class SearchShopItemClickListener implements AdapterView.OnItemClickListener {
	final SearchShopActivity activity;
	public SearchShopItemClickListener(SearchShopActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the adapter's items to be Shop objects; the search response handler
		// builds this adapter from a List<Shop>.
		final Shop shop = (Shop) parent.getAdapter().getItem(position);
		final Intent intent = new Intent(activity, ListFoodsActivity.class);
		intent.putExtra("name", shop.getName());
		intent.putExtra("id", shop.getShopid());
		intent.putExtra("phone", shop.getPhone());
		intent.putExtra("x", shop.getX());
		intent.putExtra("y", shop.getY());
		intent.putExtra("mode", "1");
		activity.startActivity(intent);
	}
}
