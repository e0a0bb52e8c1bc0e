/*
 * Shows one ad's title and content, fetched by an ad_detail request for the id given in the Intent
 * extra "id". onCreate looks up both text views before loadAd sends the request. That way the
 * response handler, which receives this activity, can reach them through getTitleView and
 * getContentView. A progress dialog is opened before the request goes out.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.Location;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ViewAdCloseListener;
import unnamed.ViewAdResponseHandler;

public class ViewAdActivity extends BaseActivity {

    private final static Logger logger = LoggerFactory.getLogger("zsms");

    public static TextView getTitleView(ViewAdActivity activity) {
        return activity.titleView;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static TextView getContentView(ViewAdActivity activity) {
        return activity.contentView;
    }

    private TextView titleView;
    private TextView contentView;
    /**
     * Null when the "id" extra is absent; it is still put into the request parameters unchanged.
     */
    private String adId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_viewad);

        findViewById(R.id.img_close).setOnClickListener(new ViewAdCloseListener(this));
        titleView = (TextView) findViewById(R.id.txt_ad_title);
        contentView = (TextView) findViewById(R.id.txt_ad_content);

        adId = getIntent().getStringExtra("id");

        loadAd();
    }

    private void loadAd() {
        this.showProgressDialog("获取中...");
        BackendHttpClient.get(this.buildAdParams(), new ViewAdResponseHandler(this));
    }

    /**
     * Parameters are the stored "ms" value when present, the method name, the ad id, and x =
     * longitude, y = latitude when the application has a location.
     */
    private Map<String, String> buildAdParams() {
        Map<String, String> params = new HashMap<>();

        String ms = LightweightStore.loadString("ms");
        if (ms != null) {
            params.put("ms", ms);
        }

        params.put("method", "ad_detail");
        params.put("adid", adId);

        ZsmsApplication application = (ZsmsApplication) getApplication();
        Location location = application.getLocation();
        if (location != null) {
            params.put("x", "" + location.getLocation().getLongitude());
            params.put("y", "" + location.getLocation().getLatitude());
        }

        return params;
    }

}
