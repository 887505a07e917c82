/*
 * Builds two cars for one user, a certified one with parking history and an unpaid fee and an
 * uncertified one, then checks the car detail screen for each. The first is opened from the home
 * bar, which carries only the plate; the screen then fetches the car's status, arrears and current
 * parking from the server, each awaited with idleUntil. The second is built directly with a curCar
 * extra and leads to the identity upload for its plate.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.AppDriver;
import com.zaltelin.ui.CarDetailActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 3: the detail of the home bar's car: plate, auth label, current parking, arrears of a certified car; the identity entry of an uncertified one. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailTest {

    @Test
    public void certifiedCarShowsParkingAndArrearsUncertifiedOffersIdentity() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137003");
            long now = System.currentTimeMillis() / 1000;
            // certify marks the car certified at a time one day (86400 s) back.
            world.cars.certify(world.cars.addCar(user, "鲁R12345", 1, null), now - 86400);
            world.cars.addCar(user, "鲁R6789学", 2, null);
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            parking.hour_price = 500;
            // Entering at now−7200 and leaving at now−5400 is a finished 1800-second stay; the
            // entry at now−600 leaves the car parked, which the parking line checks.
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 7200);
            world.cars.exit("鲁R12345", 1, now - 5400);
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 600);
            world.addOrder(user, "parking_fee", "停车费", "西街停车场", "鲁R12345", 7, now - 300, false); // left unpaid in the pay app: no debt

            MainActivity main = CarDriver.startLoggedIn(driver, "13700137003");
            // After login the bar shows the first car, and its track entry opens the detail.
            assertTrue(AppDriver.idleUntil(() -> "鲁R12345".equals(main.homeLayout.binding.bottomBar.plateText.getText().toString()), 10000));
            main.homeLayout.binding.bottomBar.trackText.performClick();
            CarDetailActivity detail = AppDriver.openStarted(main, CarDetailActivity.class);
            // The detail formats the plate with a dot after its first two characters.
            assertEquals("鲁R·12345", detail.binding.plateNumberText.getText().toString());
            // the bar knows the plate only: the server's status makes it certified, and its arrears follow
            assertTrue(AppDriver.idleUntil(() -> detail.binding.arrearageText.getText().toString().equals("欠费：1笔，共¥5.00"), 10000));
            assertEquals("已认证", detail.binding.authStatusText.getText().toString());
            assertEquals(View.GONE, detail.binding.identityLayout.getVisibility());
            assertTrue(AppDriver.idleUntil(() -> detail.binding.parkingText.getText().toString().startsWith("停车中：西街停车场"), 10000));

            // an uncertified car: its label, no arrears, the identity entry opens the upload for this plate
            CarDetailActivity other = Robolectric.buildActivity(CarDetailActivity.class,
                    new Intent().putExtra("curCar", new Car("鲁R6789学", 2))).setup().get();
            assertTrue(AppDriver.idleUntil(() -> other.binding.parkingText.getText().toString().equals("当前未在停车"), 10000));
            assertEquals("认证有礼", other.binding.authStatusText.getText().toString());
            // For an uncertified car the arrears line stays an empty string.
            assertEquals("", other.binding.arrearageText.getText().toString());
            other.binding.identityLayout.performClick();
            UploadCarIdentityPicActivity upload = AppDriver.openStarted(other, UploadCarIdentityPicActivity.class);
            assertEquals("鲁R6789学", upload.carLicenseNo);
            // identityFrom 2 marks the car detail as the origin; MyMonthServiceActivity passes 1.
            assertEquals(2, upload.identityFrom);
        } finally {
            driver.server.stop();
        }
    }
}
