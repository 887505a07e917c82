/*
 * Exercises every method a JSWebView page can call through window.zaltelin.exec. The app answers
 * each call by loading javascript:callback(value) into the WebView, and that answer is what gets
 * checked. The order matters: the first answers are taken logged out, and startLogin then runs the
 * real login screen. Later calls see that user's tokens, the manifest meta-data, the location set
 * by H5.start, toasts, a share chooser, navigation without a map app and a photo picked through
 * AddPhotoActivity. Each call names its own callback so that H5.answer matches only the answer to
 * that call.
 */
package com.zaltelin.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.AddPhotoActivity;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.passport.LoginActivity;
import com.zaltelin.ui.web.JSWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.World;

/** Job 1: every method of window.zaltelin.exec answers the page through callJs with the user's, the device's and the config's values. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void everyMethodAnswersThePage() throws Exception {
        driver = new AppDriver();
        World.User me = driver.server.world.addUser("13800000001");
        me.nickname = "小明";
        // The avatar path is relative; getAvatar is expected to answer it prefixed with BASE.
        me.avatar_url = "avatars/U1.png";
        driver.server.world.h5.addPage("wash_car", "洗车");
        MainActivity main = H5.start(driver, "洗车", "wash_car");

        // the home menu's page opens logged out, with the app's version appended
        H5.tapMenu(main, 0);
        JSWebViewActivity page = AppDriver.openStarted(main, JSWebViewActivity.class);
        JSWebView view = page.webView;
        // Before loading, the menu URL gets versionName and isSupportWXPay query parameters
        // appended.
        assertEquals(H5.BASE + "h5/wash_car?versionName=1.0&isSupportWXPay=true", H5.lastUrl(view));
        // Logged out, getUserInfo answers an object holding only is_login false, and getUUToken
        // answers JSON null.
        assertEquals("{\"is_login\":false}", H5.exec(view, "getUserInfo", "{\"callback\":\"u1\"}", "u1"));
        assertEquals("null", H5.exec(view, "getUUToken", "{\"callback\":\"t2\"}", "t2"));

        // startLogin: the login screen; the callback gets the user once logged in
        ((JSWebView.JsBridge) shadowOf(view).getJavascriptInterface("zaltelin")).exec("startLogin", "{\"callback\":\"in\"}");
        AppDriver.idle(300);
        LoginActivity login = AppDriver.openStarted(page, LoginActivity.class);
        com.zaltelin.account.AccountDriver.logIn(driver, login, me.mobile);
        JSONObject user = new JSONObject(H5.answer(view, "in"));
        assertEquals(true, user.getBoolean("is_login"));
        assertEquals(me.mobile, user.getString("mobile"));
        // The session nickname is filled some time after login, so it is polled for up to 5 s
        // before getNickName is asked.
        assertTrue(AppDriver.idleUntil(() -> "小明".equals(core.sdk.auth.model.session.AccountSession.getInstance().nickname), 5000));

        // the logged-in user's values
        assertEquals(JSONObject.quote(me.access_token), H5.exec(view, "getUUToken", "{\"callback\":\"t3\"}", "t3"));
        assertEquals(JSONObject.quote(me.ht_token), H5.exec(view, "getToken", "{\"callback\":\"t4\"}", "t4"));
        assertEquals("\"13800000001\"", H5.exec(view, "getPhoneNum", "{\"callback\":\"p5\"}", "p5"));
        assertEquals("\"小明\"", H5.exec(view, "getNickName", "{\"callback\":\"n6\"}", "n6"));
        assertEquals(JSONObject.quote(H5.BASE + "avatars/U1.png"), H5.exec(view, "getAvatar", "{\"callback\":\"a7\"}", "a7"));
        user = new JSONObject(H5.exec(view, "getUserInfo", "{\"callback\":\"u8\"}", "u8"));
        assertEquals(me.user_id, user.getString("user_id"));
        // getUserInfo's access_token carries ht_token, not the access_token that getUUToken
        // answers.
        assertEquals(me.ht_token, user.getString("access_token"));
        // Once logged in, startLogin answers the same user object that getUserInfo gave.
        assertEquals(user.toString(), H5.exec(view, "startLogin", "{\"callback\":\"in9\"}", "in9"));

        // the config from the manifest
        Bundle meta = AppDriver.app().getPackageManager()
                .getApplicationInfo(AppDriver.app().getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals(JSONObject.quote(meta.getString("HT_CLIENT_ID")), H5.exec(view, "getHTClientID", "{\"callback\":\"c10\"}", "c10"));
        assertEquals(JSONObject.quote(meta.getString("UU_CLIENT_ID")), H5.exec(view, "getCommentClientID", "{\"callback\":\"c11\"}", "c11"));
        JSONObject config = new JSONObject(H5.exec(view, "getAppConfig", "{\"callback\":\"c12\"}", "c12"));
        assertEquals("1.0", config.getString("version_name"));
        assertEquals(meta.getString("APP_NAME"), config.getString("app_name"));
        assertEquals(meta.getString("SERVER_VERSION"), config.getString("server_version"));

        // the device: its fix, toasts, share, navigation without a map app
        JSONObject fix = new JSONObject(H5.exec(view, "getLocation", "{\"callback\":\"l13\"}", "l13"));
        // The fix is the one H5.start set on the device.
        assertEquals(35.2410, fix.getDouble("lat"), 1e-6);
        assertEquals(115.4810, fix.getDouble("lon"), 1e-6);
        assertEquals("\"true\"", H5.exec(view, "showToast", "{\"message\":\"已加入\",\"callback\":\"s14\"}", "s14"));
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());
        // showToast answers the string "true" after showing its message, and "false" when params
        // carry no message.
        assertEquals("\"false\"", H5.exec(view, "showToast", "{\"callback\":\"s15\"}", "s15"));
        assertEquals("\"true\"", H5.exec(view, "log", "{\"message\":\"hi\",\"callback\":\"g16\"}", "g16"));
        assertEquals("\"true\"", H5.exec(view, "share", "{\"title\":\"洗车\",\"content\":\"好店\",\"url\":\"http://x/1\",\"callback\":\"s17\"}", "s17"));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's inner intent carries content and url joined by a space; the title is not
        // part of that text.
        assertEquals("好店 http://x/1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // No app handles the route here, so startNavi toasts and answers "false".
        assertEquals("\"false\"", H5.exec(view, "startNavi", "{\"lat\":35.28,\"lon\":115.52,\"name\":\"店\",\"callback\":\"v18\"}", "v18"));
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());

        // showFileChooser: the photo picked in AddPhotoActivity, as a data URL
        ((JSWebView.JsBridge) shadowOf(view).getJavascriptInterface("zaltelin")).exec("showFileChooser", "{\"callback\":\"f\"}");
        // Request code 6 singles out the file chooser among activities started for result.
        ShadowActivity.IntentForResult pick = H5.startedForResult(page, 6);
        assertEquals(AddPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(AppDriver.app().getCacheDir(), "car.jpg");
        Files.write(photo.toPath(), new byte[]{'a', 'b', 'c'});
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picturepath", photo.getPath()));
        JSONObject file = new JSONObject(H5.answer(view, "f"));
        // The data URL carries the three written bytes Base64-encoded under an image/jpg type, and
        // name is the file name without its directory.
        assertEquals("data:image/jpg;base64,YWJj", file.getString("data"));
        assertEquals("car.jpg", file.getString("name"));

        // no callback named, or a method the app doesn't map: the page gets nothing
        String before = H5.lastUrl(view);
        // Called only to drain the started-activity queue, so the check at the end sees just what
        // the two calls below start.
        H5.lastStarted(page, null);
        ((JSWebView.JsBridge) shadowOf(view).getJavascriptInterface("zaltelin")).exec("getPhoneNum", "{}");
        ((JSWebView.JsBridge) shadowOf(view).getJavascriptInterface("zaltelin")).exec("deleteAll", "{\"callback\":\"x\"}");
        AppDriver.idle(500);
        // After 500 ms, neither the call without a callback nor the unmapped method has loaded
        // anything or started a screen.
        assertEquals(before, H5.lastUrl(view));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
