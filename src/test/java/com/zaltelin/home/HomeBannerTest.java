/*
 * Checks the banner row when both banners and car identity are switched on. Android shows only the
 * banners that match its platform, followed by a car-owner placeholder. Logged out, the
 * placeholder opens the login screen. Logged in with an uncertified car, it opens the
 * certification upload. After certification, returning to Home removes it.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.widget.banner.Banner;

import app.parking.constant.BroadcastActions;
import internal.core.base.app.info.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CarRoutes;
import server.HomeRoutes;
import server.World;

/** Jobs 1, 3, 4, 5: the home header, banners with the car-owner placeholder, the recommended article, nearby parkings. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    @Test
    public void bannersKeepTheOwnerPlaceholderUntilACarIsCertified() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World.City city = Home.city(driver);
            city.banner_enabled = true;
            city.car_identity_enabled = true;
            driver.server.world.home.addBanner("停车优惠", "http://127.0.0.1:18080/img/1.png", "http://127.0.0.1:18080/h5/offer");
            // The second banner is marked with platform "2", and the item count below shows that
            // Android leaves it out.
            driver.server.world.home.addBanner("iOS", "http://127.0.0.1:18080/img/2.png", "http://127.0.0.1:18080/h5/ios").platform = "2";
            MainActivity main = Home.start(driver);
            Banner banner = main.homeLayout.binding.bannerView;

            // logged out: the Android banner, then the placeholder, which asks for login
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(2, banner.items.size());
            assertEquals("停车优惠", banner.items.get(0).getTitle());
            // Type -1 marks the placeholder item, which the app appends after the server's
            // banners.
            assertEquals(-1, banner.items.get(1).getType());
            Home.tapBanner(banner, 1);
            // The placeholder is tapped before the real banner; startedClass drains the list, so
            // the started call below sees only the banner's page.
            assertEquals(".ui.passport.LoginActivity", Home.startedClass());
            Home.tapBanner(banner, 0);
            Intent page = Home.started();
            assertEquals(".ui.JSWebViewActivity", page.getComponent().getShortClassName());
            assertEquals("http://127.0.0.1:18080/h5/offer", page.getStringExtra("loadUrl"));

            // logged in with an uncertified car: the placeholder stays and opens the certification
            World.User user = driver.server.world.addUser("13800000002");
            CarRoutes.Car car = driver.server.world.cars.addCar(user, "鲁R66666", 1, null);
            Home.logIn(driver, main, "13800000002");
            // Logging in makes the app ask for the car identity status, which still reports
            // uncertified here.
            assertTrue(driver.server.log().toString().contains("GET cars/identity/status -> 200"));
            assertEquals(2, banner.items.size());
            Home.tapBanner(banner, 1);
            assertEquals(".ui.wallet.UploadCarIdentityPicActivity", Home.startedClass());

            // certified: back on Home the placeholder is gone
            driver.server.world.cars.certify(car, 1700000000L);
            main.homeRadioButton.performClick();
            AppDriver.idle(300);
            // Once the car is certified, the placeholder is dropped and one banner is left.
            assertEquals(1, banner.items.size());
            assertEquals("停车优惠", banner.items.get(0).getTitle());
        } finally {
            driver.server.stop();
        }
    }

}
