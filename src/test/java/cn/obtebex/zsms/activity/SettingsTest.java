/*
 * Checks Settings for a signed-in user and the screens it opens. About must show its version line
 * and reveal a config list only after six taps on the version. ViewAdActivity must show a known ad
 * and fail for an unknown id. open() builds and sets up any activity with the intent it is given.
 */
package cn.obtebex.zsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.AppTestBase;
import cn.obtebex.zsms.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Settings with its tutorial and about rows, the about screen's hidden config, and an ad. */
public class SettingsTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsTheUserAndOpensProfileTutorialAndAbout() {
        signIn("13800000002");
        SettingsActivity settings = open(SettingsActivity.class, null);
        // The user's details come from the backend later, so the screen text is polled until they
        // appear.
        waitUntil("the user", () -> screenText(settings).contains("食客0002\n10001\n"));
        assertTrue(screenText(settings).endsWith("使用教程\n关于\n"));
        settings.findViewById(R.id.settings_goto_editprofile).performClick();
        assertEquals(EditPersonalInfoActivity.class.getName(), nextStarted(settings));
        ListView rows = (ListView) settings.findViewById(R.id.settings_list);
        // The rows are clicked by child position: row 1 opens About and row 0 opens the tutorial.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(AboutActivity.class.getName(), nextStarted(settings));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The tutorial is built from the very intent that Settings started, so it receives
        // whatever extras Settings put in it.
        TutorialActivity tutorial = open(TutorialActivity.class, shadowOf(settings).getNextStartedActivity());
        assertTrue(screenText(tutorial).startsWith("返回\n使用教程\n1. 选择所在城市"));
        tutorial.findViewById(R.id.img_close).performClick();
        assertTrue(tutorial.isFinishing());
        settings.findViewById(R.id.img_settings_close).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndTheConfigAfterSixTaps() {
        AboutActivity about = open(AboutActivity.class, null);
        View version = about.findViewById(R.id.about_text);
        assertEquals("版本 1.0 (1)", text(about.getWindow().getDecorView(), R.id.about_text));
        ListView config = AboutActivity.getListView(about);
        // Taps 1 to 5 leave the config hidden; only the sixth tap shows it.
        for (int tap = 1; tap <= 5; tap++) {
            version.performClick();
            assertEquals(View.GONE, config.getVisibility());
        }
        version.performClick();
        assertEquals(View.VISIBLE, config.getVisibility());
        // Each config row pairs a key with the string resource at the same index, so both arrays
        // must stay in the same order.
        String[] keys = { "gateway_url", "pay_url", "pay_notify_url" };
        int[] values = { R.string.gateway_url, R.string.https_base_url_development_rongchuang,
                R.string.rongchuang_pay_notify };
        for (int i = 0; i < 3; i++) {
            View row = config.getAdapter().getView(i, null, config);
            assertEquals(keys[i], text(row, R.id.text_left));
            assertEquals(about.getString(values[i]), text(row, R.id.text_right));
        }
        about.findViewById(R.id.title_cancel_layout).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void anAdShowsItsTitleAndContentAndAnUnknownAdFails() {
        ViewAdActivity ad = open(ViewAdActivity.class, new Intent().putExtra("id", "11"));
        // The progress dialog hides once the reply has been handled, whether it succeeded or
        // failed.
        waitUntil("the ad", () -> !ad.progress.isShowing());
        assertTrue(screenText(ad).endsWith("国贸商圈新店开业\n蜀香川菜馆国贸店开业，全场菜品九折。\n"));
        ad.findViewById(R.id.img_close).performClick();
        assertTrue(ad.isFinishing());

        ViewAdActivity unknown = open(ViewAdActivity.class, new Intent().putExtra("id", "404"));
        waitUntil("the refusal", () -> !unknown.progress.isShowing());
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        // A refused ad leaves the title empty.
        assertEquals(0, ViewAdActivity.getTitleView(unknown).length());
    }
}
