/*
 * Drives the real screens under Robolectric against BackendStandIn and checks what a user would
 * see: toasts, list rows, started intents and what LightweightStore keeps. Replies arrive
 * asynchronously, so checks on them go through waitUntil. Checks made right after a click test
 * what a screen decides before it sends any request. The helpers read rows through the list
 * adapter: shown keeps only Shop items, which skips the XListView header and footer rows, and row
 * and tap click rows that the adapter builds.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.obtebex.zsms.activity.EditPersonalInfoActivity;
import cn.obtebex.zsms.activity.HomeActivity;
import cn.obtebex.zsms.activity.ListFoodsActivity;
import cn.obtebex.zsms.activity.ListShopsActivity;
import cn.obtebex.zsms.activity.RegisterActivity;
import cn.obtebex.zsms.activity.SearchShopActivity;
import cn.obtebex.zsms.activity.SettingsActivity;
import cn.obtebex.zsms.model.City;
import cn.obtebex.zsms.model.Shop;
import cn.obtebex.zsms.model.User;

import com.baidu.location.LocationClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShopListHandler;
import unnamed.ShopMoreHandler;
import zsms.standin.BackendStandIn;

/** Sign-in, profile, shop list and shop search, against the backend stand-in. */
public class AccountAndShopsTest extends AppTestBase {

    /**
     * The phone used by every sign-in step; BackendStandIn remembers the last code sent to it.
     */
    private static final String PHONE = "13800001234";

