/*
 * Opens a page whose menu path carries jsbridge=1, which the app starts in JsBridgeActivity, and
 * checks the handlers the page reaches through WebViewJavascriptBridge.callHandler. Answers go
 * through H5.call, which yields "none" when no response comes, so an unanswered call can be told
 * from a null answer. The steps run in order: logged-out answers and a login through the login
 * screen. Location follows, with a refusal and a trip to settings, then navigation before and
 * after a map app is registered. Then a file chooser with a picture, an unsupported file and a
 * cancel, and last an Alipay payment answered unpaid and then completed through a new intent.
 */
package com.zaltelin.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.rallenex.jsbridge.BridgeWebView;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.AddPhotoActivity;
import com.zaltelin.ui.JsBridgeActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.passport.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import billing.PayAppActivity;
import server.World;

/** Job 3: JsBridgeActivity's bridge (WebViewJavascriptBridge.callHandler) for the pages it opens: login, location, navigation, file chooser, pay. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgePageTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void bridgeHandlersAnswerThePage() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        world.h5.addPage("carwash/shops", "洗车店");
        String serviceId = world.h5.addService("carwash/shops", "精洗", 60).service_id;
        MainActivity main = H5.start(driver, "洗车店", "carwash/shops?jsbridge=1");

        // the menu's jsbridge page opens logged out
        H5.tapMenu(main, 0);
        Intent intent = H5.started(main);
        // For this menu URL the home screen starts JsBridgeActivity, which is then built from that
        // same intent so it gets the same extras.
        assertEquals(JsBridgeActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so that the later payment return can be delivered through
        // newIntent.
        ActivityController<JsBridgeActivity> controller = Robolectric.buildActivity(JsBridgeActivity.class, intent).setup();
        JsBridgeActivity page = controller.get();
        BridgeWebView view = page.webView;
        assertEquals(H5.BASE + "h5/carwash/shops?jsbridge=1", H5.lastUrl(view));
        // The page HTML lists the service added above with its price.
        assertTrue(H5.http("GET", "h5/carwash/shops?jsbridge=1", null, null).contains("精洗 ¥60.00"));
        assertEquals("{\"is_login\":false}", H5.call(view, "getUserInfo", "", "c1"));
        assertEquals("1.0", new JSONObject(H5.call(view, "getAppConfig", "", "c2")).getString("version_name"));
        // A handler the page is not given gets no response at all.
        assertEquals("none", H5.call(view, "noSuchHandler", "", "c3"));

        // startLogin: the login screen, then the callback gets the user
        H5.call(view, "startLogin", "", "in");
        AppDriver.idle(300);
        AccountDriver.logIn(driver, AppDriver.openStarted(page, LoginActivity.class), "13800000001");
        JSONObject user = new JSONObject(H5.answer(view, "in"));
        assertEquals(true, user.getBoolean("is_login"));
        assertEquals("13800000001", user.getString("mobile"));

        // getLocation: the device's fix; refused -> settings prompt, allowed there -> the fix
        JSONObject fix = new JSONObject(H5.call(view, "getLocation", "", "l1"));
        assertEquals(35.2410, fix.getDouble("lat"), 1e-6);
        assertEquals(115.4810, fix.getDouble("lon"), 1e-6);
        shadowOf(AppDriver.app()).denyPermissions(AppDriver.LOCATION);
        // With location denied, l2 gets no answer while the permission request is pending.
        assertEquals("none", H5.call(view, "getLocation", "", "l2"));
        // The refusal shows a dialog whose OK button opens settings for request code 1.
        AppDriver.answerPermissions(page, 1, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        ShadowActivity.IntentForResult settings = H5.startedForResult(page, 1);
        shadowOf(AppDriver.app()).grantPermissions(AppDriver.LOCATION);
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Location is granted before settings returns, and even a cancelled return leads to l2
        // being answered with the fix.
        assertEquals(35.2410, new JSONObject(H5.answer(view, "l2")).getDouble("lat"), 1e-6);

        // startNavi: no map app -> false; a map app -> a route to the place in it
        String place = "{\"lat\":35.28,\"lon\":115.52,\"name\":\"精洗店\"}";
        assertEquals("false", H5.call(view, "startNavi", place, "n1"));
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Registering any component for geo VIEW intents gives the device a map app.
        ComponentName maps = new ComponentName("com.autonavi.minimap", "com.autonavi.map.MapActivity");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(maps, geo);
        assertEquals("true", H5.call(view, "startNavi", place, "n2"));
        // The route is a geo URI carrying the coordinates both as the position and in the query.
        assertTrue(H5.started(page).getDataString().startsWith("geo:35.28,115.52?q=35.28,115.52"));

        // showFileChooser: a picture as a data URL; another file type -> a tip, no answer; cancelled -> null
        H5.call(view, "showFileChooser", "", "f1");
        ShadowActivity.IntentForResult pick = H5.startedForResult(page, 6);
        assertEquals(AddPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(AppDriver.app().getCacheDir(), "shop.png");
        Files.write(photo.toPath(), new byte[]{'x', 'y', 'z'});
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picturepath", photo.getPath()));
        JSONObject file = new JSONObject(H5.answer(view, "f1"));
        assertEquals("data:image/jpg;base64,eHl6", file.getString("data"));
        assertEquals("shop.png", file.getString("name"));
        H5.call(view, "showFileChooser", "", "f2");
        pick = H5.startedForResult(page, 6);
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picturepath", "/sdcard/a.gif"));
        // A .gif path gets the chooseJPGorPNG toast and leaves f2 unanswered.
        assertEquals("none", H5.answer(view, "f2"));
        assertEquals(page.getString(R.string.chooseJPGorPNG), ShadowToast.getTextOfLatestToast());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The cancel, delivered later for the same request, answers f2 with null, so the callback
        // was still pending after the refused file.
        assertEquals("null", H5.answer(view, "f2"));

        // pay: Alipay answers unpaid -> code 2 with the order; paid (the test's own call) -> the result page
        World.User me = world.users.values().iterator().next();
        JSONObject order = new JSONObject(H5.http("POST", "h5/orders", me.access_token, "service_id=" + serviceId + "&pay_type=alipay"));
        H5.installPayApps();
        H5.call(view, "pay", order.toString(), "p1");
        ShadowActivity.IntentForResult pay = H5.startedForResult(page, 1);
        // After installPayApps made alipays resolvable, pay starts the Alipay link for request
        // code 1.
        assertEquals("alipays", pay.intent.getData().getScheme());
        PayAppActivity alipay = Robolectric.buildActivity(PayAppActivity.class, new Intent(pay.intent)).setup().get();
        // The pay app's result code and result intent are handed back to the page as the activity
        // result.
        shadowOf(page).receiveResult(pay.intent, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
        JSONObject payResult = new JSONObject(H5.answer(view, "p1"));
        assertEquals(2, payResult.getInt("code"));
        // An unpaid answer comes back as code 2, with the order as a JSON string in data.
        assertEquals(order.getString("order_id"), new JSONObject(payResult.getString("data")).getString("order_id"));
        // The order is marked paid on the server directly. The page then gets a new intent with
        // payErrCode 9000, payType alipay and the link's ext parameter.
        world.orders.get(order.getString("order_id")).paid = true;
        controller.newIntent(new Intent().putExtra("payErrCode", "9000").putExtra("payType", "alipay")
                .putExtra("payExtData", pay.intent.getData().getQueryParameter("ext")));
        Intent result = H5.started(page);
        assertEquals(JsBridgeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(order.getString("result_url"), result.getStringExtra("loadUrl"));
        // That return makes the page start a new JsBridgeActivity on the order's result_url and
        // finish itself.
        assertTrue(page.isFinishing());
        assertTrue(H5.http("GET", "h5/result?order_id=" + order.getString("order_id"), null, null).contains("支付成功"));
    }
}
