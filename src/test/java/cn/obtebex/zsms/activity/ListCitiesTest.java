/*
 * Checks the city list built from the cities that the splash stores, the located city offered at
 * the top, and what a pick does. A pick fetches the city's dictionary, stores both, and then
 * either opens Home or just closes. The location comes from LocationClient.setFix; with no fix,
 * the screen gives up after ten seconds of looper time. open() stores the same three cities each
 * time, and city 99 lets a pick meet the backend's refusal.
 */
package cn.obtebex.zsms.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import cn.obtebex.zsms.AppTestBase;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.model.City;

import com.baidu.location.LocationClient;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.DictionaryResponseHandler;

/** The city list: the located city on top; a pick stores the city with its dictionary. */
public class ListCitiesTest extends AppTestBase {

    private ActivityController<ListCitiesActivity> controller;

    private ListCitiesActivity open() {
        // as the splash stores them; the backend knows no city 99
        LightweightStore.saveJsonObject("cities",
                Arrays.asList(new City("北京", "1"), new City("上海", "2"), new City("拉萨", "99")));
        controller = Robolectric.buildActivity(ListCitiesActivity.class).setup();
        return controller.get();
    }

    private static ListView pick(ListCitiesActivity cities, int row) {
        ListView list = ListCitiesActivity.getCityList(cities);
        // The row view comes straight from the adapter, and the row index serves as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return list;
    }

    @Test
    public void theLocatedCityIsOfferedAndPickingItStoresItsDictionaryAndGoesHome() {
        LocationClient.setFix(39.9, 116.4, "北京市");
        ListCitiesActivity cities = open();
        // The located Beijing row sits under its heading, ahead of the stored list that starts
        // with Beijing and Shanghai.
        assertTrue(screenText(cities).contains("定位城市\n北京\n北京\n上海\n"));
        assertFalse(cities.progress.isShowing());
        // The first row cannot be picked, while row 1 picks the located Beijing.
        assertFalse(pick(cities, 1).getAdapter().isEnabled(0));
        waitUntil("the dictionary", () -> LightweightStore.loadString("dic") != null);
        assertTrue(LightweightStore.loadString("dic").contains("bizlocs"));
        assertEquals("1", LightweightStore.loadJsonObject("city", City.class).getId());
        assertTrue(screenText(cities).contains("当前城市：\n北京\n"));
        assertEquals(HomeActivity.class.getName(), nextStarted(cities));
    }

    @Test
    public void withoutAFixLocatingEndsAfterTenSecondsAndAnUnknownCityCantBePicked() {
        ListCitiesActivity cities = open();
        // After 9 seconds no toast has appeared yet; 2 more seconds pass the 10-second limit and
        // the failure toast shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("定位失败，请手动选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.progress.isShowing());

        // a first launch: a pick at once opens Home over the list, and locating ends with the pick
        ShadowToast.reset();
        ListCitiesActivity firstLaunch = open();
        // With no city stored yet, a pick counts as a first launch and opens Home.
        pick(firstLaunch, 0);
        waitUntil("the dictionary", () -> LightweightStore.loadString("dic") != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(firstLaunch));
        // The pick stopped the locating, so even after 11 seconds no failure toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(ShadowToast.getTextOfLatestToast());

        LocationClient.setFix(22.5, 114.1, "深圳市");
        cities = open();
        // Shenzhen is not among the stored cities, so it shows as "未知城市" and its row cannot be
        // picked.
        assertTrue(screenText(cities).contains("定位城市\n未知城市\n北京\n"));
        assertFalse(ListCitiesActivity.getCityList(cities).getAdapter().isEnabled(1));
    }

    @Test
    public void aFailedDictionaryStoresNothingAndAPickFromHomeJustCloses() {
        // A stored city marks the list as opened from Home, so a successful pick closes it instead
        // of opening Home.
        LightweightStore.saveJsonObject("city", new City("上海", "2"));
        ListCitiesActivity cities = open();
        pick(cities, 2);
        waitUntil("the refusal", () -> "城市数据下载失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        new DictionaryResponseHandler(cities, new City("北京", "1"))
                .onFailure(0, null, new IOException("unreachable"), null, null);
        assertEquals("城市数据下载失败", ShadowToast.getTextOfLatestToast());
        // After a failed download, neither the dictionary nor the newly picked city is stored, so
        // Shanghai stays the stored city.
        assertNull(LightweightStore.loadString("dic"));
        assertEquals("2", LightweightStore.loadJsonObject("city", City.class).getId());

        pick(cities, 0);
        waitUntil("the list to close", cities::isFinishing);
        assertEquals("1", LightweightStore.loadJsonObject("city", City.class).getId());
        assertNull(nextStarted(cities));
        // closed before the ten seconds of locating are up: no late failure toast
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The latest toast is still the dictionary one, so destroying the list also cancelled the
        // pending location timeout.
        assertEquals("城市数据下载失败", ShadowToast.getTextOfLatestToast());
    }
}
