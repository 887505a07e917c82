/*
 * Checks the home screen's nearby-parkings block when the server knows no parking: the empty
 * layout shows, and its locate button runs a fresh lookup that picks up a parking added
 * afterwards.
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
public class HomeNearbyEmptyTest {

    @Test
    public void noParkingNearbyShowsTheEmptyStateWithItsLocateButton() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            MainActivity main = Home.start(driver);
            // Nothing has been added to the world yet, so the first nearby query answers empty and
            // the empty layout must become visible within five seconds.
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.parkingSpotsLayout.binding.emptyLayout.getVisibility() == View.VISIBLE, 5000));
            // Added only after the empty state is shown, so it can reach the list only through the
            // re-locate that follows.
            driver.server.world.addParking("371700", "新停车场", "中华路9号", 35.2420, 115.4810, 20, 5);
            main.homeLayout.parkingSpotsLayout.binding.locateButton.performClick();
            // Checked at once after the click, before any idling, while the new lookup is still
            // under way.
            assertEquals("定位中...", main.homeLayout.binding.locationText.getText().toString());
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.parkingSpotsLayout.adapter.getItemCount() == 1, 5000));
            assertEquals(View.GONE, main.homeLayout.parkingSpotsLayout.binding.emptyLayout.getVisibility());
        } finally {
            driver.server.stop();
        }
    }

}
