/*
 * Order confirmation screen that takes the chosen dishes, shop id and head count from the
 * launching intent and lists the dishes. It recomputes item count and amounts on every change and
 * lets the user pick an estimated date, a time and a head count. The listener objects wired in
 * onCreate receive this activity, and the public static accessors expose its private state and
 * updates to outside code. Submission shows a progress dialog, then BackendHttpClient.post sends
 * form parameters plus a JSON list of the dishes, with SubmitOrderResponseHandler taking the
 * reply.
 */
package cn.obtebex.zsms.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.BackendHttpClient;
import cn.obtebex.zsms.Constants;
import cn.obtebex.zsms.LightweightStore;
import cn.obtebex.zsms.R;
import cn.obtebex.zsms.ZsmsApplication;
import cn.obtebex.zsms.adapter.ListFoodsAdapter;
import cn.obtebex.zsms.model.Food;
import cn.obtebex.zsms.model.FoodCount;
import cn.obtebex.zsms.model.FoodOrder;
import cn.obtebex.zsms.model.Location;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ConfirmOrderCancelListener;
import unnamed.ConfirmOrderDateSetListener;
import unnamed.ConfirmOrderDecreaseListener;
import unnamed.ConfirmOrderDatePickerListener;
import unnamed.ConfirmOrderFoodChangeListener;
import unnamed.ConfirmOrderSubmitListener;
import unnamed.ConfirmOrderTimePickerListener;
import unnamed.ConfirmOrderTimeSetListener;
import unnamed.ConfirmOrderUpdateListener;
import unnamed.SubmitOrderResponseHandler;

public class ConfirmOrderActivity extends BaseFragmentActivity {

	public static final String DATEPICKER_TAG = "datepicker";
	public static final String TIMEPICKER_TAG = "timepicker";

	private static final Logger log = LoggerFactory
			.getLogger("zsms");

	private static final DateTimeFormatter dateFormatter = DateTimeFormat
			.forPattern("yyyy-MM-dd");
	private static final DateTimeFormatter timeFormatter = DateTimeFormat
			.forPattern("HH:mm");
	/**
	 * Gives twelve digits, year to minute, for the estimatedtime parameter; 11:30 on the chosen
	 * day ends in 1130.
	 */
	private static final DateTimeFormatter compactFormatter = DateTimeFormat
			.forPattern("yyyyMMddHHmm");

	private TextView totalText;
	private TextView countText;
	private TextView headCountText;
	private TextView dateText;
	private TextView timeText;

	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;

	/**
	 * Keyed by food id; the map taken from the intent is edited in place as dishes change.
	 */
	private HashMap<String, FoodCount> foodCounts;
	private String shopId;

	/**
	 * Stays 1 when the intent has no personNum.
	 */
	private int headCount = 1;
	/**
	 * Derived from foodCounts by updateFood, it counts distinct dishes, not units.
	 */
	private int foodCount;
	/**
	 * The sum of price times count, and the only amount shown on screen.
	 */
	private double totalAmount;
	/**
	 * The sum of discountprice times count, sent with the order but not displayed.
	 */
	private double discountAmount;
	private DateTime estimatedTime;

	public static DateTime getEstimatedTime(ConfirmOrderActivity activity) {
		return activity.estimatedTime;
	}

	public static DateTime setEstimatedTime(ConfirmOrderActivity activity, DateTime estimatedTime) {
		activity.estimatedTime = estimatedTime;
		return estimatedTime;
	}

	public static void updateFood(ConfirmOrderActivity activity, Food food, int count) {
		activity.updateFood(food, count);
	}

	public static Logger getLog() {
		return log;
	}

	public static void refreshDateTime(ConfirmOrderActivity activity) {
		activity.updateDateTime();
	}

	public static HashMap<String, FoodCount> getFoodCounts(ConfirmOrderActivity activity) {
		return activity.foodCounts;
	}

	public static void triggerSubmit(ConfirmOrderActivity activity) {
		activity.submitOrder();
	}

	// returns the count before the increment
	public static int increaseHeadCount(ConfirmOrderActivity activity) {
		return activity.headCount++;
	}

	public static void refreshHeadCount(ConfirmOrderActivity activity) {
		activity.updateHeadCount();
	}

	public static int getHeadCount(ConfirmOrderActivity activity) {
		return activity.headCount;
	}

	// returns the count before the decrement
	public static int decreaseHeadCount(ConfirmOrderActivity activity) {
		return activity.headCount--;
	}

	public static DatePickerDialog getDatePickerDialog(ConfirmOrderActivity activity) {
		return activity.datePickerDialog;
	}

