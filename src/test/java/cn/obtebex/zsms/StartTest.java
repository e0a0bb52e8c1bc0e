/*
 * Starts the app the way the launcher would and follows where StartActivity sends it, given what
 * LightweightStore holds. On a first launch it goes to the guide; with no stored city it goes to
 * the city list; with a city stored it goes to Home. launch() checks the manifest's launcher
 * entry, waits for the splash to finish, then builds whichever activity the splash's next intent
 * names, printing each screen's text. The last test calls UpdateCheckResponseHandler directly to
 * cover a failed, a refused and an unreadable revision check.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import cn.obtebex.zsms.activity.GuideActivity;
import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ListCitiesActivity;
import cn.obtebex.zsms.activity.StartActivity;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.UpdateInfo;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateCheckResponseHandler;

/**
 * The start: the launcher activity that the manifest names, routed by what is stored. Run alone
 * (README), it prints what each screen shows as the app moves on from the splash.
 */
public class StartTest extends AppTestBase {

    private Activity launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("cn.obtebex.zsms");
        // get(0) throws if the manifest declares no launcher activity for the package.
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        assertEquals(StartActivity.class.getName(), launcher.activityInfo.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, main).setup().get();
        System.out.println("== splash ==\n" + screenText(start));
        // The splash finishes once it has started the next screen, so finishing is the signal that
        // the next intent is ready to read.
        waitUntil("the splash to hand on", start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        // The cast is unchecked; any Activity class named by the intent can be built this way.
        Activity shown = Robolectric.buildActivity(
                (Class<? extends Activity>) classOf(next), next).setup().get();
        System.out.println("== " + shown.getClass().getSimpleName() + " ==\n" + screenText(shown));
        return shown;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToTheCityList() {
        GuideActivity guide = (GuideActivity) launch();
        // The first launch stores the city list that was fetched during the splash.
        assertNotNull(LightweightStore.loadString("cities"));
        GuideActivity.getStartButton(guide).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ListCitiesActivity.class.getName(), next.getComponent().getClassName());
        ListCitiesActivity cities = Robolectric.buildActivity(ListCitiesActivity.class, next)
                .setup().get();
        System.out.println("== ListCitiesActivity ==\n" + screenText(cities));
        assertTrue(screenText(cities).contains("北京"));
    }

    @Test
    public void laterLaunchesGoHomeOrToTheCityList() {
        // "notnew" marks the guide as seen; with no city stored, the launch lands on the city
        // list.
        LightweightStore.saveString("notnew", "1");
        assertTrue(launch() instanceof ListCitiesActivity);
        LightweightStore.saveJsonObject("city", new City("北京", "1"));
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void aFailedRevisionCheckGoesOnOnlyWithStoredCities() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        // With no cities stored, a failed check shows a toast and finishes the splash without
        // going on.
        new UpdateCheckResponseHandler(start).onFailure(0, null, new IOException("unreachable"), null, null);
        assertEquals("获取城市信息失败，请稍候重试", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());

        // Once cities are stored, a refused or unreadable reply only shows a toast, and the splash
        // still goes on to the guide because "notnew" is unset.
        LightweightStore.saveJsonObject("cities", Arrays.asList(new City("北京", "1")));
        start = Robolectric.buildActivity(StartActivity.class).create().get();
        String refused = "{\"resp\":{\"result\":\"false\",\"err\":\"500\"}}";
        new UpdateCheckResponseHandler(start).onSuccess(200, null, refused,
                new Gson().fromJson(refused, UpdateInfo.class));
        assertEquals("检查更新失败，将在下次启动时重试", ShadowToast.getTextOfLatestToast());
        assertEquals(GuideActivity.class.getName(), nextStarted(start));

        start = Robolectric.buildActivity(StartActivity.class).create().get();
        // Resetting makes the next assertion see this call's toast and not the one left by the
        // previous case.
        ShadowToast.reset();
        // A null parsed object together with an HTML body stands for a reply that could not be
        // read.
        new UpdateCheckResponseHandler(start).onSuccess(200, null, "<html>busy</html>", null); // unreadable
        assertEquals("检查更新失败，将在下次启动时重试", ShadowToast.getTextOfLatestToast());
        assertEquals(GuideActivity.class.getName(), nextStarted(start));
    }
}
