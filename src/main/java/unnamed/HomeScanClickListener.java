/*
 * Starts the barcode capture screen for a result when the activity's session check passes, and
 * otherwise opens RegisterActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.RegisterActivity;

import com.app.zxing.MipcaActivityCapture;

public class HomeScanClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeScanClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HomeActivity.checkSession(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1 marks this scan when the result comes back to the home activity.
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing capture screen
            // instead of stacking a new one.
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

}
