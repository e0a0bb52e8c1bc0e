// Stands in for the zsms backend (a server that can't be had), at /api of the StandIns server.
// Every call is GET /api?method=...&k=v... (order_submit: POST, the foods as JSON in the UTF-8 body)
// and every reply is JSON with "resp": {"result": "true"|"false", "err": code} beside the fields
// that the app's model classes (cn.obtebex.zsms.model) read. The cities, dictionaries, ads and
// shops with their menus come from seed.json next to this file; users, codes and orders are kept
// in memory. The first entry of the city's bizlocs and of the tastes stands for "all", as the app
// takes each list's first entry as its default filter. Pages are 0-based, PAGE_SIZE entries each;
// maxpage is the number of pages. err codes: "0" done, "400" missing or bad parameter, "401" the
// order's status is not oldstatus (the reply carries the current status), "403" not signed in or
// wrong code, "404" no such city, ad, shop, category, order or method, "409" the order's status
// can't move to the one asked for.
// Host side (what an SMS or the shop would do): lastCodeFor(phone), setOrderStatus(orderId,
// status), lastOrderIdFor(phone), reset().
package zsms.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendStandIn implements HttpHandler {

	static final int PAGE_SIZE = 5;

	private static final List<String> OPEN = Arrays.asList("100", "200", "300", "400");
	private static final List<String> CLOSED = Arrays.asList("101", "201", "500");

	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private static final Seed seed = loadSeed();
	private static final Random random = new Random();

	private static final Map<String, UserRecord> users = new HashMap<String, UserRecord>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Map<String, String> sentCodes = new HashMap<String, String>();
	private static final Map<String, OrderRecord> orders = new LinkedHashMap<String, OrderRecord>();
	private static int userCount;
	private static int orderCount;

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = StandIns.query(exchange.getRequestURI().getRawQuery());
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		Map<String, Object> reply;
		synchronized (BackendStandIn.class) {
			reply = answer(params, body);
		}
		StandIns.send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	// ---- host side ----

	/** The last code sent to this phone by authcode_get, as the SMS would show it; null if none. */
	public static synchronized String lastCodeFor(String phone) {
		return sentCodes.get(phone);
	}

	/** Moves an order on as the shop would (e.g. "200" confirmed, "400" ready); false if no such order. */
	public static synchronized boolean setOrderStatus(String orderId, String status) {
		OrderRecord order = orders.get(orderId);
		if (order == null) {
			return false;
		}
		order.status = status;
		return true;
	}

	/** The id of the last order that this phone's user submitted; null if none. */
	public static synchronized String lastOrderIdFor(String phone) {
		String last = null;
		for (OrderRecord order : orders.values()) {
			if (order.phone.equals(phone)) {
				last = order.orderid;
			}
		}
		return last;
	}

	/** Forgets all users, codes and orders. */
	public static synchronized void reset() {
		users.clear();
		codes.clear();
		sentCodes.clear();
		orders.clear();
		userCount = 0;
		orderCount = 0;
	}

	/** The pay gateway's notice that an order was paid: payflag 1, and a confirmed order is paid. */
	static synchronized void paid(String orderId) {
		OrderRecord order = orders.get(orderId);
		if (order != null) {
			order.payflag = 1;
			if ("200".equals(order.status)) {
				order.status = "300";
			}
		}
	}

	// ---- methods ----

	private static Map<String, Object> answer(Map<String, String> p, String body) {
		String method = String.valueOf(p.get("method"));
		switch (method) {
		case "revision_query":
			return revisionQuery();
		case "dictionary_query":
			return dictionaryQuery(p);
		case "ad_list":
			return adList(p);
		case "ad_detail":
			return adDetail(p);
		case "authcode_get":
			return authcodeGet(p);
		case "user_register":
			return userRegister(p);
		case "user_query":
			return userQuery(p);
		case "user_set":
			return userSet(p);
		case "shop_show":
			return shopShow(p);
		case "shop_find":
			return shopFind(p);
		case "merchant_menu":
			return merchantMenu(p);
		case "order_submit":
			return orderSubmit(p, body);
		case "order_history":
			return orderHistory(p);
		case "order_detail":
			return orderDetail(p);
		case "change_order_status":
			return changeOrderStatus(p);
		default:
			return fail("404");
		}
	}

	private static Map<String, Object> revisionQuery() {
		List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
		for (SeedCity city : seed.cities) {
			cities.add(map("name", city.name, "id", city.id));
		}
		Map<String, Object> r = ok();
		r.put("revinfo", seed.revinfo);
		r.put("citylist", cities);
		return r;
	}

	private static Map<String, Object> dictionaryQuery(Map<String, String> p) {
		SeedCity city = city(p.get("cityid"));
		if (city == null) {
			return fail("404");
		}
		Map<String, Object> r = ok();
		r.put("bizlocs", city.bizlocs);
		r.put("tastes", seed.tastes);
		r.put("sorttypes", seed.sorttypes);
		return r;
	}

	private static Map<String, Object> adList(Map<String, String> p) {
		SeedCity city = city(p.get("cityid"));
		if (city == null) {
			return fail("404");
		}
		List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
		for (SeedAd ad : city.ads) {
			ads.add(map("adurl", StandIns.root() + "/img/ad_" + ad.adid + ".png", "adid", ad.adid));
		}
		Map<String, Object> r = ok();
		r.put("ads", ads);
		return r;
	}

	private static Map<String, Object> adDetail(Map<String, String> p) {
		for (SeedCity city : seed.cities) {
			for (SeedAd ad : city.ads) {
				if (ad.adid.equals(p.get("adid"))) {
					Map<String, Object> r = ok();
					r.put("addetail", map("adtitle", ad.title, "adtxt", ad.text));
					return r;
				}
			}
		}
		return fail("404");
	}

	private static Map<String, Object> authcodeGet(Map<String, String> p) {
		String phone = p.get("ms");
		if (blank(phone)) {
			return fail("400");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		sentCodes.put(phone, code);
		return ok();
	}

	private static Map<String, Object> userRegister(Map<String, String> p) {
		String phone = p.get("ms");
		String code = codes.get(phone);
		if (code == null || !code.equals(p.get("authcode"))) {
			return fail("403");
		}
		codes.remove(phone);
		if (!users.containsKey(phone)) {
			UserRecord user = new UserRecord();
			user.userid = String.valueOf(10000 + ++userCount);
			user.nickname = "食客" + phone.substring(Math.max(0, phone.length() - 4));
			user.gender = "0";
			users.put(phone, user);
		}
		return ok();
	}

	private static Map<String, Object> userQuery(Map<String, String> p) {
		UserRecord user = users.get(p.get("ms"));
		if (user == null) {
			return fail("403");
		}
		Map<String, Object> r = ok();
		r.put("user", user);
		return r;
	}

	private static Map<String, Object> userSet(Map<String, String> p) {
		UserRecord user = users.get(p.get("ms"));
		if (user == null) {
			return fail("403");
		}
		if (p.get("nickname") != null) {
			user.nickname = p.get("nickname");
		}
		if (p.get("gender") != null) {
			user.gender = p.get("gender");
		}
		return ok();
	}

	private static Map<String, Object> shopShow(Map<String, String> p) {
		String bizloc = p.get("bizloc");
		String taste = p.get("taste");
		String shopClass = p.get("class");
		SeedCity bizlocCity = null;
		if (!blank(bizloc)) {
			for (SeedCity city : seed.cities) {
				for (SeedBizloc b : city.bizlocs) {
					if (b.id.equals(bizloc)) {
						bizlocCity = city;
					}
				}
			}
		}
		boolean allTastes = blank(taste) || seed.tastes.get(0).id.equals(taste);
		Double[] from = coordinates(p);
		List<SeedShop> found = new ArrayList<SeedShop>();
		for (SeedShop shop : seed.shops) {
			if (!blank(bizloc)) {
				if (bizlocCity == null || !bizlocCity.id.equals(shop.cityid)) {
					continue;
				}
				if (!bizlocCity.bizlocs.get(0).id.equals(bizloc) && !bizloc.equals(shop.bizloc)) {
					continue;
				}
			}
			if (!allTastes && !taste.equals(shop.taste)) {
				continue;
			}
			if (!blank(shopClass) && !shopClass.equals(shop.shopClass)) {
				continue;
			}
			found.add(shop);
		}
		sort(found, p.get("sorttype"), from);
		int page = intParam(p, "page", 0);
		List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		for (SeedShop shop : page(found, page)) {
			shops.add(shopJson(shop, from));
		}
		Map<String, Object> r = ok();
		r.put("maxpage", maxpage(found.size()));
		r.put("shops", shops);
		return r;
	}

	private static Map<String, Object> shopFind(Map<String, String> p) {
		String key = p.get("key");
		if (key != null && key.length() >= 2 && key.startsWith("\"") && key.endsWith("\"")) {
			key = key.substring(1, key.length() - 1);
		}
		if (blank(key)) {
			return fail("400");
		}
		key = key.trim();
		String cityId = p.get("cityid");
		String shopClass = p.get("class");
		Double[] from = coordinates(p);
		List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
		for (SeedShop shop : seed.shops) {
			if (shop.name.contains(key) && (blank(cityId) || cityId.equals(shop.cityid))
					&& (blank(shopClass) || shopClass.equals(shop.shopClass))) {
				shops.add(shopJson(shop, from));
			}
		}
		Map<String, Object> r = ok();
		r.put("shops", shops);
		return r;
	}

	private static Map<String, Object> merchantMenu(Map<String, String> p) {
		SeedShop shop = shop(p.get("shopid"));
		if (shop == null || shop.cats.isEmpty()) {
			return fail("404");
		}
		String catId = blank(p.get("catid")) ? shop.cats.get(0).id : p.get("catid");
		SeedCat cat = null;
		List<Map<String, Object>> cats = new ArrayList<Map<String, Object>>();
		for (SeedCat c : shop.cats) {
			cats.add(map("name", c.name, "id", c.id));
			if (c.id.equals(catId)) {
				cat = c;
			}
		}
		if (cat == null) {
			return fail("404");
		}
		List<Map<String, Object>> foods = new ArrayList<Map<String, Object>>();
		for (SeedFood food : page(cat.foods, intParam(p, "page", 0))) {
			foods.add(foodJson(shop, food));
		}
		Map<String, Object> r = ok();
		r.put("cats", cats);
		r.put("catid", cat.id);
		r.put("shopname", shop.name);
		r.put("maxpage", maxpage(cat.foods.size()));
		r.put("foods", foods);
		return r;
	}

	private static Map<String, Object> orderSubmit(Map<String, String> p, String body) {
		String phone = p.get("ms");
		if (phone == null || !users.containsKey(phone)) {
			return fail("403");
		}
		SeedShop shop = shop(p.get("shopid"));
		if (shop == null) {
			return fail("404");
		}
		FoodItem[] sent;
		try {
			sent = gson.fromJson(body, FoodItem[].class);
		} catch (JsonParseException e) {
			return fail("400");
		}
		if (sent == null || sent.length == 0) {
			return fail("400");
		}
		List<FoodItem> items = new ArrayList<FoodItem>();
		long amountCents = 0;
		for (FoodItem s : sent) {
			SeedFood food = food(shop, s.foodid);
			if (food == null || s.count <= 0) {
				return fail("400");
			}
			FoodItem item = new FoodItem();
			item.foodid = food.foodid;
			item.name = food.name;
			item.price = discountCents(shop, food) / 100.0;
			item.count = s.count;
			item.unitid = food.unitid;
			item.unit = food.unit;
			items.add(item);
			amountCents += cents(food.price) * s.count;
		}
		int shopOrders = 0;
		for (OrderRecord o : orders.values()) {
			if (o.shopid.equals(shop.shopid)) {
				shopOrders++;
			}
		}
		OrderRecord order = new OrderRecord();
		order.orderid = String.format("%06d", ++orderCount) + System.currentTimeMillis();
		order.ordertime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		order.shopid = shop.shopid;
		order.name = shop.name;
		order.icon = StandIns.root() + "/img/shop_" + shop.shopid + ".png";
		order.location = shop.address;
		order.taste = tasteName(shop.taste);
		order.amount = amountCents / 100.0;
		order.cpp = shop.cpp;
		order.status = "100";
		order.foodcount = items.size();
		order.stars = shop.stars;
		order.xsn = shop.shopid + String.format("%04d", shopOrders + 1);
		order.headcount = intParam(p, "headcount", 1);
		order.payflag = 0;
		order.paycap = shop.paycap;
		order.estimatedtime = p.get("estimatedtime");
		order.phone = phone;
		order.fooditems = items;
		orders.put(order.orderid, order);
		Map<String, Object> r = ok();
		r.put("receipt", map("shopid", order.shopid, "orderid", order.orderid, "ordertime", order.ordertime,
				"xsn", order.xsn, "amount", String.format("%.2f", order.amount)));
		return r;
	}

	private static Map<String, Object> orderHistory(Map<String, String> p) {
		String phone = p.get("ms");
		if (phone == null || !users.containsKey(phone)) {
			return fail("403");
		}
		List<String> statuses;
		if ("1".equals(p.get("type"))) {
			statuses = OPEN;
		} else if ("0".equals(p.get("type"))) {
			statuses = CLOSED;
		} else {
			return fail("400");
		}
		List<OrderRecord> found = new ArrayList<OrderRecord>();
		for (OrderRecord order : orders.values()) {
			if (order.phone.equals(phone) && statuses.contains(order.status)) {
				found.add(0, order);
			}
		}
		Map<String, Object> r = ok();
		r.put("orders", page(found, intParam(p, "page", 0)));
		r.put("maxpage", maxpage(found.size()));
		return r;
	}

	private static Map<String, Object> orderDetail(Map<String, String> p) {
		OrderRecord order = ownOrder(p);
		if (order == null) {
			return fail(users.containsKey(p.get("ms")) ? "404" : "403");
		}
		Map<String, Object> r = ok();
		r.put("fooditems", order.fooditems);
		r.put("status", order.status);
		return r;
	}

	private static Map<String, Object> changeOrderStatus(Map<String, String> p) {
		OrderRecord order = ownOrder(p);
		if (order == null) {
			return fail(users.containsKey(p.get("ms")) ? "404" : "403");
		}
		Map<String, Object> r;
		String to = p.get("status");
		if (!order.status.equals(p.get("oldstatus"))) {
			r = fail("401");
		} else if ("101".equals(to) && ("100".equals(order.status) || "200".equals(order.status))
				|| "500".equals(to) && "400".equals(order.status)) {
			order.status = to;
			r = ok();
		} else {
			r = fail("409");
		}
		r.put("status", order.status);
		return r;
	}

	// ---- helpers ----

	private static Map<String, Object> ok() {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("resp", map("result", "true", "err", "0"));
		return r;
	}

	private static Map<String, Object> fail(String err) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("resp", map("result", "false", "err", err));
		return r;
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	private static Map<String, Object> shopJson(SeedShop shop, Double[] from) {
		return map("shopid", shop.shopid, "name", shop.name,
				"icon", StandIns.root() + "/img/shop_" + shop.shopid + ".png",
				"bizloc", bizlocName(shop), "taste", tasteName(shop.taste), "x", shop.x, "y", shop.y,
				"stars", shop.stars, "cpp", shop.cpp, "distance", (int) Math.round(distance(shop, from)),
				"discount", shop.discount, "phone", shop.phone);
	}

	private static Map<String, Object> foodJson(SeedShop shop, SeedFood food) {
		return map("foodid", food.foodid, "name", food.name,
				"icon", StandIns.root() + "/img/food_" + food.foodid + ".png",
				"price", cents(food.price) / 100.0, "discount", discount(shop, food),
				"discountprice", discountCents(shop, food) / 100.0, "stars", food.stars,
				"status", food.status, "saled", food.saled, "unitid", food.unitid, "unit", food.unit);
	}

	private static long cents(double yuan) {
		return Math.round(yuan * 100);
	}

	private static double discount(SeedShop shop, SeedFood food) {
		return food.discount != null ? food.discount : shop.discount;
	}

	private static long discountCents(SeedShop shop, SeedFood food) {
		return Math.round(cents(food.price) * discount(shop, food));
	}

	private static SeedCity city(String id) {
		for (SeedCity city : seed.cities) {
			if (city.id.equals(id)) {
				return city;
			}
		}
		return null;
	}

	private static SeedShop shop(String id) {
		for (SeedShop shop : seed.shops) {
			if (shop.shopid.equals(id)) {
				return shop;
			}
		}
		return null;
	}

	private static SeedFood food(SeedShop shop, String foodId) {
		for (SeedCat cat : shop.cats) {
			for (SeedFood food : cat.foods) {
				if (food.foodid.equals(foodId)) {
					return food;
				}
			}
		}
		return null;
	}

	private static OrderRecord ownOrder(Map<String, String> p) {
		OrderRecord order = orders.get(p.get("orderid"));
		return order != null && order.phone.equals(p.get("ms")) ? order : null;
	}

	private static String bizlocName(SeedShop shop) {
		for (SeedBizloc b : city(shop.cityid).bizlocs) {
			if (b.id.equals(shop.bizloc)) {
				return b.bizloc;
			}
		}
		return null;
	}

	private static String tasteName(String id) {
		for (IdName taste : seed.tastes) {
			if (taste.id.equals(id)) {
				return taste.name;
			}
		}
		return null;
	}

	/** longitude (x) and latitude (y) of the caller, or null when not sent. */
	private static Double[] coordinates(Map<String, String> p) {
		try {
			return new Double[] { Double.valueOf(p.get("x")), Double.valueOf(p.get("y")) };
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Metres from the caller to the shop; 0 when the caller sent no position. */
	private static double distance(SeedShop shop, Double[] from) {
		if (from == null) {
			return 0;
		}
		double lat1 = Math.toRadians(from[1]);
		double lat2 = Math.toRadians(Double.parseDouble(shop.y));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(Double.parseDouble(shop.x) - from[0]);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Sort types: "1" nearest first, "2" most stars first, "3" lowest cost per person first; else seed order. */
	private static void sort(List<SeedShop> shops, String sorttype, final Double[] from) {
		Comparator<SeedShop> order = null;
		if ("1".equals(sorttype) && from != null) {
			order = (a, b) -> Double.compare(distance(a, from), distance(b, from));
		} else if ("2".equals(sorttype)) {
			order = (a, b) -> b.stars - a.stars;
		} else if ("3".equals(sorttype)) {
			order = (a, b) -> a.cpp - b.cpp;
		}
		if (order != null) {
			Collections.sort(shops, order);
		}
	}

	private static <T> List<T> page(List<T> all, int page) {
		int from = page * PAGE_SIZE;
		if (page < 0 || from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	private static int maxpage(int count) {
		return (count + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	private static int intParam(Map<String, String> p, String name, int otherwise) {
		try {
			return Integer.parseInt(p.get(name));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static Seed loadSeed() {
		InputStream in = BackendStandIn.class.getResourceAsStream("seed.json");
		if (in == null) {
			throw new IllegalStateException("zsms/standin/seed.json is not on the class path");
		}
		try {
			return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// read already
			}
		}
	}

	// ---- seed and records; fields named as the JSON keys ----

	static class Seed {
		Map<String, String> revinfo;
		List<IdName> tastes;
		List<IdName> sorttypes;
		List<SeedCity> cities;
		List<SeedShop> shops;
	}

	static class IdName {
		String id;
		String name;
	}

	static class SeedCity {
		String id;
		String name;
		List<SeedBizloc> bizlocs;
		List<SeedAd> ads;
	}

	static class SeedBizloc {
		String id;
		String area;
		String bizloc;
	}

	static class SeedAd {
		String adid;
		String title;
		String text;
	}

	static class SeedShop {
		String shopid;
		String cityid;
		@SerializedName("class")
		String shopClass;
		String name;
		String phone;
		String address;
		String x;
		String y;
		int cpp;
		int stars;
		double discount = 1.0;
		String taste;
		String bizloc;
		int paycap;
		List<SeedCat> cats;
	}

	static class SeedCat {
		String id;
		String name;
		List<SeedFood> foods;
	}

	static class SeedFood {
		String foodid;
		String name;
		double price;
		/** the shop's discount when absent */
		Double discount;
		int stars;
		/** 1 on sale */
		int status = 1;
		int saled;
		String unitid;
		String unit;
	}

	static class UserRecord {
		String userid;
		String nickname;
		String userimg;
		String gender;
	}

	static class FoodItem {
		String foodid;
		String name;
		double price;
		int count;
		String unitid;
		String unit;
	}

	static class OrderRecord {
		String orderid;
		String ordertime;
		String shopid;
		String name;
		String icon;
		String location;
		String taste;
		double amount;
		double cpp;
		String status;
		int foodcount;
		int stars;
		String xsn;
		int headcount;
		int payflag;
		int paycap;
		String estimatedtime;
		transient String phone;
		transient List<FoodItem> fooditems;
	}
}
