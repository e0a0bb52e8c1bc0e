/*
 * Displays one order passed as the serializable "order" extra and offers paying, marking it
 * consumed or cancelling it, depending on its status code. onCreate fills the fixed fields from
 * that object. Each onResume shows a progress dialog, sends an order_detail request and reloads
 * the shop icon. Status changes go out as change_order_status requests carrying both the new and
 * the old status. The static methods expose private state and actions to the handler and listener
 * classes that receive this activity; after setStatus, refreshStatusTextOf and refreshButtons must
 * follow.
 */
package cn.obtebex.zsms.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.Constants;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.model.Location;
import cn.obtebex.zsms.model.Order;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ViewOrderCloseListener;
import unnamed.GetOrderInfoHandler;
import unnamed.GoToPayClickListener;
import unnamed.ViewOrderConsumedClickListener;
import unnamed.ConfirmCancelClickListener;
import unnamed.ChangeOrderStatusHandler;
import unnamed.CancelOrderHandler;
import unnamed.ConfirmDialogClickListener;
import unnamed.CancelDialogClickListener;

public class ViewOrderActivity extends BaseActivity {

    private final static Logger logger = LoggerFactory.getLogger("zsms");

    /**
     * Parses compact estTime strings such as "201503311230", meaning year, month, day, hour and
     * minute.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyyMMddHHmm");
    /**
     * Maps status codes to label resources, and any code not listed shows order_status_other. It
     * is filled once in the static block and shared by every instance.
     */
    private static Map<String, Integer> statusLabels = new HashMap<>();
    static {
        statusLabels.put("100", R.string.order_status_100);
        statusLabels.put("101", R.string.order_status_101);
        statusLabels.put("200", R.string.order_status_200);
        statusLabels.put("201", R.string.order_status_201);
        statusLabels.put("300", R.string.order_status_300);
        statusLabels.put("400", R.string.order_status_400);
        statusLabels.put("500", R.string.order_status_500);
    }

    private Order order;
    private String orderId;
    /**
     * The current status code, first taken from the order and later replaced through setStatus. It
     * drives the label, the buttons and the oldstatus parameter of status requests.
     */
    private String status;

    private TextView statusView;
    private Button payButton;
    private Button cancelButton;
    private ImageView iconView;
    private String iconUrl;

    /**
     * This changes only the field. refreshStatusTextOf and refreshButtons must follow for the
     * screen to match.
     */
    public static String setStatus(ViewOrderActivity activity, String status) {
        activity.status = status;
        return status;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static Map<String, Integer> getStatusLabels() {
        return statusLabels;
    }

    public static void refreshButtons(ViewOrderActivity activity) {
        activity.updateButtons();
    }

    public static void refreshStatusTextOf(ViewOrderActivity activity) {
        activity.refreshStatusText();
    }

    public static void goToPay(ViewOrderActivity activity) {
        activity.goToPay();
    }

    public static void requestCompletionOf(ViewOrderActivity activity) {
        activity.requestCompletion();
    }

    public static void confirmCancelOf(ViewOrderActivity activity) {
        activity.confirmCancel();
    }

    public static String getOrderId(ViewOrderActivity activity) {
        return activity.orderId;
    }

    public static void requestCancelOf(ViewOrderActivity activity) {
        activity.requestCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vieworder);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Every later step reads from this order, so the activity depends on the "order" extra
        // being present.
        order = (Order) bundle.getSerializable("order");

        findViewById(R.id.img_close).setOnClickListener(new ViewOrderCloseListener(this));
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(R.string.order_viewer_title);

        TextView txt_stars = (TextView) findViewById(R.id.txt_stars);
        TextView txt_avgcost = (TextView) findViewById(R.id.txt_avgcost);
        TextView txt_region = (TextView) findViewById(R.id.txt_region);
        TextView txt_tags = (TextView) findViewById(R.id.txt_tags);
        TextView txt_total_amount = (TextView) findViewById(R.id.txt_total_amount);
        TextView txt_order_title = (TextView) findViewById(R.id.txt_order_title);
        txt_order_title.setSelected(true);

        orderId = order.getOrderid();

        TextView txt_order_sn = (TextView) findViewById(R.id.txt_order_sn);
        txt_order_sn.setText(order.getXsn());

        TextView txt_time = (TextView) findViewById(R.id.txt_time);
        txt_time.setText(order.getOrdertime());

        TextView txt_reservation_time = (TextView) findViewById(R.id.txt_reservation_time);
        String estTime = order.getEstTime();
        if (estTime != null) {
            // Converts the compact yyyyMMddHHmm form into the readable pattern from Constants. A
            // null estTime leaves the view's layout text in place.
            txt_reservation_time.setText(Constants.DATE_TIME_FORMATTER_FULL_READABLE_TIME.print(dateTimeFormatter.parseDateTime(estTime)));
        }

        status = order.getStatus();
        statusView = (TextView) findViewById(R.id.txt_status);
        // statusView has to be assigned before refreshStatusText writes into it.
        refreshStatusText();

        TextView txt_pn = (TextView) findViewById(R.id.txt_pn);
        txt_pn.setText("" + order.getPersonNum());

        txt_order_title.setText(order.getName());

        // 订单号超过13个字符时去掉末尾13个字符显示
        TextView txt_order_id = (TextView) findViewById(R.id.txt_order_id);
        txt_order_id.setSelected(true);
        // For example, a 20-character id shows its first 7 characters, and an id of 13 characters
        // or fewer is shown whole.
        txt_order_id.setText(orderId.length() > 13 ? orderId.substring(0, orderId.length() - 13) : orderId);

        txt_stars.setText("" + order.getStars());
        txt_region.setText(order.getLocation());
        txt_tags.setText(order.getTaste());

        // The per-person cost is shown with no decimals, so 35.6 becomes ￥36/人. The total keeps up
        // to two decimals and drops trailing zeros, so 12.50 becomes ￥12.5.
        DecimalFormat df = new DecimalFormat("#");
        txt_avgcost.setText("￥" + df.format(order.getCpp()) + "/人");
        df = new DecimalFormat("#.##");
        txt_total_amount.setText("￥" + df.format(order.getAmount()));

        // The buttons are only looked up here. Their visibility and listeners are set by
        // updateButtons, which this class runs only through refreshButtons.
        payButton = (Button) findViewById(R.id.btn_pay);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        iconView = (ImageView) findViewById(R.id.img_head);
        iconUrl = order.getIcon();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, for example when returning from PayActivity, so the shown
        // status follows the latest order detail.
        loadDetail();
    }

