/*
 * Advances the home ad pager every 3 seconds by posting message 101 to itself again after each
 * step.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.obtebex.zsms.activity.HomeActivity;

/**
 * Rotating ad.
 */
public class HomeAdRotateHandler extends Handler {

    final HomeActivity activity;

    public HomeAdRotateHandler(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 101:
                // With one ad or none, the message is not posted again, so rotation stops until
                // message 101 is sent anew. Other message codes are ignored.
                if (HomeActivity.getAdCount(activity) > 1) {
                    HomeActivity.nextAdIndex(activity);
                    HomeActivity.getAdPager(activity).setCurrentItem(HomeActivity.getAdIndex(activity));
                    sendEmptyMessageDelayed(101, 3000L);
                }
                break;
        }
    }

}
