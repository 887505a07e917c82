package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.Marker;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.passport.LoginActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.preferences.HomeFindSpotLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.app.ui.map.ParkingMapLayout;
import lib.common.api.model.ParkInfo;
import server.World;

/** Issue 5 job 6: the home page's find-spot pager: the parking map (markers, centre pin, selection) and the pages that need login. */
@RunWith(RobolectricTestRunner.class)
public class HomeFindSpotTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void parkingMapAndLoginGatedPages() throws Exception {
        driver = new AppDriver();
        driver.server.world.addParking("371700", "中华路停车场", "中华路5号", 35.2430, 115.4830, 120, 30);
        driver.server.world.addParking("371700", "人民医院停车场", "人民路", 35.2380, 115.4700, 80, 0);
        driver.server.world.addParking("371700", "外县停车场", "远处", 35.4000, 115.9000, 50, 10);
        World.User user = driver.server.world.addUser("13800000066");
        MainActivity main = AccountDriver.start(driver);
        HomeFindSpotLayout findSpot = main.findViewById(R.id.find_spot_view);
        assertNotNull(findSpot);
        ParkingMapLayout parking = findSpot.parkingLayout;
        parking.resetLocation(); // built before the first fix came: the locate button centres it on the device
        assertTrue(Maps.idleUntil(() -> parking.markers.size() == 2 && parking.centerMarker.getPosition().latitude > 35.24));
        assertEquals(35.2410, parking.centerMarker.getPosition().latitude, 1e-6);
        assertEquals(115.4810, parking.centerMarker.getPosition().longitude, 1e-6);
        Marker hospital = null;
        for (Marker marker : parking.markers) {
            if ("人民医院停车场".equals(((ParkInfo) marker.getObject()).getParkingName())) {
                hospital = marker;
            }
        }
        assertEquals("0", ((ParkInfo) hospital.getObject()).getMarkerLabel());
        // the camera shows both parkings and the location
        assertTrue(parking.getMapView().getCameraPosition().zoom >= 13);
        parking.onMarkerClick(hospital);
        assertEquals(hospital, parking.selectedMarker);
        assertEquals(8f, hospital.getZIndex(), 0);
        assertEquals(35.2380, parking.getMapView().getCameraPosition().target.latitude, 1e-6);
        // charging and bikes need login: back to parking, the login opens
        findSpot.binding.viewPager.setCurrentItem(1);
        AppDriver.idle(50);
        assertEquals(0, findSpot.binding.viewPager.getCurrentItem());
        LoginActivity login = AppDriver.openStarted(main, LoginActivity.class);
        assertNotNull(login);
        AccountDriver.logIn(driver, login, user.mobile);
        findSpot.binding.viewPager.setCurrentItem(2);
        AppDriver.idle(50);
        assertEquals(2, findSpot.binding.viewPager.getCurrentItem());
        findSpot.resetToFirstTab();
        assertEquals(2, findSpot.binding.viewPager.getCurrentItem());
    }
}