    private void loadDetail() {
        this.showProgressDialog("请稍候...");
        BackendHttpClient.get(this.buildDetailParams(), new GetOrderInfoHandler(this));

        // iconUrl is fixed at creation. A blank value shows the default order icon directly, and a
        // failed load falls back to the same icon.
        if (iconUrl != null && iconUrl.trim().length() > 0) {
            Picasso.with(this).load(iconUrl).error(R.drawable.icon_order).into(iconView);
        } else {
            Picasso.with(this).load(R.drawable.icon_order).into(iconView);
        }

    }

    private void refreshStatusText() {
        Integer labelId = statusLabels.get(status);
        // For example, status "300" shows order_status_300, while "999" or a null status shows
        // order_status_other.
        statusView.setText(labelId != null ? labelId : R.string.order_status_other);
    }

    /**
     * The pay button is hidden at the start of each call. Status "200" shows it as "当面付" only when
     * payCapability is 1, and status "400" shows it as "我已消费". Cancel is visible only for "100"
     * and "200". Listeners are replaced on every call.
     */
    private void updateButtons() {
        payButton.setVisibility(View.GONE);

        if ("200".equals(status)) {
            if (order.getPayCapability() == 1) {
                payButton.setText("当面付");
                payButton.setOnClickListener(new GoToPayClickListener(this));
                payButton.setVisibility(View.VISIBLE);
            }
        } else if ("400".equals(status)) {
            payButton.setText("我已消费");
            payButton.setOnClickListener(new ViewOrderConsumedClickListener(this));
            payButton.setVisibility(View.VISIBLE);
        }

        if ("100".equals(status) || "200".equals(status)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    private Map<String, String> buildDetailParams() {
        Map<String, String> params = new HashMap<>();

        String ms = LightweightStore.loadString("ms");
        if (ms != null) {
            params.put("ms", ms);
        }

        params.put("method", "order_detail");
        params.put("orderid", orderId);

        ZsmsApplication application = (ZsmsApplication) getApplication();
        Location location = application.getLocation();
        if (location != null) {
            params.put("x", "" + location.getLocation().getLongitude());
            params.put("y", "" + location.getLocation().getLatitude());
        }

        return params;
    }

    /**
     * Sends both the target and the status currently held, for example status=500 with
     * oldstatus=400.
     */
    private Map<String, String> buildStatusParams(String toStatus) {
        Map<String, String> params = new HashMap<>();

        String ms = LightweightStore.loadString("ms");
        if (ms != null) {
            params.put("ms", ms);
        }

        params.put("method", "change_order_status");
        params.put("orderid", orderId);
        params.put("status", toStatus);
        params.put("oldstatus", status);

        ZsmsApplication application = (ZsmsApplication) getApplication();
        Location location = application.getLocation();
        if (location != null) {
            params.put("x", "" + location.getLocation().getLongitude());
            params.put("y", "" + location.getLocation().getLatitude());
        }

        return params;
    }

    private void goToPay() {
        LightweightStore.saveString("payflag", order.getOrderid());
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("order", order);
        startActivity(intent);
    }

    /**
     * Completion and cancellation differ only in the target status, "500" or "101", and in which
     * handler receives the response.
     */
    private void requestCompletion() {
        showProgressDialog("请稍候...");
        BackendHttpClient.get(buildStatusParams("500"), new ChangeOrderStatusHandler(this));
    }

    private void requestCancel() {
        showProgressDialog("请稍候...");
        BackendHttpClient.get(buildStatusParams("101"), new CancelOrderHandler(this));
    }

    /**
     * Cancel first goes through a confirmation dialog. Its positive button, through
     * requestCancelOf, is the path to the actual request.
     */
    private void confirmCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("真的要撤销订单吗？");
        builder.setIcon(R.drawable.warning);
        builder.setPositiveButton("确定", new ConfirmDialogClickListener(this));
        builder.setNegativeButton("取消", new CancelDialogClickListener(this));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
