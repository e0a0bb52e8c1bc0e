/*
 * Handles a dialog button on the home screen by casting the application to ZsmsApplication and
 * calling its exit method.
 */
package unnamed;

import android.content.DialogInterface;

import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.activity.HomeActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {

  final HomeActivity activity;

  public ExitClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ZsmsApplication app = (ZsmsApplication) activity.getApplication();
    app.exit();
  }

}