	public static TimePickerDialog getTimePickerDialog(ConfirmOrderActivity activity) {
		return activity.timePickerDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		findViewById(R.id.title_cancel_layout).setOnClickListener(
				new ConfirmOrderCancelListener(this));
		((TextView) findViewById(R.id.title_text))
				.setText(R.string.confirm_order);
		totalText = (TextView) findViewById(R.id.total_text);
		countText = (TextView) findViewById(R.id.count_text);
		// The default is tomorrow at 11:30 local time; seconds and milliseconds keep their current
		// values, but every format used here drops them.
		estimatedTime = DateTime.now().plusDays(1).withHourOfDay(11)
				.withMinuteOfHour(30);
		// The picker takes a zero-based month while Joda counts 1 to 12, so May (5) is passed as
		// 4.
		datePickerDialog = DatePickerDialog.newInstance(
				new ConfirmOrderDateSetListener(this), estimatedTime.getYear(),
				estimatedTime.getMonthOfYear() - 1,
				estimatedTime.getDayOfMonth(), false);
		timePickerDialog = TimePickerDialog.newInstance(
				new ConfirmOrderTimeSetListener(this),
				estimatedTime.getHourOfDay(), estimatedTime.getMinuteOfHour(),
				false, false);
		Bundle extras = getIntent().getExtras();
		foodCounts = (HashMap<String, FoodCount>) extras.get("foodCounts");
		shopId = extras.getString("shopid");
		headCount = extras.getInt("personNum", headCount);
		// Without a food map the screen closes before any other view is wired, since everything
		// below iterates the map.
		if (foodCounts != null) {
			ListFoodsAdapter listFoodsAdapter = new ListFoodsAdapter(
					foodCounts, this, new ConfirmOrderFoodChangeListener(this));
			((ListView) findViewById(R.id.food_listview)).setAdapter(listFoodsAdapter);
		} else {
			finish();
			return;
		}
		findViewById(R.id.order_button)
				.setOnClickListener(new ConfirmOrderSubmitListener(this));
		headCountText = (TextView) findViewById(R.id.head_count_text);
		findViewById(R.id.head_count_add_button).setOnClickListener(
				new ConfirmOrderUpdateListener(this));
		findViewById(R.id.head_count_minus_button).setOnClickListener(
				new ConfirmOrderDecreaseListener(this));
		dateText = (TextView) findViewById(R.id.date_text);
		timeText = (TextView) findViewById(R.id.time_text);
		dateText.setOnClickListener(new ConfirmOrderDatePickerListener(this));
		timeText.setOnClickListener(new ConfirmOrderTimePickerListener(this));
		// A null food only recomputes, which fills the totals for the dishes passed in; these
		// three updates need the text views looked up above.
		updateFood(null, 0);
		updateHeadCount();
		updateDateTime();
	}

	private void updateHeadCount() {
		headCountText.setText(headCount + "");
	}

	private void updateDateTime() {
		dateText.setText(dateFormatter.print(estimatedTime));
		timeText.setText(timeFormatter.print(estimatedTime));
	}

	/**
	 * Applies one change, then recomputes everything from the map: a positive count replaces the
	 * dish's entry, and zero or less removes it. Example: dishes at 12.5 ×2 and 5 ×1 give
	 * foodCount 2 and totalAmount 30, shown as 30 because #.## drops a zero fraction.
	 */
	private void updateFood(Food food, int count) {
		if (food != null) {
			String foodId = food.getFoodid();
			if (count > 0) {
				foodCounts.put(foodId, new FoodCount(foodId, food, count));
			} else {
				foodCounts.remove(foodId);
			}
		}
		foodCount = 0;
		totalAmount = 0;
		discountAmount = 0;
		Set<String> keys = foodCounts.keySet();
		for (String key : keys) {
			FoodCount ordered = foodCounts.get(key);
			foodCount++;
			totalAmount += ordered.getFood().getPrice()
					* ordered.getCount();
			discountAmount += ordered.getFood().getDiscountprice()
					* ordered.getCount();
		}
		totalText.setText("\uffe5"
				+ new DecimalFormat("#.##").format(totalAmount));
		countText.setText(String.format(getString(R.string.total_count_text),
				foodCount));
	}

	private void submitOrder() {
		showProgressDialog(R.string.submiting_order);
		// The dialog is shown first, and nothing in this method cancels it.
		BackendHttpClient.post(buildOrderParams(), buildFoodJson(),
				new SubmitOrderResponseHandler(this));
	}

	/**
	 * ms is sent only when stored. Amounts go as Java double strings, so 30 becomes 30.0. x is the
	 * longitude and y the latitude, and both are left out when the application has no location.
	 */
	private Map<String, String> buildOrderParams() {
		Map<String, String> params = new HashMap<String, String>();
		String ms = LightweightStore.loadString("ms");
		if (ms != null) {
			params.put("ms", ms);
		}
		params.put("method", "order_submit");
		params.put("shopid", shopId);
		params.put("ordertime",
				Constants.DATE_TIME_FORMATTER_FULL_READABLE_TIME
						.print(System.currentTimeMillis()));
		params.put("foodcount", foodCount + "");
		params.put("amount", totalAmount + "");
		params.put("discount_amount", discountAmount + "");
		params.put("headcount", headCount + "");
		params.put("estimatedtime", compactFormatter.print(estimatedTime));
		Location aLocation = ((ZsmsApplication) getApplication())
				.getLocation();
		if (aLocation != null) {
			params.put("x", aLocation.getLocation().getLongitude() + "");
			params.put("y", aLocation.getLocation().getLatitude() + "");
		}
		return params;
	}

	private String buildFoodJson() {
		List<FoodOrder> foodOrders = new ArrayList<FoodOrder>();
		Set<String> keys = foodCounts.keySet();
		for (String key : keys) {
			FoodCount fc = foodCounts.get(key);
			Food f = fc.getFood();
			// Each dish is sent with its discount price as the unit price; the entry order follows
			// HashMap iteration and is not fixed.
			foodOrders.add(new FoodOrder(key, f.getName(), f.getDiscountprice(),
					fc.getCount(), f.getUnitid()));
		}
		return new Gson().toJson(foodOrders);
	}

}
