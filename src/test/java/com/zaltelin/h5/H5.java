/*
 * Helpers shared by the H5 tests. They set up a city home menu of H5 pages and start the app, log
 * in, tap a menu entry, and call both bridge kinds as a page would, reading back the answers the
 * app sends into the WebView. JSWebView answers by loading a javascript: URL, while BridgeWebView
 * answers by evaluating a _handleResponse call, so each kind has its own answer reader. The
 * remaining helpers talk HTTP to the local server as the page's script would and read the intents
 * activities started, consuming Robolectric's started-activity queues as they go.
 */
package com.zaltelin.h5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.rallenex.jsbridge.BridgeWebView;
import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.web.JSWebView;

import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import billing.PayAppActivity;
import server.World;

/** What the H5 tests do as a user and as the page: open a home menu page, call the bridges, talk to the server as the page's script. */
public class H5 {

    /**
     * The local server's address; menu entries, expected URLs and http requests are all built on
     * it.
     */
    public static final String BASE = "http://127.0.0.1:18080/";

    /** A first start with the city's home menu holding the server's H5 page entries (title, path under h5/). */
    public static MainActivity start(AppDriver driver, String... menus) throws Exception {
        World.City city = driver.server.world.addCity("371700", "菏泽", "371702");
        city.navigator_enabled = true;
        // menus holds pairs of title then path, so ("洗车", "wash_car") adds one entry pointing at
        // BASE + "h5/wash_car"; an odd count throws at menus[i + 1].
        for (int i = 0; i < menus.length; i += 2) {
            driver.server.world.home.addMenu(menus[i], BASE + "h5/" + menus[i + 1], "h5", "0");
        }
        // This is the fix the bridge tests later expect getLocation to answer.
        AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
        MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
        // Waits up to 10 s until the home grid holds one item per pair.
        assertTrue(AppDriver.idleUntil(() -> main.homeLayout.menuItems.size() == menus.length / 2, 10000));
        return main;
    }

    /** Logs in through the app's login screen, opened from Me. */
    public static void logIn(AppDriver driver, MainActivity main, String mobile) throws Exception {
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), mobile);
        // Returns to the home tab so that tapMenu acts on the home menu.
        main.homeRadioButton.performClick();
    }

    /** Taps the home menu entry at the position. */
    public static void tapMenu(MainActivity main, int position) throws InterruptedException {
        // The position is passed both as the position and as the row id.
        main.homeLayout.binding.menuGrid.performItemClick(null, position, position);
        AppDriver.idle(50);
    }

    /** The page calls window.zaltelin.exec(method, params) naming callback; returns what its callback gets. */
    public static String exec(JSWebView view, String method, String params, String callback) throws Exception {
        ((JSWebView.JsBridge) shadowOf(view).getJavascriptInterface("zaltelin")).exec(method, params);
        return answer(view, callback);
    }

    /** What the page function gets by the app's last callJs, once it calls that function (null if not in 5 s). */
    public static String answer(WebView view, String function) throws Exception {
        String call = "javascript:" + function + "(";
        // Only the last loaded URL is polled, so an answer that a later load replaces within the
        // wait is missed.
        if (!AppDriver.idleUntil(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith(call), 5000)) {
            return null;
        }
        String url = shadowOf(view).getLastLoadedUrl();
        // The result is the text between "javascript:name(" and the final ")", so
        // javascript:u1({"is_login":false}) gives {"is_login":false}.
        return url.substring(call.length(), url.length() - 1);
    }

    /** The page's JsBridge calls callHandler(name, data, callback); returns what the callback gets (null if nothing in 3 s). */
    public static String call(BridgeWebView view, String name, String data, String id) throws Exception {
        ((BridgeWebView.NativeBridge) shadowOf(view).getJavascriptInterface(BridgeWebView.NATIVE_NAME)).call(name, data, id);
        return answer(view, id);
    }

    /** The answer the bridge gave to the page's callback id, as the callback gets it ("none" if none came in 3 s). */
    public static String answer(BridgeWebView view, String id) throws Exception {
        String head = "window.WebViewJavascriptBridge._handleResponse(\"" + id + "\",";
        if (!AppDriver.idleUntil(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith(head), 3000)) {
            return "none";
        }
        String js = shadowOf(view).getLastEvaluatedJavascript();
        // The evaluated script ends in ");", so cutting the head and the last two characters
        // leaves the value. Wrapping it in a JSON array parses it as a string, number, object or
        // null alike, and a JSON null comes back as the text "null".
        return String.valueOf(new org.json.JSONArray("[" + js.substring(head.length(), js.length() - 2) + "]").opt(0));
    }

    /** The device gets the WeChat and Alipay apps (the billing stand-in answers their pay links). */
    public static void installPayApps() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("weixin");
        // One filter covers both weixin and alipays VIEW links with the default category.
        filter.addDataScheme("alipays");
        ComponentName app = new ComponentName(AppDriver.app(), PayAppActivity.class);
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(app);
        // Registering the filter on PayAppActivity makes those links resolve to it.
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A request of the page's script; returns the body (the error body when refused). */
    public static String http(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Status 400 and above reads the error stream, so a refusal returns its body instead of
        // throwing.
        boolean ok = c.getResponseCode() < 400;
        return new String((ok ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The next screen the activity (or the app) started, or null. */
    public static Intent started(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The application's queue is checked when the activity's is empty, to catch screens
        // started from a non-activity context.
        return intent != null ? intent : shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    /** The last screen started with the action (any when null) among those not yet looked at, or null. */
    public static Intent lastStarted(android.app.Activity from, String action) {
        Intent last = null;
        // Drains the whole queue and keeps the last matching intent; intents that do not match are
        // consumed too.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            last = action == null || action.equals(next.getAction()) ? next : last;
        }
        return last;
    }

    /** The next screen the activity started for the request code (waits up to 5 s; null if none). */
    public static ShadowActivity.IntentForResult startedForResult(android.app.Activity from, int requestCode) throws Exception {
        // A one-slot array lets the lambda hand back what it found.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppDriver.idleUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Intents started with other request codes are consumed and dropped while waiting.
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.requestCode == requestCode) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000);
        return found[0];
    }

    public static String lastUrl(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }
}
