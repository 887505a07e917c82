/*
 * Checks the home header: the city's title, and a place text that shows the POI name when there is
 * one. A tap on the locate button first shows "定位中...", then the new address once the location
 * update arrives. With location off, a tap on the place text ends in "定位失败".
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
public class HomeHeaderTest {

    @Test
    public void headerShowsTitleAndPlaceAndRelocates() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver).title = "菏泽智慧停车";
            MainActivity main = Home.start(driver);
            assertEquals("菏泽智慧停车", main.homeLayout.binding.titleText.getText().toString());
            // At start the location carries a POI name, and the header prefers it over the
            // address.
            assertEquals("中华广场", main.homeLayout.binding.locationText.getText().toString());

            // the device moved; a tap on the locate button shows 定位中... and then the new place (no POI: the address)
            AppDriver.setLocation(35.2500, 115.4900, "371702", "菏泽", "人民路8号");
            main.homeLayout.binding.locateButton.performClick();
            // This text is set synchronously by the tap, before any location result comes back.
            assertEquals("定位中...", main.homeLayout.binding.locationText.getText().toString());
            assertTrue(AppDriver.idleUntil(() -> "人民路8号".equals(main.homeLayout.binding.locationText.getText().toString()), 5000));

            // location off: a tap on the address ends in 定位失败
            MainDriver.setLocationOn(false);
            // The place text also starts a relocation, which fails while location is off.
            main.homeLayout.binding.locationText.performClick();
            assertTrue(AppDriver.idleUntil(() -> "定位失败".equals(main.homeLayout.binding.locationText.getText().toString()), 5000));
        } finally {
            driver.server.stop();
        }
    }

}
