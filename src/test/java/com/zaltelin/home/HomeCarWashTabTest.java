/*
 * Checks that when a city enables the car-wash tab, Home shows two tabs with car wash first. The
 * shop list is visible (and empty, since no shops exist) while the parking list is hidden.
 * Selecting the second tab swaps the two views, and the parking list then loads the one nearby
 * parking.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.preferences.HomeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a city with the car-wash tab shows it first, over its (empty) shop list; the parking tab shows the parkings. */
@RunWith(RobolectricTestRunner.class)
public class HomeCarWashTabTest {

    @Test
    public void carWashTabComesFirstAndSwitchesWithTheParkingTab() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // The car-wash tab exists only because this city flag is set before start.
            Home.city(driver).car_wash_tab_enabled = true;
            driver.server.world.addParking("371700", "中华路停车场", "中华路1号", 35.2430, 115.4810, 80, 12);
            MainActivity main = Home.start(driver);
            HomeLayout home = main.homeLayout;
            assertEquals(2, home.binding.tabLayout.getTabCount());
            assertEquals("附近洗车", home.binding.tabLayout.getTabAt(0).getText());
            assertEquals(View.VISIBLE, home.binding.washCarShopsView.getVisibility());
            assertEquals(View.GONE, home.parkingSpotsLayout.getVisibility());
            // The world holds no wash shops, so the adapter stays empty even though its view is
            // visible.
            assertEquals(0, home.binding.washCarShopsView.shopAdapter.getItemCount());

            home.binding.tabLayout.getTabAt(1).select();
            assertEquals(View.GONE, home.binding.washCarShopsView.getVisibility());
            assertEquals(View.VISIBLE, home.parkingSpotsLayout.getVisibility());
            // Parkings arrive through a request, so the test polls for up to 5000 ms until the
            // adapter holds the one parking added above.
            assertTrue(AppDriver.idleUntil(() -> home.parkingSpotsLayout.adapter.getItemCount() == 1, 5000));
        } finally {
            driver.server.stop();
        }
    }
}
