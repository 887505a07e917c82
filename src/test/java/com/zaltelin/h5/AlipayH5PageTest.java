/*
 * Follows an order paid through the Alipay H5 cashier. A page with one service is added, the user
 * logs in and opens it, and the order is created over HTTP as the page's script would. The page's
 * pay call then makes JSWebViewActivity start H5PayDemoActivity for request code 1. The cashier's
 * WebViewClient is driven directly with the alipays link scraped from the cashier HTML, first with
 * no app able to open it and then with PayAppActivity registered for the scheme. Ordinary web
 * links, other schemes, back navigation and a cashier started without a URL are checked last.
 */
package com.zaltelin.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.H5PayDemoActivity;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.web.JSWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import billing.PayAppActivity;
import server.World;

/** Job 4: H5PayDemoActivity shows the Alipay H5 cashier of a page's order and hands its Alipay links to the Alipay app (the billing stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AlipayH5PageTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void cashierPageHandsAlipayLinksToTheApp() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        world.h5.addPage("store_maintain", "商家养护");
        String serviceId = world.h5.addService("store_maintain", "打蜡", 80).service_id;
        MainActivity main = H5.start(driver, "商家养护", "store_maintain");
        H5.logIn(driver, main, "13800000001");
        // The login created the only user in the world, so the first value is that user.
        World.User me = world.users.values().iterator().next();
        H5.tapMenu(main, 0);
        JSWebViewActivity page = AppDriver.openStarted(main, JSWebViewActivity.class);

        // the page pays its order by the Alipay H5 cashier: it opens in H5PayDemoActivity
        JSONObject order = new JSONObject(H5.http("POST", "h5/orders", me.access_token, "service_id=" + serviceId + "&pay_type=alipay_h5"));
        String cashierUrl = H5.BASE + "h5/alipay/" + order.getString("order_id");
        // pay_info is the cashier URL built from the order id, and that URL is what the cashier
        // screen loads.
        assertEquals(cashierUrl, order.getString("pay_info"));
        ((JSWebView.JsBridge) shadowOf(page.webView).getJavascriptInterface("zaltelin")).exec("pay", order.toString());
        ShadowActivity.IntentForResult started = H5.startedForResult(page, 1);
        assertEquals(H5PayDemoActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built from the intent started for result, so the cashier receives the same extras.
        H5PayDemoActivity cashier = Robolectric.buildActivity(H5PayDemoActivity.class, started.intent).setup().get();
        assertEquals(cashierUrl, H5.lastUrl(cashier.webView));
        String html = H5.http("GET", "h5/alipay/" + order.getString("order_id"), null, null);
        assertTrue(html.contains("¥80.00"));
        Matcher link = Pattern.compile("href=\"(alipays://[^\"]+)\"").matcher(html);
        assertTrue(link.find());
        WebViewClient client = shadowOf(cashier.webView).getWebViewClient();

        // no Alipay app: the offer to install it
        shadowOf(AppDriver.app()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(cashier.webView, link.group(1)));
        shadowOf(AppDriver.app()).checkActivities(false);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(50);
        // The positive button opens the download page as a VIEW intent; lastStarted skips any
        // earlier intents with other actions.
        assertEquals("https://d.alipay.com", H5.lastStarted(cashier, Intent.ACTION_VIEW).getDataString());

        // the Alipay app: the link goes to it, it answers unpaid; the order stays unpaid
        H5.installPayApps();
        assertTrue(client.shouldOverrideUrlLoading(cashier.webView, link.group(1)));
        Intent alipay = H5.started(cashier);
        assertEquals(link.group(1), alipay.getDataString());
        PayAppActivity app = Robolectric.buildActivity(PayAppActivity.class, alipay).setup().get();
        // The pay app answers RESULT_UNPAID with payErrCode 4000, and nothing marks the server's
        // order paid.
        assertEquals(PayAppActivity.RESULT_UNPAID, shadowOf(app).getResultCode());
        assertEquals("4000", shadowOf(app).getResultIntent().getStringExtra("payErrCode"));
        assertFalse(world.orders.get(order.getString("order_id")).paid);

        // web links load in the cashier; other schemes are swallowed
        String result = order.getString("result_url");
        // An http result URL is claimed by returning true and is then loaded inside the cashier
        // itself.
        assertTrue(client.shouldOverrideUrlLoading(cashier.webView, result));
        assertEquals(result, H5.lastUrl(cashier.webView));
        assertTrue(H5.http("GET", "h5/result?order_id=" + order.getString("order_id"), null, null).contains("未支付"));
        // A tel: link is also claimed but loads nothing and starts nothing, so the last URL stays
        // the result page.
        assertTrue(client.shouldOverrideUrlLoading(cashier.webView, "tel:4000000000"));
        assertEquals(result, H5.lastUrl(cashier.webView));
        assertNull(H5.started(cashier));

        // back: the page history first, then the screen closes
        shadowOf(cashier.webView).setCanGoBack(true);
        // With history available, back calls goBack once and keeps the screen open.
        cashier.onBackPressed();
        assertEquals(1, shadowOf(cashier.webView).getGoBackInvocations());
        assertFalse(cashier.isFinishing());
        shadowOf(cashier.webView).setCanGoBack(false);
        cashier.onBackPressed();
        assertTrue(cashier.isFinishing());

        // without a pay address: the warning; its button closes the screen
        H5PayDemoActivity empty = Robolectric.buildActivity(H5PayDemoActivity.class, new Intent(main, H5PayDemoActivity.class)).setup().get();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("警告", shadowOf(warning).getTitle().toString());
        assertFalse(empty.isFinishing());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(50);
        assertTrue(empty.isFinishing());
    }
}
