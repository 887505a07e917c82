package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.Marker;
import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.app.ui.map.ParkingMapLayout;
import lib.common.api.model.ParkInfo;

/**
 * Issue 5 job 6: the home find-spot pager's parking page (ParkingMapLayout, a HomeMapLayout), built on
 * the main screen as HomeFindSpotLayout builds it (the pager itself waits for the charging and bike maps).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeParkingMapTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void parkingsAroundTheFixWithCentrePinAndSelection() throws Exception {
        driver = new AppDriver();
        driver.server.world.addParking("371700", "中华路停车场", "中华路5号", 35.2430, 115.4830, 120, 30);
        driver.server.world.addParking("371700", "人民医院停车场", "人民路", 35.2380, 115.4700, 80, 0);
        driver.server.world.addParking("371700", "外县停车场", "远处", 35.4000, 115.9000, 50, 10);
        MainActivity main = AccountDriver.start(driver);
        ParkingMapLayout parking = new ParkingMapLayout(main);
        assertTrue(Maps.idleUntil(() -> parking.markers.size() == 2));
        assertEquals(35.2410, parking.centerMarker.getPosition().latitude, 1e-6);
        assertEquals(115.4810, parking.ufoMarker.getPosition().longitude, 1e-6);
        Marker hospital = null;
        for (Marker marker : parking.markers) {
            if ("人民医院停车场".equals(((ParkInfo) marker.getObject()).getParkingName())) {
                hospital = marker;
            }
        }
        assertEquals("0", ((ParkInfo) hospital.getObject()).getMarkerLabel());
        // the camera fits both parkings and the fix
        assertTrue(parking.bounds.contains(parking.centerMarker.getPosition()));
        assertTrue(parking.getMapView().getCameraPosition().zoom >= 12);
        parking.onMarkerClick(hospital);
        assertEquals(hospital, parking.selectedMarker);
        assertEquals(8f, hospital.getZIndex(), 0);
        assertEquals(35.2380, parking.getMapView().getCameraPosition().target.latitude, 1e-6);
        // the location button: located again at the device's new place, parkings around it
        AppDriver.setLocation(35.4010, 115.9010, "371700", "菏泽", "外县");
        parking.locationLayout.performClick();
        assertTrue(Maps.idleUntil(() -> parking.markers.size() == 1));
        assertEquals(35.4010, parking.centerMarker.getPosition().latitude, 1e-6);
    }
}
