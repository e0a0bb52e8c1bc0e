/*
 * Checks that Locator calls back exactly once, with the fix when a recent one exists or with a
 * failure once the timeout passes, and that the location client is stopped afterwards. Each test
 * records callbacks in calls and moves the main looper's clock forward instead of sleeping.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.obtebex.zsms.model.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Locator: one call back, with a recent fix or after the timeout. */
public class LocatorTest extends AppTestBase {

    private final List<String> calls = new ArrayList<String>();

    private void locate() {
        new Locator(RuntimeEnvironment.getApplication(), new Locator.CallBacker() {
            @Override
            public void runOnSuccess(double longitude, double latitude) {
                // Longitude comes first, so a fix set as 39.9, 116.4 is recorded as "116.4,39.9".
                calls.add(longitude + "," + latitude);
            }

            @Override
            public void runOnFail() {
                calls.add("fail");
            }
        }, 1, 10, 5).locate();
    }

    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void recentFixIsReportedOnceAndLocatingStops() {
        ZsmsApplication app = (ZsmsApplication) RuntimeEnvironment.getApplication();
        LocationClient.setFix(39.9, 116.4, "北京");
        locate();
        // Idling past the timeout shows that no second callback follows the success.
        idleFor(Duration.ofSeconds(11));
        assertEquals(Arrays.asList("116.4,39.9"), calls);
        assertFalse(app.getLocationClient().isStarted());
    }

    @Test
    public void noFixOrAStaleOneFailsAfterTheTimeout() {
        locate();
        idleFor(Duration.ofSeconds(9));
        assertEquals(Arrays.asList(), calls);
        idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("fail"), calls);

        // a fix taken 6 minutes ago is older than the 5 allowed
        ZsmsApplication app = (ZsmsApplication) RuntimeEnvironment.getApplication();
        // 360000 ms is 6 minutes, older than the 5 allowed, so the stored location is not used and
        // this run fails too.
        ZsmsApplication.setLocation(app, new Location(System.currentTimeMillis() - 360000,
                new BDLocation(39.9, 116.4, "北京")));
        locate();
        idleFor(Duration.ofSeconds(11));
        assertEquals(Arrays.asList("fail", "fail"), calls);
        assertFalse(app.getLocationClient().isStarted());
    }
}
