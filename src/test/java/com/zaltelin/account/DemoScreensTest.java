/*
 * Drives developer screens that no app screen opens, after a normal first start has finished
 * start-up. Their effects are checked through session state, toasts and log text. The passport
 * screen runs the captcha login chain against the local server's world, the apollo screen logs
 * server answers, and the location screen logs fixes simulated through the shadow LocationManager.
 * ShadowLog is cleared before each check whose text could match earlier output.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.prototype.DemoApolloActivity;
import com.zaltelin.ui.prototype.DemoLocationActivity;
import com.zaltelin.ui.prototype.DemoPassportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import server.World;

/** Job 7: the developer screens (nothing in the app opens them): the captcha login chain, the apollo calls, the location modes. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Test
    public void passportApolloAndLocationScreens() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.User user = driver.server.world.addUser("13200132000");
            user.nickname = "测试员";
            // The main screen is finished at once; only the start-up it completed is needed.
            AccountDriver.start(driver).finish();

            // passport: a wrong number is refused by the server; then the code, UU login, HT exchange, profile
            DemoPassportActivity passport = Robolectric.buildActivity(DemoPassportActivity.class).setup().get();
            passport.mobileInput.setText("123");
            passport.onGetCaptchaClick(null);
            // The invalid number is not caught by the screen: it goes to the server, whose refusal
            // appears as a toast.
            assertTrue(AppDriver.idleUntil(() -> "手机号格式有误".equals(ShadowToast.getTextOfLatestToast()), 10000));
            passport.mobileInput.setText("13200132000");
            passport.onGetCaptchaClick(null);
            assertTrue(AppDriver.idleUntil(() -> passport.serialNumber != null, 10000));
            passport.captchaInput.setText(driver.server.world.account.lastCode("13200132000"));
            passport.onLoginByCaptchaClick(null);
            // The HT token comes from an exchange after the UU login. The wait checks that the
            // world user's ht_token is set and matches HtSession, and the null guard covers the
            // time before the exchange.
            assertTrue(AppDriver.idleUntil(() -> user.ht_token != null && user.ht_token.equals(HtSession.getInstance().accessToken), 10000));
            assertEquals(user.access_token, AccountSession.getInstance().accessToken);
            assertTrue(AppDriver.idleUntil(() -> "测试员".equals(AccountSession.getInstance().nickname), 10000));

            // apollo: arrears of a car, the default car, parks by radius; the answers are logged
            World.Parking station = driver.server.world.addParking("371700", "沈阳站停车场", "沈阳站", 41.7230, 123.4480, 80, 12);
            // hour_price 500 with entry at 1700000000 and exit at 1700003600 gives 3600 seconds,
            // one hour, of parking for the arrears query.
            station.hour_price = 500;
            driver.server.world.cars.addCar(user, "辽A7NN05", 1, null);
            driver.server.world.cars.enter("辽A7NN05", 1, station.parking_id, 1700000000L);
            driver.server.world.cars.exit("辽A7NN05", 1, 1700003600L);
            DemoApolloActivity apollo = Robolectric.buildActivity(DemoApolloActivity.class).setup().get();
            // Cleared so the three answers can only match output from these calls. The three
            // clicks run together and are awaited in one wait.
            ShadowLog.clear();
            apollo.onParkingRecordsClick(null);
            apollo.onQueryCarsClick(null);
            apollo.onsearchParksByRadiusClick(null);
            assertTrue(AppDriver.idleUntil(() -> logged("\"order_id\":\"O1\"") && logged("Car{car_id=辽A7NN05")
                    && logged("\"parking_name\":\"沈阳站停车场\""), 10000));

            // the buttons that spoil the tokens
            passport.onDisableHTTokenClick(null);
            passport.onDisableUUTokenClick(null);
            // Both disable buttons set their session's token to the literal "test".
            assertEquals("test", HtSession.getInstance().accessToken);
            assertEquals("test", AccountSession.getInstance().accessToken);

            // location: one fix after the permission, following, stopping
            DemoLocationActivity location = Robolectric.buildActivity(DemoLocationActivity.class).setup().get();
            location.onOnceLocationClick(null);
            AppDriver.idle(50);
            // The once-fix logs the latitude given to setLocation, 35.2410, which contains 35.241.
            assertTrue(logged("35.241"));
            ShadowLog.clear();
            location.onFollowLocationClick(null);
            moveTo(35.30, 115.50);
            AppDriver.idle(50);
            assertTrue(logged("35.3"));
            location.onStopLocationClick(null);
            ShadowLog.clear();
            moveTo(35.40, 115.60);
            AppDriver.idle(50);
            // After stop, a new fix must not be logged. The clear before it removes the earlier
            // follow output that would otherwise match.
            assertTrue(!logged("35.4"));
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Scans every log item of any tag and skips items with a null message.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a GPS fix stamped with the current time and feeds it through the shadow
     * LocationManager to the registered listeners.
     */
    private static void moveTo(double lat, double lon) {
        LocationManager manager = (LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }
}
