/*
 * Receives the device position from Locator for ListShopsActivity. On success it stores longitude
 * and latitude as strings and requests the first page of shops. On failure it dismisses the
 * progress dialog and shows a toast.
 */
package unnamed;

import android.widget.Toast;

import cn.obtebex.zsms.Locator;
import cn.obtebex.zsms.activity.ListShopsActivity;

public class ShopLocationCallback implements Locator.CallBacker {
    final ListShopsActivity activity;

    public ShopLocationCallback(ListShopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runOnSuccess(double longitude, double latitude) {
        ListShopsActivity.setLongitude(activity, longitude + "");
        ListShopsActivity.setLatitude(activity, latitude + "");

        // Both coordinates are stored before requestFirstPage is called.
        ListShopsActivity.requestFirstPage(activity);
    }

    @Override
    public void runOnFail() {
        activity.cancelProgressDialog();
        Toast.makeText(activity, "亲，无法获取您的当前位置",
                Toast.LENGTH_SHORT).show();
    }
}
