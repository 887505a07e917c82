/*
 * With banner_enabled left unset on the city, a banner in the world is not shown: the banner view
 * is GONE, and the app never asks the server for banners.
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
public class HomeBannerOffTest {

    @Test
    public void bannersOffShowNothing() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            driver.server.world.home.addBanner("停车优惠", "http://127.0.0.1:18080/img/1.png", "http://127.0.0.1:18080/h5/offer");
            MainActivity main = Home.start(driver);
            assertEquals(View.GONE, main.homeLayout.binding.bannerView.getVisibility());
            // Checking the server log proves that the request was never sent, not just that its
            // result was hidden.
            assertFalse(driver.server.log().toString().contains("banners"));
        } finally {
            // Stopping in finally frees the server even when an assert fails.
            driver.server.stop();
        }
    }

}
