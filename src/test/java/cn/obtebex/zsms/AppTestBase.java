/*
 * Shared base for the Robolectric tests. Before each test it starts and resets StandIns and clears
 * the location fix, then offers helpers the subclasses combine. Tests drive activities on the main
 * looper and call waitUntil to pump that looper until backend replies have had their effect.
 * nextStarted and screenText read what a screen started and shows, callBackend builds gateway URLs
 * from key/value pairs, and signIn chains two backend calls to leave a signed-in phone in
 * LightweightStore.
 */
package cn.obtebex.zsms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zsms.standin.BackendStandIn;
import zsms.standin.StandIns;

/**
 * Runs each test against fresh backend and pay-gateway stand-ins, with no location fix set.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startStandIns() {
        // Order matters: reset acts on StandIns that are already running, so every test begins
        // from the same backend state whatever ran before it in the JVM.
        StandIns.start();
        StandIns.reset();
        // Tests that need a position call LocationClient.setFix themselves; all others see no fix.
        LocationClient.clearFix();
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Ten-second deadline from the first check; a condition that already holds returns after a
        // single idle, with no sleep.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is what ends the loop on timeout.
                fail("timed out waiting for " + what);
            }
            // Each round runs the tasks queued on the main looper, so callbacks posted there by a
            // reply can make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the loop still runs until
                // the condition holds or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs whatever the step that made the condition true queued behind it, such
        // as a toast or a list update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity that the activity started; null if none. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Assumes the intent names a component; an implicit intent would have none.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Every visible text of the activity, one line each: what a person sees. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, Buttons and EditTexts included since they extend TextView, add no blank
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        // Depth-first in child order, so a parent's text comes before its children's.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** The backend's reply to GET ?k1=v1&k2=v2..., asked over HTTP as the app would. */
    public static String askBackend(String... keysAndValues) {
        return callBackend(null, keysAndValues);
    }

    /** The backend's reply to POST ?k1=v1&k2=v2... with the JSON as the body (order_submit). */
    public static String postToBackend(String json, String... keysAndValues) {
        return callBackend(json, keysAndValues);
    }

    private static String callBackend(String json, String... keysAndValues) {
        StringBuilder url = new StringBuilder(
                RuntimeEnvironment.getApplication().getString(R.string.gateway_url));
        try {
            // Reads pairs two at a time; an odd count throws ArrayIndexOutOfBoundsException. For
            // ("method","order_detail","ms","13800000001") the URL becomes gateway_url followed by
            // ?method=order_detail&ms=13800000001. Only values are URL-encoded; keys go in as they
            // stand.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                url.append(i == 0 ? "?" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString())
                    .openConnection();
            if (json != null) {
                // Asking for output turns HttpURLConnection's request into a POST, and the body is
                // written before the reply is read.
                connection.setDoOutput(true);
                connection.getOutputStream().write(json.getBytes("UTF-8"));
            }
            // The \A delimiter makes the whole stream a single token; an empty body would make
            // next throw NoSuchElementException. On an HTTP error status getInputStream throws
            // IOException, rethrown below as unchecked.
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Signs the phone up with the backend (authcode_get, the code its SMS shows, user_register)
     * and stores "ms" as RegisterResponseHandler does after a sign-up.
     */
    public static void signIn(String phone) {
        // The reply is ignored; the code is read back from BackendStandIn.lastCodeFor instead.
        askBackend("method", "authcode_get", "ms", phone);
        String reply = askBackend("method", "user_register", "ms", phone,
                "authcode", BackendStandIn.lastCodeFor(phone));
        // Success is recognised only by the quoted string "true" appearing somewhere in the reply.
        if (!reply.contains("\"true\"")) {
            fail("sign-up refused: " + reply);
        }
        // Later requests in these tests depend on "ms": removing it makes the backend refuse them,
        // and storing it again lets them through.
        LightweightStore.saveString("ms", phone);
    }
}
