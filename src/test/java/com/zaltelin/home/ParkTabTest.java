/*
 * Checks the Park tab. After its radio button is tapped, the map centres on the device's position
 * and shows the address and the parkings within 5 km. Tapping a marker shows that parking's
 * details, re-locating after a move recentres and searches again, and a failed location shows the
 * failure texts. A plate chosen under request code 3 lands in the home map controller.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.ui.MainActivity;

import java.lang.reflect.Method;

import lib.app.ui.layout.ParkingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 7: the Park tab: map, address, parkings within 5 km, a tapped parking, re-locate, failure; plates from request code 3. */
@RunWith(RobolectricTestRunner.class)
public class ParkTabTest {

    @Test
    public void parkTabSearchesAroundTheLocation() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            World world = driver.server.world;
            // From the starting latitude 35.2410 these three lie about 0.2, 2.1 and 8.9 km away,
            // so only the first two fall inside 5 km.
            world.addParking("371700", "中华路停车场", "中华路1号", 35.2430, 115.4810, 80, 12);
            world.addParking("371700", "人民路停车场", "人民路2号", 35.2600, 115.4810, 40, 3);
            world.addParking("371700", "城外停车场", "城外", 35.3200, 115.4810, 40, 3);
            MainActivity main = Home.start(driver);
            ParkingLayout park = main.parkingLayout;

            main.parkRadioButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> park.parks.size() == 2, 5000));
            assertEquals("中华广场", park.addressText.getText().toString());
            assertEquals("附近有2个停车场，点击地图上的停车场查看", park.infoText.getText().toString());
            assertEquals(35.2410, park.map.getCameraPosition().target.latitude, 1e-6);

            // a tap on a parking's marker shows it
            tapMarker(park, park.parkMarkers.get(0));
            // 222m is the 0.0020 degrees of latitude between 35.2410 and 35.2430, at about 111 km
            // per degree.
            assertEquals("中华路停车场  222m\n中华路1号\n空位 12 / 80", park.infoText.getText().toString());

            // re-locate after moving
            park.locateButton.performClick();
            assertEquals("定位中...", park.addressText.getText().toString());
            // Moves the device to 人民路停车场's own point, so after the new search that parking is
            // nearest, 中华路停车场 is some 1.9 km away and 城外停车场 about 6.7 km, still out of range.
            MainDriver.moveTo(35.2600, 115.4810, "371702", "菏泽", "人民路2号", "人民路");
            assertTrue(AppDriver.idleUntil(() -> "人民路".equals(park.addressText.getText().toString()), 5000));
            assertEquals(35.26, park.map.getCameraPosition().target.latitude, 1e-6);
            assertTrue(AppDriver.idleUntil(() -> park.parks.size() == 2 && "人民路停车场".equals(park.parks.get(0).getParkingName()), 5000));

            // location fails (after the searches under way have answered)
            AppDriver.idle(1000);
            MainDriver.setLocationOn(false);
            park.locateButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> park.addressText.getText().toString().startsWith("定位失败"), 5000));
            assertEquals("无法获取位置，暂不能查找附近停车场", park.infoText.getText().toString());

            // plates chosen in SelectCarListActivity (logged in) come back as request code 3
            Home.logIn(driver, main, "13800000007");
            // Called directly with the extras that activity returns; the plate and colour go to
            // the home map controller, not to the Park tab.
            main.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("carLicenses", "鲁R12345").putExtra("plate_color", 2));
            assertEquals("鲁R12345", main.homeLayout.mapController.carLicenses);
            assertEquals(2, main.homeLayout.mapController.plateColor);
            assertEquals("鲁R12345", main.homeLayout.mapController.plateView.getText().toString());
        } finally {
            driver.server.stop();
        }
    }

    /** A tap on the marker where the map draws it. */
    static void tapMarker(ParkingLayout park, Marker marker) throws Exception {
        MapView view = park.mapView;
        // Lays the map out at an exact 1000 x 1600 pixels so the touch coordinates have a frame to
        // land in.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1600);
        // toScreenOffset is reached by reflection; its result is treated as an offset from the
        // view's centre, which is why 500 and 800, half the width and height, are added below.
        Method offset = AMap.class.getDeclaredMethod("toScreenOffset", com.amap.api.maps.model.LatLng.class);
        offset.setAccessible(true);
        float[] xy = (float[]) offset.invoke(park.map, marker.getPosition());
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, which the map reads as a
        // click on the marker.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500 + xy[0], 800 + xy[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500 + xy[0], 800 + xy[1], 0));
    }
}
