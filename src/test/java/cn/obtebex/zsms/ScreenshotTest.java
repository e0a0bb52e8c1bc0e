/*
 * Opens every activity that the manifest declares, lets its pending replies and image loads
 * settle, draws its window into a bitmap and writes that bitmap as a PNG. It then checks that the
 * picture shows more than the window background. extras() must run first: it stores the city, the
 * dictionary, a location fix and a signed-in user, then submits an order and reads it back, so
 * that screens which read stored state or need an order find them. The fixed count of 20 declared
 * activities makes a newly added activity fail the test until the sweep accounts for it.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.obtebex.zsms.model.*;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Every activity that the manifest declares opens with what it needs and draws its views: one PNG
 * each in the folder of system property screenshot.dir (else target/screenshots).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest extends AppTestBase {

    private static final String PHONE = "13800000009";

    /** A signed-in user in Beijing with one open order; the extras that screens are opened with. */
    private static Map<String, Intent> extras() {
        Gson gson = new Gson();
        // City id 1 is the one the dictionary query and shop 1001 belong to.
        LightweightStore.saveJsonObject("city", new City("北京", "1"));
        LightweightStore.saveString("dic", askBackend("method", "dictionary_query", "cityid", "1"));
        LocationClient.setFix(39.91, 116.41, "北京市");
        signIn(PHONE);
        // The user_query reply is parsed only to keep its inner user object, which is stored as
        // JSON under "user".
        LightweightStore.saveString("user", gson.toJson(gson.fromJson(
                askBackend("method", "user_query", "ms", PHONE), UserInfo.class).getUser()));
        postToBackend("[{\"foodid\":\"1001001\",\"count\":2}]", "method", "order_submit", "ms", PHONE,
                "shopid", "1001", "headcount", "2");
        // get(0) throws on an empty history, so the order_submit just above must have been
        // accepted.
        Order order = gson.fromJson(askBackend("method", "order_history", "ms", PHONE, "type", "1"),
                GetOrderListResult.class).getOrders().get(0);
        Food food = gson.fromJson(askBackend("method", "merchant_menu", "shopid", "1001"),
                FoodList.class).getFoods().get(0);
        HashMap<String, FoodCount> counts = new HashMap<>();
        // The map is keyed by food id with a count of 2, matching the two portions submitted
        // above.
        counts.put(food.getFoodid(), new FoodCount(food.getFoodid(), food, 2));

        Map<String, Intent> intents = new HashMap<>();
        // Keys are full class names so they match ActivityInfo.name in the loop.
        String p = "cn.obtebex.zsms.activity.";
        intents.put(p + "ViewAdActivity", new Intent().putExtra("id", "11"));
        intents.put(p + "ListShopsActivity", new Intent().putExtra("class", "2"));
        intents.put(p + "SearchShopActivity", new Intent().putExtra("key", "川").putExtra("class", "2"));
        intents.put(p + "ListFoodsActivity", new Intent().putExtra("id", "1001").putExtra("name", "老北京炸酱面馆"));
        intents.put(p + "ConfirmOrderActivity", new Intent().putExtra("foodCounts", counts)
                .putExtra("shopid", "1001").putExtra("personNum", 2));
        intents.put(p + "ViewOrderActivity", new Intent().putExtra("order", order));
        intents.put(p + "PayActivity", new Intent().putExtra("order", order));
        // x carries the longitude and y the latitude, the reverse of setFix's argument order.
        intents.put(p + "ShowWayActivity", new Intent().putExtra("x", 116.4107).putExtra("y", 39.9139)
                .putExtra("name", "老北京炸酱面馆"));
        return intents;
    }

    @Test
    public void everyActivityOpensAndDrawsItsViews() throws Exception {
        Map<String, Intent> intents = extras();
        // A relative default resolves against the test's working directory.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("cn.obtebex.zsms", PackageManager.GET_ACTIVITIES).activities;
        assertEquals(20, declared.length);
        for (ActivityInfo info : declared) {
            // Activities with no prepared extras are opened with an empty intent.
            Intent intent = intents.containsKey(info.name) ? intents.get(info.name) : new Intent();
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Eight rounds of 60 ms real sleep and 100 ms looper time give background threads
            // about 480 ms of real time and posted delays 800 ms of simulated time.
            for (int i = 0; i < 8; i++) {
                // the backend's replies, and the pictures that Picasso hands over after a delay
                Thread.sleep(60);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = activity.getWindow().getDecorView();
            // The size comes from the layout done by setup(); a zero width or height would make
            // createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File(dir, type.getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // A second bitmap holds only the background drawable, so sameAs tells whether any view
            // drew on top of it.
            Bitmap empty = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.getBackground().draw(new Canvas(empty));
            // only the scanner (a stand-in for the camera) shows nothing but the window's background
            assertEquals(info.name, type == com.app.zxing.MipcaActivityCapture.class, shot.sameAs(empty));
        }
    }
}
