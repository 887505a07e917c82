/*
 * Checks that one fake fix feeds both location pages: Home's address and nearest-parking list, and
 * Park's camera, markers, address and count. A simulated move then updates the map, and on the way
 * back it updates the list. The seven parkings lie from about 144 m to about 58 km from the fix,
 * so which ones show on each page tests the radius and count limits. assertCamera and markers read
 * the map's own state.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.zaltelin.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/**
 * Job 5: the device's location fills Home (its place and the five nearest parkings the server finds
 * within 50 km) and Park (the map's camera and markers, the address and the parkings within 5 km).
 */
@RunWith(RobolectricTestRunner.class)
public class MainLocationTest {

    @Test
    public void fixFillsHomeListAndParkMap() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            world.addCity("371700", "菏泽", "371702");
            world.addParking("371700", "开发区停车场", "长江路", 35.1410, 115.4810, 80, 8);
            world.addParking("371700", "中华路停车场", "中华路1号", 35.2400, 115.4800, 100, 20);
            // About 58 km from the fix (17 km north, 55 km east), which is past the 50 km limit,
            // so it never shows.
            world.addParking("371700", "巨野停车场", "巨野", 35.3960, 116.0900, 50, 5);
            world.addParking("371700", "火车站停车场", "站前街", 35.2800, 115.5200, 200, 150);
            // About 21 km away and inside 50 km, but it is the sixth nearest, so the five-item
            // list leaves it out.
            world.addParking("371700", "定陶停车场", "定陶", 35.0710, 115.5700, 40, 4);
            world.addParking("371700", "人民广场停车场", "人民路", 35.2450, 115.4850, 60, 0);
            world.addParking("371700", "牡丹区停车场", "牡丹路", 35.3100, 115.4810, 30, 3);
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());

            // Home: the fix's address and the five nearest parkings, nearest first
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.parkingSpotsLayout.recyclerView.getVisibility() == View.VISIBLE, 10000));
            assertEquals("中华路3号", main.homeLayout.binding.locationText.getText().toString());
            // Distances under a kilometre show in whole metres and longer ones in km with one
            // decimal: 144m and 574m, then 5.6km, 7.7km and 11.1km.
            assertEquals("中华路停车场\n144m\n中华路1号\n空位 20 / 100\n人民广场停车场\n574m\n人民路\n空位 0 / 60\n"
                    + "火车站停车场\n5.6km\n站前街\n空位 150 / 200\n牡丹区停车场\n7.7km\n牡丹路\n空位 3 / 30\n"
                    + "开发区停车场\n11.1km\n长江路\n空位 8 / 80", AppDriver.visibleTexts(main.homeLayout.parkingSpotsLayout));

            // Park: the map centres on the fix with the parkings within 5 km
            main.parkRadioButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> !main.parkingLayout.parks.isEmpty(), 10000));
            assertCamera(main, 35.2410, 115.4810);
            // Only the two parkings under 5 km get markers, after the user's own marker. The
            // parking at 5.6 km is left out.
            assertEquals("[我的位置, 中华路停车场 空位 20, 人民广场停车场 空位 0]", markers(main));
            assertEquals("当前位置", main.parkingLayout.addressText.getText().toString());
            assertEquals("附近有2个停车场，点击地图上的停车场查看", main.parkingLayout.infoText.getText().toString());

            // the device moves: the map follows, with the place's name and the parkings around it
            MainDriver.moveTo(35.2790, 115.5190, "371702", "菏泽", "站前街8号", "菏泽站");
            // From the new fix the station parking is 144 m away, and 牡丹区 and 人民广场 are each about
            // 4.9 km, just inside 5 km, so three parkings show. The POI name becomes the address.
            assertTrue(AppDriver.idleUntil(() -> main.parkingLayout.parks.size() == 3, 10000));
            assertCamera(main, 35.2790, 115.5190);
            assertEquals("[我的位置, 火车站停车场 空位 150, 牡丹区停车场 空位 3, 人民广场停车场 空位 0]", markers(main));
            assertEquals("菏泽站", main.parkingLayout.addressText.getText().toString());

            // back on Home the list is found again around the new place
            main.homeRadioButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(main.homeLayout.parkingSpotsLayout).startsWith("火车站停车场\n144m"), 10000));
            assertEquals("菏泽站", main.homeLayout.binding.locationText.getText().toString());
            // Newlines become spaces so one regex checks names and distances in order, with .*
            // skipping each item's address and free-space line.
            assertTrue(AppDriver.visibleTexts(main.homeLayout.parkingSpotsLayout).replace('\n', ' ').matches(
                    "火车站停车场 144m .*牡丹区停车场 4.9km .*人民广场停车场 4.9km .*中华路停车场 5.6km .*开发区停车场 15.7km .*"));
        } finally {
            driver.server.stop();
        }
    }

    private static void assertCamera(MainActivity main, double lat, double lon) {
        CameraPosition camera = main.parkingLayout.map.getCameraPosition();
        assertEquals(lat, camera.target.latitude, 1e-9);
        assertEquals(lon, camera.target.longitude, 1e-9);
        // The zoom is expected to be exactly 15.
        assertEquals(15f, camera.zoom, 0f);
    }

    private static String markers(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (Marker marker : main.parkingLayout.map.getMapScreenMarkers()) {
            // A marker without a snippet, here the user's own, shows its title alone. Parking
            // markers add their free-space snippet.
            out.add(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + " " + marker.getSnippet());
        }
        return out.toString();
    }
}
