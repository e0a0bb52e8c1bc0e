/*
 * Exercises the order history and order screens against the backend, which the tests prepare over
 * HTTP. signIn, submitOrder and direct status changes through BackendStandIn put orders in known
 * states before an activity is built. The screens then load from the same backend, and the tests
 * check lists, labels, buttons and toasts, reading the resulting status back with backendStatus.
 * Several tests change the backend, or the stored "ms", behind a screen's back to reach the
 * stale-status and refused paths.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.activity.ListOrdersActivity;
import cn.obtebex.zsms.activity.PayActivity;
import cn.obtebex.zsms.activity.ViewOrderActivity;
import cn.obtebex.zsms.model.GetOrderInfoResult;
import cn.obtebex.zsms.model.GetOrderListResult;
import cn.obtebex.zsms.model.Order;

import com.google.gson.Gson;

import java.io.IOException;

import me.maxwin.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChangeOrderStatusHandler;
import unnamed.OrderListHandler;
import zsms.standin.BackendStandIn;

/** The order history (tabs, paging, opening an order) and the order screen (status, cancel, consume, pay). */
public class OrderScreensTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    private static String submitOrder(String shopId) {
        // Two dishes per order, with food ids built from the shop id: for 1001 they are 1001001 x2
        // and 1001002 x1. The reply is ignored, and the new id is read from BackendStandIn
        // instead.
        postToBackend("[{\"foodid\":\"" + shopId + "001\",\"count\":2},{\"foodid\":\"" + shopId + "002\",\"count\":1}]",
                "method", "order_submit", "ms", PHONE, "shopid", shopId);
        return BackendStandIn.lastOrderIdFor(PHONE);
    }

    private static String backendStatus(String orderId) {
        return new Gson().fromJson(askBackend("method", "order_detail", "ms", PHONE, "orderid", orderId),
                GetOrderInfoResult.class).getStatus();
    }

    /** The order screen for the user's newest open order, as the history hands it on. */
    private static ActivityController<ViewOrderActivity> openOrder() {
        // Page 0 of type 1 history; its first entry is serialized into the intent exactly as a
        // history row would hand it on.
        Order order = new Gson().fromJson(askBackend("method", "order_history", "type", "1", "page", "0", "ms", PHONE),
                GetOrderListResult.class).getOrders().get(0);
        ActivityController<ViewOrderActivity> c = Robolectric.buildActivity(ViewOrderActivity.class,
                new Intent().putExtra("order", order)).setup();
        ListView foods = c.get().findViewById(R.id.view_order_foods);
        // The detail has loaded once the foods list has an adapter.
        waitUntil("the order's detail", () -> foods.getAdapter() != null);
        return c;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String status(ViewOrderActivity v) {
        return text(v.getWindow().getDecorView(), R.id.txt_status);
    }

    private static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirmCancel(ViewOrderActivity v) {
        v.findViewById(R.id.btn_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Order rows, without the XListView's header and footer rows. */
    private static int rows(XListView list) {
        // Subtracts the header and footer rows; before the first load there is no adapter yet, and
        // the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    private static View row(XListView list, int position) {
        // Positions are raw: 0 is the header and 1 the first order.
        return list.getAdapter().getView(position, null, list);
    }

    private static View footer(XListView list) {
        return row(list, list.getAdapter().getCount() - 1);
    }

    private static boolean footerShown(XListView list) {
        // The footer's first child is visible only while another page can still be loaded.
        return ((ViewGroup) footer(list)).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void historyStartsOnOpenOrdersPagesOnSwitchesTabsAndOpensAnOrder() {
        signIn(PHONE);
        String cancelled = submitOrder("1001");
        for (int i = 0; i < 6; i++) {
            submitOrder("1001");
        }
        // Moves the first order from 100 to 101 on the backend, leaving six open orders and one
        // closed.
        askBackend("method", "change_order_status", "ms", PHONE, "orderid", cancelled, "status", "101", "oldstatus", "100");
        ListOrdersActivity a = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        XListView open = a.findViewById(R.id.orders_alter_list);
        XListView closed = a.findViewById(R.id.foods_list);
        waitUntil("the open orders", () -> rows(open) > 0);
        assertTrue(open.isShown() && !closed.isShown());
        // Five of the six open orders fill the first page, so the footer offers more.
        assertEquals(5, rows(open));
        assertEquals("已提交", text(row(open, 1), R.id.order_status));
        assertTrue(footerShown(open));
        footer(open).performClick();
        // Switching tabs while the next page is still loading; both replies must still land in
        // their own lists.
        a.findViewById(R.id.first_tab).performClick(); // before the next page is in
        waitUntil("the next page and the closed orders", () -> rows(open) == 6 && rows(closed) > 0);
        assertFalse(footerShown(open)); // the last page is in
        assertTrue(closed.isShown() && !open.isShown());
        assertEquals(1, rows(closed));
        assertEquals("已取消", text(row(closed, 1), R.id.order_status));
        assertFalse(footerShown(closed)); // one page only
        // Position 1 is the first order below the header, and the order handed on is the cancelled
        // one.
        closed.performItemClick(row(closed, 1), 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cancelled, ((Order) next.getSerializableExtra("order")).getOrderid());

        // back to the open orders before the closed ones are in: each list gets its own
        ListOrdersActivity b = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        XListView open2 = b.findViewById(R.id.orders_alter_list);
        XListView closed2 = b.findViewById(R.id.foods_list);
        waitUntil("the open orders", () -> rows(open2) == 5);
        b.findViewById(R.id.first_tab).performClick();
        b.findViewById(R.id.second_tab).performClick();
        waitUntil("the closed orders", () -> rows(closed2) == 1);
        assertEquals(5, rows(open2));
    }

    @Test
    public void historyFailuresToastAndAFailedPageOrRefreshCanBeAskedAgain() {
        // With no stored "ms" the backend refuses and the screen toasts.
        Robolectric.buildActivity(ListOrdersActivity.class).setup(); // not signed in: refused
        waitForToast("获取订单失败，请重试");
        signIn(PHONE);
        for (int i = 0; i < 6; i++) {
            submitOrder("1001");
        }
        ListOrdersActivity a = Robolectric.buildActivity(ListOrdersActivity.class).setup().get();
        XListView open = a.findViewById(R.id.orders_alter_list);
        waitUntil("the open orders", () -> rows(open) == 5);
        ShadowToast.reset();
        // Signing out between pages makes the next-page request fail. After signing back in, the
        // same footer loads page 2, so the failure did not block further paging.
        LightweightStore.remove("ms");
        footer(open).performClick();
        waitForToast("获取订单失败，请重试");
        LightweightStore.saveString("ms", PHONE);
        footer(open).performClick();
        waitUntil("the next page", () -> rows(open) == 6);

        // a failed or refused refresh ends, so the list can be pulled again
        View header = row(open, 0);
        ShadowToast.reset();
        LightweightStore.remove("ms");
        header.performClick();
        // The failure fed in directly ends the refresh the tap started, so the next tap can start
        // another, with its progress shown. The failure plus the two refusals make three toasts;
        // one more pull after both refusals shows progress again and adds a fourth.
        new OrderListHandler(a).onFailure(0, null, new IOException("unreachable"), null, null);
        header.performClick();
        assertTrue(a.progress.isShowing());
        waitUntil("both refusals", () -> ShadowToast.shownToastCount() == 3);
        header.performClick();
        assertTrue(a.progress.isShowing());
        waitUntil("the refusal", () -> ShadowToast.shownToastCount() == 4);
    }

    @Test
    public void cancellingAnOpenOrderAsksFirstThenCancelsIt() {
        signIn(PHONE);
        String id = submitOrder("1001");
        ViewOrderActivity v = openOrder().get();
        // A plain ListView with no header, so position 0 is the first food: 炸酱面 x2.
        View food = ((ListView) v.findViewById(R.id.view_order_foods)).getAdapter().getView(0, null, null);
        assertEquals("炸酱面", text(food, R.id.food_simple_name));
        assertEquals("x2", text(food, R.id.food_simple_count));
        assertEquals("已提交", status(v));
        View cancel = v.findViewById(R.id.btn_cancel);
        assertTrue(cancel.isShown() && !v.findViewById(R.id.btn_pay).isShown());

        cancel.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Declining asks nothing of the backend; the idle lets the dialog's dismissal take effect.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(v.progress.isShowing()); // nothing was asked of the backend
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        confirmCancel(v);
        waitForToast("订单成功撤销");
        assertEquals("已取消", status(v));
        // The backend now reports 101, and the cancel button is gone.
        assertEquals("101", backendStatus(id));
        assertFalse(cancel.isShown());
    }

    @Test
    public void buttonsFollowTheStatus() {
        signIn(PHONE);
        // At status 200 on shop 1001, both pay and cancel are shown, and pay starts PayActivity
        // with the same order.
        String payable = submitOrder("1001"); // a shop that takes payment
        BackendStandIn.setOrderStatus(payable, "200");
        ViewOrderActivity v = openOrder().get();
        TextView pay = v.findViewById(R.id.btn_pay);
        assertTrue(pay.isShown() && v.findViewById(R.id.btn_cancel).isShown());
        assertEquals("当面付", pay.getText().toString());
        pay.performClick();
        Intent next = shadowOf(v).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(payable, ((Order) next.getSerializableExtra("order")).getOrderid());

        String id = submitOrder("1003"); // a shop that doesn't
        BackendStandIn.setOrderStatus(id, "200");
        // At status 200 on shop 1003, the pay button stays hidden.
        ActivityController<ViewOrderActivity> c = openOrder();
        TextView consumed = c.get().findViewById(R.id.btn_pay);
        assertFalse(consumed.isShown());
        BackendStandIn.setOrderStatus(id, "400");
        // At 400 the reloaded screen shows the same button reading 我已消费 and hides cancel;
        // confirming moves the order to 500 on the backend.
        c.pause().resume(); // back on the screen, it reloads the status
        waitUntil("the new status", () -> consumed.isShown());
        assertEquals("我已消费", consumed.getText().toString());
        assertFalse(c.get().findViewById(R.id.btn_cancel).isShown());
        consumed.performClick();
        waitForToast("订单已成功确认");
        assertEquals("已完成", status(c.get()));
        assertEquals("500", backendStatus(id));
        assertFalse(consumed.isShown());
    }

    @Test
    public void aStaleStatusShowsTheCurrentOneAndFailuresToast() {
        signIn(PHONE);
        String id = submitOrder("1001");
        BackendStandIn.setOrderStatus(id, "400");
        ActivityController<ViewOrderActivity> c = openOrder();
        View consumed = c.get().findViewById(R.id.btn_pay);
        // The screen still shows 400 when the button is tapped. The backend refuses, and the
        // screen switches to the status the backend holds and hides the button.
        BackendStandIn.setOrderStatus(id, "500"); // the shop closes it meanwhile
        consumed.performClick();
        waitForToast("订单状态已修改，无法确认订单");
        assertEquals("已完成", status(c.get()));
        assertFalse(consumed.isShown());

        String open = submitOrder("1001");
        ViewOrderActivity w = openOrder().get();
        // Cancelling an order the backend has meanwhile moved to 200 fails, and the screen keeps
        // its status label.
        BackendStandIn.setOrderStatus(open, "200"); // the shop confirms it meanwhile
        confirmCancel(w);
        waitForToast("撤销订单失败，请重试");
        assertEquals("已提交", status(w));

        // A non-JSON reply to a status change produces the confirm-failure toast.
        new ChangeOrderStatusHandler(c.get()).onSuccess(200, null, "<html>busy</html>", null);
        assertEquals("确认订单失败，请重试", ShadowToast.getTextOfLatestToast());
        // Without "ms" the reload on resume is refused, and the progress dialog is hidden again
        // afterwards.
        LightweightStore.remove("ms");
        c.pause().resume(); // signed out: the detail is refused
        waitForToast("获取订单失败，请重试");
        assertFalse(c.get().progress.isShowing());
    }
}
