/*
 * Drives a shop's menu, the order confirmation and the route screen through their real activities,
 * with the backend answering over HTTP. pick builds one fixed basket on seed shop 1001, and
 * checkout carries it, through the intent the menu starts, into ConfirmOrderActivity, so the menu
 * and order tests share the same figures. Helpers fetch list rows through the adapter, tap views
 * by id, and wait on the main looper wherever a backend reply must arrive first. Static getters on
 * the activities expose their lists, adapters, dialogs and map.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.activity.ConfirmOrderActivity;
import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.activity.ShowWayActivity;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.maxwin.view.XListView;

import unnamed.FoodListHandler;
import unnamed.FoodsResponseHandler;
import unnamed.SubmitOrderResponseHandler;
import zsms.standin.BackendStandIn;

/** A shop's menu, the order confirmation and submit, and the route to the shop. */
public class FoodsOrderTest extends AppTestBase {

    /** The extras that ShopToFoodsListener hands on for seed shop 1001. */
    private static Intent shop1001() {
        // Coordinates travel as strings; the show-way assertions below read them back as doubles.
        return new Intent(RuntimeEnvironment.getApplication(), ListFoodsActivity.class)
                .putExtra("name", "老北京炸酱面馆").putExtra("id", "1001").putExtra("phone", "010-65120001")
                .putExtra("x", "116.4107").putExtra("y", "39.9139").putExtra("mode", "1");
    }

    private static ListFoodsActivity menu(Intent intent) {
        ListFoodsActivity a = Robolectric.buildActivity(ListFoodsActivity.class, intent).setup().get();
        // setup runs create, start and resume; the first page has arrived once the progress dialog
        // is hidden.
        waitUntil("the menu", () -> !a.progress.isShowing());
        return a;
    }

    /** Row i of a list as the list shows it (XListView counts its header row). */
    private static View row(ListView list, int i) {
        // getView with a null convertView builds a fresh row on every call, so callers fetch the
        // row again to see counts that a tap changed.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String shown(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void tap(View on, int id) {
        on.findViewById(id).performClick();
    }

    private static void tap(android.app.Activity on, int id) {
        tap(on.getWindow().getDecorView(), id);
    }

    private static int color(ListView cats, int i) {
        return ((TextView) row(cats, i).findViewById(R.id.food_category_name)).getCurrentTextColor();
    }

    private static void pickCategory(ListFoodsActivity a, int i) {
        ListView cats = ListFoodsActivity.getCategoryList(a);
        // The wait ends on adapter identity rather than contents: the menu puts a new foods
        // adapter in place for the chosen category.
        Object before = ListFoodsActivity.getFoodsAdapter(a);
        cats.performItemClick(row(cats, i), i, i);
        waitUntil("category " + i, () -> ListFoodsActivity.getFoodsAdapter(a) != before);
    }

    /** On shop 1001's menu: 2 x 炸酱面 and 1 x 打卤面, for 3 people. */
    private static ListFoodsActivity pick() {
        ListFoodsActivity a = menu(shop1001());
        XListView foods = ListFoodsActivity.getFoodList(a);
        View first = row(foods, 0);
        // add puts the first dish in at 1 and plus raises it to 2; the second dish gets 1. The two
        // person_up taps take the head count from 1 to 3, as the confirm screen later shows.
        tap(first, R.id.food_add);
        tap(first, R.id.food_plus);
        tap(row(foods, 1), R.id.food_add);
        tap(a, R.id.person_up);
        tap(a, R.id.person_up);
        return a;
    }