    /**
     * Pops the next started intent and checks that it targets type; if nothing was started, the
     * intent is null and the call throws.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the row with getView and passes it to performItemClick, so the list's item click
     * listener runs as it would on a real tap.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Waits because a toast may appear only when a reply arrives; only the latest toast is
     * compared.
     */
    private static void toast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Names of the shops that the list shows. */
    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Shop) {
                names.add(((Shop) list.getAdapter().getItem(i)).getName());
            }
        }
        return names;
    }

    /** Taps the XListView's header row (refresh) or footer row (load more). */
    private static View row(ListView list, boolean footer) {
        // Position 0 is the header and the last position is the footer.
        View row = list.getAdapter().getView(footer ? list.getAdapter().getCount() - 1 : 0, null, list);
        row.performClick();
        return row;
    }

    @Test
    public void signUpWithTheTextedCode() {
        RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        TextView send = screen.findViewById(R.id.auth_btn);
        ((EditText) screen.findViewById(R.id.telephone_edit)).setText(PHONE);
        // Asks for a code; the button then counts down, which the digits-only check detects.
        send.performClick();
        waitUntil("the countdown", () -> send.getText().toString().matches("\\d+"));
        // Moving the main looper 61 seconds ahead runs the countdown out, so the button shows the
        // send text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(screen.getString(R.string.register_send_code), send.getText().toString());
        ((EditText) screen.findViewById(R.id.authcode_edit)).setText(BackendStandIn.lastCodeFor(PHONE));
        // The code typed above is the one BackendStandIn recorded for this phone.
        screen.findViewById(R.id.save_btn).performClick();
        waitUntil("the screen to close", screen::isFinishing);
        // A successful sign-in stores the phone under the ms key.
        assertEquals(PHONE, LightweightStore.loadString("ms"));
    }

    @Test
    public void signUpRefusesBadPhoneBadCodeAndWrongCode() {
        RegisterActivity screen = Robolectric.setupActivity(RegisterActivity.class);
        EditText phone = screen.findViewById(R.id.telephone_edit);
        EditText code = screen.findViewById(R.id.authcode_edit);
        // Seven digits are refused on the spot, so the toast is checked without waiting.
        phone.setText("1380000");
        screen.findViewById(R.id.auth_btn).performClick();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        // Eleven spaces get past that local check; the failure toast comes only after the request,
        // so it is awaited.
        phone.setText("           ");
        screen.findViewById(R.id.auth_btn).performClick();
        toast("获取验证码失败，请稍后再试");
        phone.setText(PHONE);
        // Five digits fail the local code check, again without a request.
        code.setText("12345");
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入有效的验证码", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.auth_btn).performClick();
        waitUntil("a code", () -> BackendStandIn.lastCodeFor(PHONE) != null);
        // Picks a code that must differ from the real one: if the backend sent 000000 the test
        // types 111111, otherwise it types 000000.
        code.setText("000000".equals(BackendStandIn.lastCodeFor(PHONE)) ? "111111" : "000000");
        screen.findViewById(R.id.save_btn).performClick();
        toast("登录失败，请稍后再试");
        // A refused sign-in leaves the screen open and stores nothing.
        assertFalse(screen.isFinishing());
        assertNull(LightweightStore.loadString("ms"));
    }

    @Test
    public void editProfileSavesItAndLogOutForgetsTheUser() {
        signIn(PHONE);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The settings screen fetches and stores the user; the edit screen needs it.
        waitUntil("the user", () -> LightweightStore.loadString("user") != null);
        settings.findViewById(R.id.settings_goto_editprofile).performClick();
        // The edit screen is built from the exact intent that settings started, extras included.
        EditPersonalInfoActivity edit = Robolectric.buildActivity(EditPersonalInfoActivity.class,
                started(settings, EditPersonalInfoActivity.class)).setup().get();
        EditText nickname = edit.findViewById(R.id.nickname);
        assertEquals("食客1234", nickname.getText().toString());
        nickname.setText("小王");
        edit.findViewById(R.id.female).performClick();
        edit.findViewById(R.id.title_save_layout).performClick();
        toast(edit.getString(R.string.submit_personal_info_success));
        // The backend record shows the new nickname, and gender 2 for the female choice.
        assertTrue(askBackend("method", "user_query", "ms", PHONE).contains("\"nickname\":\"小王\",\"gender\":\"2\""));
        assertEquals("小王", LightweightStore.loadJsonObject("user", User.class).getNickname());

        // After the reset the backend refuses the next save, as the fail toast shows.
        BackendStandIn.reset();
        nickname.setText("老王");
        edit.findViewById(R.id.title_save_layout).performClick();
        toast(edit.getString(R.string.submit_personal_info_fail));
        // A failed save leaves the stored user unchanged.
        assertEquals("小王", LightweightStore.loadJsonObject("user", User.class).getNickname());

        // Logout clears both keys and returns to HomeActivity.
        edit.findViewById(R.id.logout).performClick();
        assertNull(LightweightStore.loadString("ms"));
        assertNull(LightweightStore.loadString("user"));
        started(edit, HomeActivity.class);
    }

    @Test
    public void profileOfAnUnknownUserIsNotLoaded() {
        // Stores a phone that the backend does not know.
        LightweightStore.saveString("ms", PHONE);
        Robolectric.setupActivity(SettingsActivity.class);
        toast("获取失败，请重试");
        assertNull(LightweightStore.loadString("user"));
        // With no stored user, the edit screen finishes during setup.
        assertTrue(Robolectric.setupActivity(EditPersonalInfoActivity.class).isFinishing());
    }

    private ListShopsActivity openShopList() {
        // City and dictionary are stored before the activity is built, because setup runs its
        // creation.
        LightweightStore.saveJsonObject("city", new City("北京", "1"));
        LightweightStore.saveString("dic", askBackend("method", "dictionary_query", "cityid", "1"));
        Intent intent = new Intent(ZsmsApplication.getAppContext(), ListShopsActivity.class);
        // This class extra is later passed on to the search screen.
        return Robolectric.buildActivity(ListShopsActivity.class, intent.putExtra("class", "2")).setup().get();
    }

    @Test
    public void shopListFiltersSortsPagesAndOpensAShop() {
        // Gives the location client a position so the list can load and sort by distance.
        LocationClient.setFix(39.9800, 116.3105, "北京");
        ListShopsActivity screen = openShopList();
        ListView list = ListShopsActivity.getXListView(screen);
        // The first page holds five shops.
        waitUntil("the first page", () -> shown(list).size() == 5);
        // The default labels of the three filters, in screen order.
        assertTrue(screenText(screen).contains("默认排序\n全部菜系\n全城"));

        // A tap on the footer loads page two, bringing the total to 7.
        View footer = row(list, true);
        waitUntil("the next page", () -> shown(list).size() == 7);
        // After that load, the footer's first child is hidden.
        assertEquals(View.GONE, ((ViewGroup) footer).getChildAt(0).getVisibility());
        // A tap on the header refreshes, which replaces the rows with page one again.
        row(list, false);
        waitUntil("a refresh", () -> shown(list).size() == 5);

        View sorts = screen.findViewById(R.id.sorttype_list);
        View tastes = screen.findViewById(R.id.taste_list);
        View areas = screen.findViewById(R.id.filter_layout);
        int[] texts = {R.id.sorttype_text, R.id.taste_text, R.id.bizloc_text, R.id.bizloc_text};
        // The dropdown expected open after each click: each label opens its own list and closes
        // the others, and a second click on the location label closes it, leaving none open.
        String[] open = {"sorts", "tastes", "areas", ""};
        for (int i = 0; i < texts.length; i++) {
            screen.findViewById(texts[i]).performClick();
            assertEquals(open[i], (sorts.getVisibility() == View.VISIBLE ? "sorts" : "")
                    + (tastes.getVisibility() == View.VISIBLE ? "tastes" : "")
                    + (areas.getVisibility() == View.VISIBLE ? "areas" : ""));
        }
        screen.findViewById(R.id.sorttype_text).performClick();
        // Row 1 of the sort list puts the nearest shops first.
        tap((ListView) sorts, 1);
        waitUntil("the nearest first", () -> shown(list).toString().startsWith("[川味小厨, 湘里人家,"));
        screen.findViewById(R.id.taste_text).performClick();
        // Row 1 of the taste list narrows the list to the two matching shops.
        tap((ListView) tastes, 1);
        waitUntil("Sichuan shops", () -> "[川味小厨, 蜀香川菜馆]".equals(shown(list).toString()));
        screen.findViewById(R.id.bizloc_text).performClick();
        tap(screen.findViewById(R.id.area_list), 1);
        // Picking an area and then its first location sets the location label and filters the list
        // further.
        tap(screen.findViewById(R.id.bizloc_list), 0);
        assertEquals("国贸", ((TextView) screen.findViewById(R.id.bizloc_text)).getText().toString());
        waitUntil("Sichuan shops at Guomao", () -> "[蜀香川菜馆]".equals(shown(list).toString()));

        // Position 0 is the header, so position 1 is the first shop, id 1002.
        tap(list, 1);
        assertEquals("1002", started(screen, ListFoodsActivity.class).getStringExtra("id"));
        // The title button opens the search box.
        screen.findViewById(R.id.refresh_btn).performClick();
        EditText key = screen.findViewById(R.id.search_edit);
        key.setText("面");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = started(screen, SearchShopActivity.class);
        assertEquals("面", search.getStringExtra("key"));
        // The search intent carries the typed key and the screen's class extra.
        assertEquals("2", search.getStringExtra("class"));
    }

    @Test
    public void shopListWithoutAFixAndWithBadReplies() {
        ListShopsActivity screen = openShopList();
        ListView list = ListShopsActivity.getXListView(screen);
        // Without a location, 11 seconds on the main looper outlast the location wait; the screen
        // gives up with a toast and shows no rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        toast("亲，无法获取您的当前位置");
        assertEquals(0, shown(list).size());
        // A manual refresh still loads page one without a location.
        row(list, false);
        waitUntil("the first page", () -> shown(list).size() == 5);

        // The handlers are fed bad bodies directly: a non-JSON page, then a reply whose result is
        // false.
        new ShopListHandler(screen).onSuccess(200, null, "<html>");
        toast("获取失败，请稍后重试");
        new ShopMoreHandler(screen).onSuccess(200, null, "{\"resp\":{\"result\":\"false\",\"err\":\"400\"}}");
        toast("获取更多食家失败，请重试");
        // Neither bad reply touches the rows, and paging still works afterwards.
        assertEquals(5, shown(list).size());
        row(list, true);
        waitUntil("the next page", () -> shown(list).size() == 7);
    }

    @Test
    public void searchShowsMatchingShopsAndOpensOne() {
        LightweightStore.saveJsonObject("city", new City("北京", "1"));
        Intent intent = new Intent(ZsmsApplication.getAppContext(), SearchShopActivity.class);
        SearchShopActivity screen = Robolectric.buildActivity(SearchShopActivity.class,
                intent.putExtra("key", "川").putExtra("class", "2")).setup().get();
        ListView results = screen.findViewById(R.id.resultlist);
        // The results list gets an adapter only when the first reply arrives.
        waitUntil("results", () -> results.getAdapter() != null);
        // This list has no header, so shown sees the shops in the backend's order.
        assertEquals("[蜀香川菜馆, 川味小厨]", shown(results).toString());
        assertTrue(screenText(screen).contains("蜀香川菜馆"));

        // The title button reopens the search box with the current key.
        screen.findViewById(R.id.refresh_btn).performClick();
        EditText key = screen.findViewById(R.id.search_edit);
        assertEquals("川", key.getText().toString());
        screen.findViewById(R.id.clear_btn).performClick();
        assertEquals("", key.getText().toString());
        key.setText("面");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching hides the search box, and the title button then shows the new key.
        assertEquals(View.GONE, screen.findViewById(R.id.top_layout_search).getVisibility());
        waitUntil("noodle shops", () -> "[老北京炸酱面馆]".equals(shown(results).toString()));
        assertEquals("面", ((TextView) screen.findViewById(R.id.refresh_btn)).getText().toString());
        // Position 0 is the first shop here, because this list has no header row.
        tap(results, 0);
        Intent shop = started(screen, ListFoodsActivity.class);
        assertEquals("1001", shop.getStringExtra("id"));
        // The shop's id and phone are both passed to the food list.
        assertEquals("010-65120001", shop.getStringExtra("phone"));

        key.setText("不存在的店");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match empties the list without any error.
        waitUntil("no shops", () -> results.getAdapter().getCount() == 0);
        // A blank key ends in the search failure toast.
        key.setText("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("搜索失败，请稍后重试");
    }
}
