/*
 * Loads the stored city's ads from the backend on every resume, and rebuilds the ad pages and dots
 * from each answer, which its handler feeds back through applyAds. Rotation runs on a handler that
 * is sent a delayed message. The index, dot and pager accessors let the rotation and page
 * listeners move the shown ad and its dot together. Ads are requested with the stored city's id,
 * plus the stored ms value when one exists. A scanned shop id opens that shop's food list.
 */
package cn.obtebex.zsms.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.model.Ad;
import cn.obtebex.zsms.model.City;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.AdsResponseHandler;
import unnamed.ExitClickListener;
import unnamed.HomeActionListener;
import unnamed.HomeAdClickListener;
import unnamed.HomeAdRotateHandler;
import unnamed.HomeCancelDialogListener;
import unnamed.HomeOrdersClickListener;
import unnamed.HomePageChangeListener;
import unnamed.HomeScanClickListener;
import unnamed.HomeSettingsClickListener;
import unnamed.HomeShopsClickListener;

/**
 * Home screen: the chosen city, the city's ads in a rotating pager with one dot per ad, and the
 * entries to shops, orders, the scanner and settings. Back asks before leaving the app.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Uses the same logger name as the city list screen; it is static so objects outside the class
     * can log through getLogger.
     */
    private static final Logger logger = LoggerFactory.getLogger("zsms");

    private TextView cityText;
    private ViewPager adPager;
    private ViewGroup dotGroup;

    /**
     * adViews and dots are parallel: entry i of each belongs to ad i, and showAds rebuilds both
     * together.
     */
    private List<View> adViews = new ArrayList<View>();
    private List<ImageView> dots = new ArrayList<ImageView>();
    /**
     * Position of the ad shown; nextAdIndex keeps it between 0 and the ad count minus one.
     */
    private int adIndex;

    private HomeAdRotateHandler rotateHandler;

    public static Logger getLogger() {
        return logger;
    }

    public static void applyAds(HomeActivity activity, List<Ad> ads) {
        activity.showAds(ads);
    }

    public static int getAdCount(HomeActivity activity) {
        return activity.adViews.size();
    }

    public static int getAdIndex(HomeActivity activity) {
        return activity.adIndex;
    }

    public static void setAdIndex(HomeActivity activity, int index) {
        activity.adIndex = index;
    }

    public static void nextAdIndex(HomeActivity activity) {
        // Wraps to the first ad; for example, with 3 ads, index 2 becomes (2 + 1) % 3 = 0.
        activity.adIndex = (activity.adIndex + 1) % activity.adViews.size();
    }

    public static void setDot(HomeActivity activity, int position) {
        activity.selectDot(position);
    }

    public static ViewPager getAdPager(HomeActivity activity) {
        return activity.adPager;
    }

    public static boolean checkSession(HomeActivity activity) {
        // A session means something is stored under ms; its value is not checked here.
        return activity.hasSession();
    }

    public static void jumpToCityList(HomeActivity activity) {
        activity.startActivity(new Intent(activity, ListCitiesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        cityText = (TextView) findViewById(R.id.home_city);
        cityText.setOnClickListener(new HomeActionListener(this));

        adPager = (ViewPager) findViewById(R.id.home_ad_pager);
        adPager.setAdapter(new AdPagerAdapter());
        adPager.setOnPageChangeListener(new HomePageChangeListener(this));
        // dotGroup is filled only in showAds, once ads arrive.
        dotGroup = (ViewGroup) findViewById(R.id.home_ad_dots);
        rotateHandler = new HomeAdRotateHandler(this);

        findViewById(R.id.home_shops).setOnClickListener(new HomeShopsClickListener(this));
        findViewById(R.id.home_orders).setOnClickListener(new HomeOrdersClickListener(this));
        findViewById(R.id.home_scan).setOnClickListener(new HomeScanClickListener(this));
        findViewById(R.id.home_settings).setOnClickListener(new HomeSettingsClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city may have been changed on the city list opened from here: its name and ads.
        City city = LightweightStore.loadJsonObject("city", City.class);
        // With no stored city, the text stays as it is.
        if (city != null) {
            cityText.setText(city.getName());
        }
        loadAds();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner; the scanned text is the shop id.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String shopId = data.getStringExtra("result");
            startActivity(new Intent(this, ListFoodsActivity.class).putExtra("id", shopId));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.home_exit_message)
                    .setPositiveButton(R.string.home_exit_ok, new ExitClickListener(this))
                    .setNegativeButton(R.string.home_exit_cancel, new HomeCancelDialogListener(this))
                    .show();
            // Returning true consumes the key, so back alone never closes this screen; other keys
            // keep their default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean hasSession() {
        return LightweightStore.loadString("ms") != null;
    }

    private void loadAds() {
        // Asynchronous: this returns before the answer, and the ads already shown stay until a new
        // list is applied.
        BackendHttpClient.get(buildAdsParams(), new AdsResponseHandler(this));
    }

    private Map<String, String> buildAdsParams() {
        Map<String, String> params = new HashMap<String, String>();
        String ms = LightweightStore.loadString("ms");
        if (null != ms) {
            params.put("ms", ms);
        }
        params.put("method", "ad_list");
        City city = LightweightStore.loadJsonObject("city", City.class);
        // The stored city is read with no null check, so a city must be stored before this screen
        // resumes.
        params.put("cityid", city.getId());
        return params;
    }

    /**
     * One page and one dot per ad; the first ad is shown and the rotation starts over.
     */
    private void showAds(List<Ad> ads) {
        // Dropping pending what 101 messages first keeps a single rotation chain when ads are
        // applied again, for example on every resume.
        rotateHandler.removeMessages(101);
        adViews.clear();
        dots.clear();
        // Old dots go with the old ads, so the dot count matches the ad count.
        dotGroup.removeAllViews();
        for (Ad ad : ads) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(ad.getAdurl()).into(image);
            image.setOnClickListener(new HomeAdClickListener(this, ad.getAdid()));
            adViews.add(image);

            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 0, 6, 0);
            dotGroup.addView(dot, params);
            dots.add(dot);
        }
        // With POSITION_NONE, the pager drops every old page and asks the adapter again.
        adPager.getAdapter().notifyDataSetChanged();
        adIndex = 0;
        adPager.setCurrentItem(0);
        selectDot(0);
        // The first rotation message comes three seconds after the ads appear.
        rotateHandler.sendEmptyMessageDelayed(101, 3000L);
    }

    /**
     * Resets every dot, so at most one is selected; a position past the end selects none.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == position ? R.drawable.guide_dot_selected
                    : R.drawable.guide_dot_normal);
        }
    }

    /**
     * Pages are the prebuilt ad images, added and removed as the pager needs them.
     */
    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object of each page is the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each prebuilt image is added here and removed in destroyItem, so it has one parent
            // at a time.
            container.addView(adViews.get(position));
            return adViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Ads are replaced as a whole, so every old page goes.
            return POSITION_NONE;
        }
    }
}