    private static ConfirmOrderActivity checkout() {
        ListFoodsActivity a = pick();
        tap(a, R.id.checkout);
        // The confirm screen is built from the very intent the menu started, so it gets exactly
        // the extras the app passes.
        return Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static View confirmRow(ConfirmOrderActivity c, String name) {
        ListView list = c.findViewById(R.id.food_listview);
        // Looks a row up by dish name, so nothing is assumed about the order of the confirm list.
        for (int i = 0; i < list.getCount(); i++) {
            View v = row(list, i);
            if (text(v, R.id.food_name).equals(name)) {
                return v;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void pickDate(ConfirmOrderActivity c, LocalDate d) {
        tap(c, R.id.date_text);
        // Lets the date dialog that the tap posted be created before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Joda months run from 1 to 12; the minus one gives the 0-based month this callback is
        // handed here.
        ConfirmOrderActivity.getDatePickerDialog(c).onDayOfMonthSelected(d.getYear(), d.getMonthOfYear() - 1, d.getDayOfMonth());
    }

    @Test
    public void menuPicksDishesAcrossCategoriesAndPagesThenChecksOut() {
        ListFoodsActivity a = pick();
        ListView cats = ListFoodsActivity.getCategoryList(a);
        // Shop 1001 has three categories, and only the selected first one is drawn in orange.
        assertEquals(3, cats.getAdapter().getCount());
        int orange = a.getResources().getColor(R.color.orange);
        assertEquals(orange, color(cats, 0));
        assertFalse(orange == color(cats, 1));

        XListView foods = ListFoodsActivity.getFoodList(a);
        assertEquals("炸酱面", text(row(foods, 0), R.id.food_name));
        assertEquals("2", text(row(foods, 0), R.id.food_count));
        assertEquals("2个菜", shown(a, R.id.total_count));
        assertEquals("￥57.6", shown(a, R.id.total_price));
        View second = row(foods, 1);
        // Removing the single 打卤面 takes 18 off the total (57.6 to 39.6) and the dish count down to
        // one, and the row falls back to showing its add button.
        tap(second, R.id.food_minus);
        assertEquals("1个菜", shown(a, R.id.total_count));
        assertEquals("￥39.6", shown(a, R.id.total_price));
        assertEquals(View.VISIBLE, second.findViewById(R.id.food_add).getVisibility());

        // the footer loads the second and last page: 7 foods, no footer any more
        View footer = foods.getAdapter().getView(foods.getAdapter().getCount() - 1, null, foods);
        footer.performClick();
        // Seven foods over two pages; once the last page is in, the footer's first child is hidden
        // so no further page can be asked for.
        waitUntil("page 2", () -> ListFoodsActivity.getFoodsAdapter(a).getCount() == 7);
        assertEquals(View.GONE, ((ViewGroup) footer).getChildAt(0).getVisibility());

        pickCategory(a, 1);
        assertEquals(orange, color(cats, 1));
        View cucumber = row(foods, 0);
        assertEquals("拍黄瓜", text(cucumber, R.id.food_name));
        // 拍黄瓜 adds 10.8 (39.6 to 50.4), and the category that now holds a pick shows its marker.
        tap(cucumber, R.id.food_add);
        assertEquals("2个菜", shown(a, R.id.total_count));
        assertEquals("￥50.4", shown(a, R.id.total_price));
        assertEquals(View.VISIBLE, row(cats, 1).findViewById(R.id.food_category_marker).getVisibility());

        // back to the first category: its pages and picks are kept
        cats.performItemClick(row(cats, 0), 0, 0);
        // No wait is needed: the kept adapter comes back. Its two extra rows are the header and
        // footer, which leaves all seven foods, and the first dish still counts 2.
        assertEquals(7, foods.getAdapter().getCount() - 2);
        assertEquals("2", text(row(foods, 0), R.id.food_count));

        // Starting from 3 people: down, up, down gives 3 − 1 + 1 − 1 = 2.
        tap(a, R.id.person_down);
        tap(a, R.id.person_up);
        tap(a, R.id.person_down);
        assertEquals("2人", shown(a, R.id.billing_person));
        tap(a, R.id.checkout);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Two entries, 炸酱面 and 拍黄瓜; 打卤面 went back to zero and is not handed on.
        assertEquals(2, ((Map<?, ?>) next.getSerializableExtra("foodCounts")).size());
        assertEquals(2, next.getIntExtra("personNum", 0));
        assertEquals("1001", next.getStringExtra("shopid"));

        // the menu dialog: call the shop, show the way
        tap(a, R.id.more);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In the dialog, re_foods starts a call to the shop's phone and orders starts the route
        // screen with the shop's position.
        tap(dialog, R.id.re_foods);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-65120001", call.getDataString());
        tap(dialog, R.id.orders);
        Intent way = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowWayActivity.class.getName(), way.getComponent().getClassName());
        assertEquals(116.4107, way.getDoubleExtra("x", 0), 1e-9);
        assertEquals(39.9139, way.getDoubleExtra("y", 0), 1e-9);
    }

    @Test
    public void menuRulesAndFailures() {
        // opened from a scanned shop id only: the name comes from the reply; no phone, no place
        ListFoodsActivity a = menu(new Intent().putExtra("id", "1001"));
        assertEquals("老北京炸酱面馆", ListFoodsActivity.getTitleView(a).getText().toString());
        tap(a, R.id.checkout);
        assertEquals("什么都没点呢，亲", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        tap(a, R.id.more);
        ShadowDialog.getLatestDialog().findViewById(R.id.re_foods).performClick();
        assertEquals("亲，该商家没有提供联系电话", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.orders).performClick();
        assertEquals("亲，该商家的位置还是个迷", ShadowToast.getTextOfLatestToast());

        // The handlers are driven directly to reach their failure branches without the backend: a
        // transport failure, then a reply that is not the expected JSON.
        new FoodsResponseHandler(a).onFailure(0, null, new IOException("down"), null, null);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        new FoodListHandler(a).onSuccess(200, null, "<html>", null);
        assertEquals("获取菜谱失败，请重试", ShadowToast.getTextOfLatestToast());

        // an unknown shop: the backend refuses, the screen waits to reload
        ShadowToast.reset();
        ListFoodsActivity unknown = menu(new Intent().putExtra("id", "9999"));
        assertEquals("获取菜谱失败，请重试", ShadowToast.getTextOfLatestToast());
        // The loading view stays up after the refusal, leaving the screen ready to reload.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void orderSubmitsWithTheMenusHeadCountAndPickedTime() {
        String phone = "13800000001";
        // Signed in here, so the backend accepts the submit that the signed-out orderRules test
        // sees refused.
        signIn(phone);
        ConfirmOrderActivity c = checkout();
        // The three people and the two dishes picked on the menu carry over. Here the same picks
        // total 64, and one more 打卤面 adds 20.
        assertEquals("3", shown(c, R.id.head_count_text));
        assertEquals("共2个菜", shown(c, R.id.count_text));
        assertEquals("￥64", shown(c, R.id.total_text));
        tap(confirmRow(c, "打卤面"), R.id.food_plus);
        assertEquals("￥84", shown(c, R.id.total_text));

        // Three days ahead is in the future on whatever day the test runs.
        LocalDate day = LocalDate.now().plusDays(3);
        pickDate(c, day);
        assertEquals(day.toString(), shown(c, R.id.date_text));
        tap(c, R.id.time_text);
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ConfirmOrderActivity.getTimePickerDialog(c).getView();
        ((com.sleepbot.datetimepicker.time.RadialPickerLayout) picker
                .findViewById(com.fourmob.datetimepicker.R.id.time_picker)).setTime(18, 45);
        picker.findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        assertEquals("18:45", shown(c, R.id.time_text));

        tap(c, R.id.order_button);
        // The first toast after the tap is the submit's outcome; on success a HomeActivity start
        // follows.
        waitUntil("the submit", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(c.getString(R.string.submit_order_success), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        String order = BackendStandIn.lastOrderIdFor(phone);
        // order_detail reports the newly submitted order with status 100.
        assertTrue(askBackend("method", "order_detail", "ms", phone, "orderid", order).contains("\"status\":\"100\""));
    }

    @Test
    public void orderRules() {
        ConfirmOrderActivity c = checkout();
        // A past date is rejected before any request is made, which is why the toast is checked
        // without waiting.
        pickDate(c, LocalDate.now().minusDays(1));
        tap(c, R.id.order_button);
        assertEquals("预计消费时间不能是过去哟", ShadowToast.getTextOfLatestToast());

        // signed out: the backend refuses the order
        pickDate(c, LocalDate.now().plusDays(1));
        ShadowToast.reset();
        tap(c, R.id.order_button);
        waitUntil("the submit", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(c.getString(R.string.submit_order_fail), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A non-JSON reply also counts as failure and starts no activity.
        new SubmitOrderResponseHandler(c).onSuccess(200, null, "<html>", null);
        assertEquals(c.getString(R.string.submit_order_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(c).getNextStartedActivity());

        // Taking 打卤面 from 1 to 0 and 炸酱面 from 2 to 0 leaves nothing ordered, which is also caught
        // without a request.
        tap(confirmRow(c, "打卤面"), R.id.food_minus);
        View dish = confirmRow(c, "炸酱面");
        tap(dish, R.id.food_minus);
        tap(dish, R.id.food_minus);
        tap(c, R.id.order_button);
        assertEquals(c.getString(R.string.no_food_ordered), ShadowToast.getTextOfLatestToast());
    }

    private static ShowWayActivity showWay() {
        // Unlike the menu's intent, x and y go in as doubles here.
        return Robolectric.buildActivity(ShowWayActivity.class, new Intent().putExtra("x", 116.4107)
                .putExtra("y", 39.9139).putExtra("name", "老北京炸酱面馆")).setup().get();
    }

    @Test
    public void routeRunsFromTheFixToTheShop() {
        // setFix takes latitude, then longitude; the route must start at this fix and end at the
        // shop.
        LocationClient.setFix(39.95, 116.30, "北京");
        ShowWayActivity w = showWay();
        waitUntil("the route", () -> !ShowWayActivity.getBaiduMap(w).getOverlays().isEmpty());
        DrivingRouteLine line = ((DrivingRouteOverlay) ShowWayActivity.getBaiduMap(w).getOverlays().get(0)).getData();
        // Double.toString drops the trailing zero, hence 116.3.
        assertEquals("39.95,116.3", line.getStart().latitude + "," + line.getStart().longitude);
        assertEquals("39.9139,116.4107", line.getEnd().latitude + "," + line.getEnd().longitude);
        assertFalse(w.progress.isShowing());
    }

    @Test
    public void routeWithoutAFixGivesUp() {
        ShowWayActivity w = showWay();
        // Eleven seconds of looper time pass the locating timeout with no fix set, so the screen
        // gives up with a toast, draws no route and hides its progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("亲，无法获取您的当前位置", ShadowToast.getTextOfLatestToast());
        assertTrue(ShowWayActivity.getBaiduMap(w).getOverlays().isEmpty());
        assertFalse(w.progress.isShowing());
    }
}
