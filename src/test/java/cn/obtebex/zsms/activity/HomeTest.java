/*
 * Opens Home with Beijing stored and checks the ad pager, the entry buttons, the Back dialog and
 * the scan result. open() stores the city before building because Home reads it when it starts. It
 * also keeps the controller, so later steps can pause and resume the activity to make Home reload
 * ads for a changed city. Reflection reads ZsmsApplication's "activities" list to confirm that a
 * destroyed Home is dropped from it.
 */
package cn.obtebex.zsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.obtebex.zsms.AppTestBase;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.ListAdsResult;

import com.app.zxing.MipcaActivityCapture;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AdsResponseHandler;

/** Home: the city's ads rotating with their dots, the entries, Back and the scan result. */
public class HomeTest extends AppTestBase {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    private HomeActivity open() {
        LightweightStore.saveJsonObject("city", new City("北京", "1"));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return home = controller.get();
    }

    private int selectedDot() {
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.home_ad_dots);
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId()
                    == R.drawable.guide_dot_selected) {
                return i;
            }
        }
        // -1 means no dot currently shows the selected drawable.
        return -1;
    }

    private String opened(int viewId) {
        home.findViewById(viewId).performClick();
        return nextStarted(home);
    }

    @Test
    public void theCitysAdsRotateWithTheirDotsAndATapOpensTheAd() {
        open();
        // Beijing's ad list holds two ads, which arrive asynchronously.
        waitUntil("the ads", () -> HomeActivity.getAdCount(home) == 2);
        ViewPager pager = HomeActivity.getAdPager(home);
        assertEquals(0, selectedDot());
        // Every 3 seconds the pager advances and wraps, so with two ads it goes from 0 to 1 and
        // back to 0, and the selected dot follows.
        for (int shown : new int[] { 1, 0 }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(shown, pager.getCurrentItem());
            assertEquals(shown, selectedDot());
        }
        // A TreeSet sorts the ids, so the order of the pager's children does not matter.
        TreeSet<String> adIds = new TreeSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent ad = shadowOf(home).getNextStartedActivity();
            assertEquals(ViewAdActivity.class.getName(), ad.getComponent().getClassName());
            adIds.add(ad.getStringExtra("id"));
        }
        assertEquals("[11, 12]", adIds.toString());

        // back from the city list with another city: its ads
        LightweightStore.saveJsonObject("city", new City("上海", "2"));
        // Pausing and resuming makes Home read the stored city again and fetch that city's ads.
        controller.pause().resume();
        waitUntil("the other city's ads", () -> HomeActivity.getAdCount(home) == 1);
        // a refused or unreadable ad list leaves the ads shown
        AdsResponseHandler handler = new AdsResponseHandler(home);
        // The backend knows no city 99, so this gives a refused reply to feed the handler.
        String refused = askBackend("method", "ad_list", "cityid", "99");
        handler.handleAdsSuccess(200, null, refused, new Gson().fromJson(refused, ListAdsResult.class));
        handler.handleAdsSuccess(200, null, "<html>", null);
        // Neither reply replaced the ads, so the one ad loaded for Shanghai is still counted.
        assertEquals(1, HomeActivity.getAdCount(home));
        // a city with no ads: none shown
        LightweightStore.saveJsonObject("city", new City("广州", "3"));
        controller.pause().resume();
        waitUntil("no ads", () -> HomeActivity.getAdCount(home) == 0);
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void entriesNeedASignedInUserAndTheScanOpensTheScannedShop() {
        open();
        // With no signed-in user, each of these entries leads to RegisterActivity, while the city
        // entry needs no sign-in.
        for (int entry : new int[] { R.id.home_shops, R.id.home_orders, R.id.home_settings, R.id.home_scan }) {
            assertEquals(RegisterActivity.class.getName(), opened(entry));
        }
        assertEquals(ListCitiesActivity.class.getName(), opened(R.id.home_city));

        signIn("13800000001");
        home.findViewById(R.id.home_shops).performClick();
        Intent shops = shadowOf(home).getNextStartedActivity();
        assertEquals(ListShopsActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals("2", shops.getStringExtra("class"));
        assertEquals(ListOrdersActivity.class.getName(), opened(R.id.home_orders));
        assertEquals(SettingsActivity.class.getName(), opened(R.id.home_settings));
        home.findViewById(R.id.home_scan).performClick();
        IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        // Request code 1 ties the result to the scan, and the scanned "result" text becomes the
        // shop id passed to ListFoodsActivity.
        assertEquals(1, scan.requestCode);
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "1002"));
        Intent foods = shadowOf(home).getNextStartedActivity();
        assertEquals(ListFoodsActivity.class.getName(), foods.getComponent().getClassName());
        assertEquals("1002", foods.getStringExtra("id"));
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() throws Exception {
        open();
        // Returning true means Home consumed Back to show its dialog rather than closing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
        // its "退出" button (ExitClickListener) ends the process with System.exit: not clicked here
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal posted by the negative button.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        controller.pause().stop().destroy(); // no longer held for the exit
        // The field is private, so it is opened by reflection to check that destroy removed Home.
        Field held = ZsmsApplication.class.getDeclaredField("activities");
        held.setAccessible(true);
        assertFalse(((List<?>) held.get(home.getApplication())).contains(home));
    }
}
