/*
 * Walks one service page from its listing to the routing of its pay results. The test server's
 * world gets an H5 page and a priced service, and the main screen opens that page. The page's
 * bridge token buys an unpaid order, and the order's JSON is passed to the bridge's "pay" call. A
 * pay result reaches the page in one of three ways: as an activity result, as a new intent
 * carrying payErrCode, payType and payExtData, or as a local broadcast. The test then reads which
 * page callback answered. Failures leave the page open; a paid order starts the result page and
 * finishes the service screen, while the main screen stays.
 */
package com.zaltelin.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ReservationPaymentDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.parking.constant.BroadcastActions;
import billing.PayAppActivity;
import server.World;

/** Job 2: JSWebViewActivity hosts a service page, pays its order through the pay app and routes the result; finished flows close. */
@RunWith(RobolectricTestRunner.class)
public class PayRoutingTest {

    AppDriver driver;

    @After
    public void tearDown() {
        // Stops the test server that the driver started, so the next test's fresh driver starts
        // from an empty world.
        driver.server.stop();
    }

    @Test
    public void payResultsGoToTheirPages() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        world.h5.addPage("wash_car", "洗车");
        String serviceId = world.h5.addService("wash_car", "普通洗车", 25).service_id;
        MainActivity main = H5.start(driver, "洗车", "wash_car");
        H5.logIn(driver, main, "13800000001");
        // Login has added exactly one user to the world, so the first value is that user.
        World.User me = world.users.values().iterator().next();

        // the page lists the service; buying it makes an unpaid order with its pay link
        H5.tapMenu(main, 0);
        ActivityController<JSWebViewActivity> opened = open(main);
        JSWebViewActivity page = opened.get();
        assertTrue(H5.http("GET", "h5/wash_car", null, null).contains("普通洗车 ¥25.00"));
        // The bridge's reply is wrapped as {"t": reply} so that JSONObject parses it as a JSON
        // value and hands back the token string.
        String token = new JSONObject("{\"t\":" + H5.exec(page.webView, "getUUToken", "{\"callback\":\"t\"}", "t") + "}").getString("t");
        // This response is checked against the world, and then the same object becomes the pay
        // request once a "callback" is added.
        JSONObject order = new JSONObject(H5.http("POST", "h5/orders", token, "service_id=" + serviceId + "&pay_type=wechat"));
        String orderId = order.getString("order_id");
        assertEquals(25.0, world.orders.get(orderId).amount, 0);
        assertFalse(world.orders.get(orderId).paid);
        order.put("callback", "p");

        // no pay app on the device: payFailed at once
        ((com.zaltelin.ui.web.JSWebView.JsBridge) shadowOf(page.webView).getJavascriptInterface("zaltelin")).exec("pay", order.toString());
        // With no pay app installed, the bridge answers at once: payFailed with a null argument,
        // plus a toast.
        assertEquals("null", H5.answer(page.webView, "payFailed"));
        assertEquals("未安装支付应用", ShadowToast.getTextOfLatestToast());

        // WeChat installed: its pay link opens it; it answers unpaid and the page is told payFailed
        H5.installPayApps();
        // A blank load between steps keeps this step's callback apart from the one read before it.
        page.webView.loadUrl("about:blank");
        ((com.zaltelin.ui.web.JSWebView.JsBridge) shadowOf(page.webView).getJavascriptInterface("zaltelin")).exec("pay", order.toString());
        ShadowActivity.IntentForResult pay = H5.startedForResult(page, 1);
        Uri link = pay.intent.getData();
        assertEquals("weixin", link.getScheme());
        assertTrue(page.webView.otherPayWayPaying);
        PayAppActivity wechat = Robolectric.buildActivity(PayAppActivity.class, new Intent(pay.intent)).setup().get();
        assertEquals(PayAppActivity.RESULT_UNPAID, shadowOf(wechat).getResultCode());
        page.webView.loadUrl("about:blank");
        // Hands the pay app's own result code and intent back as the page's activity result, the
        // route a real return would take.
        shadowOf(page).receiveResult(pay.intent, shadowOf(wechat).getResultCode(), shadowOf(wechat).getResultIntent());
        assertEquals("null", H5.answer(page.webView, "payFailed"));
        assertFalse(world.orders.get(orderId).paid);
        assertTrue(H5.http("GET", "h5/result?order_id=" + orderId, null, null).contains("未支付"));

        // a failed result that comes back through the screen: payFailed, the page stays
        String ext = link.getQueryParameter("ext");
        page.webView.loadUrl("about:blank");
        // A result with code "-2" arriving as a new intent gives payFailed and keeps the page
        // open.
        opened.newIntent(result("-2", "wechat", ext));
        assertEquals("null", H5.answer(page.webView, "payFailed"));
        assertFalse(page.isFinishing());
        assertFalse(page.webView.otherPayWayPaying);

        // the pay result broadcast: the page hears of it (paySuccess with the order data)
        LocalBroadcastManager.getInstance(page).sendBroadcast(result("9000", "alipay", ext).setAction(BroadcastActions.ACTION_PAY_RESULT));
        assertEquals(JSONObject.quote(ext), H5.answer(page.webView, "paySuccess"));

        // paid (the test's own call to the pay channel): the result page opens, finished screens close, home stays
        world.orders.get(orderId).paid = true;
        // Code "0" starts a new JSWebViewActivity whose loadUrl is BASE + "h5/result?order_id=" +
        // orderId, and finishes this page.
        opened.newIntent(result("0", "wechat", ext));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(JSWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(H5.BASE + "h5/result?order_id=" + orderId, next.getStringExtra("loadUrl"));
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
        JSWebViewActivity result = Robolectric.buildActivity(JSWebViewActivity.class, next).setup().get();
        // When the result page loads it appends versionName and isSupportWXPay, so the URL ends in
        // "&versionName=1.0&isSupportWXPay=true".
        assertEquals(H5.BASE + "h5/result?order_id=" + orderId + "&versionName=1.0&isSupportWXPay=true", H5.lastUrl(result.webView));
        assertTrue(H5.http("GET", "h5/result?order_id=" + orderId, null, null).contains("支付成功"));

        // a reservation paid from a page: its native detail
        H5.tapMenu(main, 0);
        ActivityController<JSWebViewActivity> other = open(main);
        // An ext with pay_for "2" and an empty result_url goes to the native reservation detail,
        // and its order_id arrives as "feeID".
        other.newIntent(result("0", "wechat", "{\"order_id\":\"R7\",\"pay_for\":\"2\",\"result_url\":\"\"}"));
        Intent detail = shadowOf(other.get()).getNextStartedActivity();
        assertEquals(ReservationPaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R7", detail.getStringExtra("feeID"));
        assertTrue(other.get().isFinishing());
    }

    /**
     * Takes the screen main started last, checks that it is the web page, and builds it through
     * setup (create, start, resume) so the bridge and webView exist.
     */
    static ActivityController<JSWebViewActivity> open(MainActivity main) {
        Intent intent = H5.started(main);
        assertEquals(JSWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JSWebViewActivity.class, intent).setup();
    }

    static Intent result(String code, String type, String ext) {
        // These three extras are the ones the page reads from a result; callers add an action when
        // they send it as a broadcast.
        return new Intent().putExtra("payErrCode", code).putExtra("payType", type).putExtra("payExtData", ext);
    }
}
