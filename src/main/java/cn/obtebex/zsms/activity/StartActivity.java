/*
 * Splash screen that sends a revision_query, carrying the distribution channel and mode "0", as
 * soon as it is created, and consumes every key press while it waits. The response handler
 * receives this activity and can move on through goNext. That method picks the next screen from
 * LightweightStore state and finishes this one, so it does not stay on the back stack.
 */
package cn.obtebex.zsms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.Utilities;
import cn.obtebex.zsms.model.City;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.UpdateCheckResponseHandler;

public class StartActivity extends BaseActivity {

    private final static Logger logger = LoggerFactory.getLogger("zsms");

    public static Logger getLogger() {
        return logger;
    }

    public static void goNext(StartActivity activity) {
        activity.navigateNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);
        fetchRevision();
    }

    /**
     * The order of checks matters: a first launch (no "notnew" value) goes to the guide even if a
     * city is saved. Otherwise a stored city leads home, and without one the user goes to city
     * selection.
     */
    private void navigateNext() {
        Intent intent = null;

        // 如果是第一次打开应用，进入引导页
        if (this.isFirstLaunch()) {
            intent = new Intent(this, GuideActivity.class);
        }
        // 如果之前已经设置好城市，直接进入
        else if (this.hasCity()) {
            intent = new Intent(this, HomeActivity.class);
        }
        // 否则进入城市选择
        else {
            intent = new Intent(this, ListCitiesActivity.class);
        }

        startActivity(intent);
        finish();
    }

    private void fetchRevision() {
        BackendHttpClient.get(this.buildRevisionParams(), new UpdateCheckResponseHandler(this));
    }

    private Map<String, String> buildRevisionParams() {
        Map<String, String> params = new HashMap<>();

        String ms = LightweightStore.loadString("ms");
        if (ms != null) {
            params.put("ms", ms);
        }

        params.put("method", "revision_query");
        params.put("distchn", Utilities.getChannel());
        params.put("mode", "0");

        return params;
    }

    private boolean isFirstLaunch() {
        return LightweightStore.loadString("notnew") == null;
    }

    private boolean hasCity() {
        // A city counts as set only if the stored value loads as a City object.
        return LightweightStore.loadJsonObject("city", City.class) != null;
    }

    // 启动页拦截所有按键
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes every key, back included, so the user cannot leave the splash
        // before navigation happens.
        return true;
    }

}
