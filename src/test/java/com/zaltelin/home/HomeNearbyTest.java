/*
 * Seeds seven parkings and checks that the home screen lists the five nearest within 50 km,
 * nearest first, with name, distance, address and free / total spaces on each row.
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
public class HomeNearbyTest {

    @Test
    public void nearbyListShowsTheFiveNearestWithin50km() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            World world = driver.server.world;
            // At latitude 35.70, about 0.46 degrees or some 51 km north of where the other
            // parkings sit, so it falls outside the 50 km limit.
            world.addParking("371700", "远处停车场", "济宁", 35.70, 115.48, 100, 50);
            // Added farthest first (i from 6 down to 1), so a list that starts with 停车场1 proves
            // sorting by distance rather than by insertion order; each step of i is 0.01 degrees
            // of latitude, about 1.1 km, and i is also that parking's free-space count.
            for (int i = 6; i >= 1; i--) {
                world.addParking("371700", "停车场" + i, "中华路" + i + "号", 35.2410 + i * 0.01, 115.4810, 50, i);
            }
            MainActivity main = Home.start(driver);
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.parkingSpotsLayout.recyclerView.getVisibility() == View.VISIBLE, 5000));
            assertEquals(5, main.homeLayout.parkingSpotsLayout.adapter.getItemCount());
            // Measured and laid out by hand so the RecyclerView binds its rows and their texts can
            // be read.
            main.homeLayout.parkingSpotsLayout.recyclerView.measure(0, 0);
            main.homeLayout.parkingSpotsLayout.recyclerView.layout(0, 0, 1000, 3000);
            String rows = AppDriver.visibleTexts(main.homeLayout.parkingSpotsLayout.recyclerView);
            assertTrue(rows, rows.startsWith("停车场1\n1.1km\n中华路1号\n空位 1 / 50"));
            // 停车场6 is the sixth nearest, so the limit of five cuts it.
            assertFalse(rows.contains("停车场6"));
            assertFalse(rows.contains("远处"));
        } finally {
            driver.server.stop();
        }
    }

}
