/*
 * Seeds the map service with three bicycles and one parking point, logs in, and opens the
 * shared-bicycle map through MapSvc. The layout's marker lists are polled until they hold two
 * bikes and one point, which leaves out the bike placed well away from the others. Marker clicks
 * go straight to the layout's onMarkerClick and set its selected marker, which the card, the rent
 * button and the point's counts then read.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.SharedBicycleMapActivity;
import com.zaltelin.ui.SharedBicycleRentListActivity;
import com.zaltelin.ui.preferences.SharedBicycleMapLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.common.base.model.ParkingPoint;
import server.MapServiceRoutes;

/** Job 7: bikes and parking points within 1 km of the fix; the bike card; the count at a point; rent says "单车企业未对接". */
@RunWith(RobolectricTestRunner.class)
public class BikeMapTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void bikesPointsAndCard() throws Exception {
        driver = new AppDriver();
        MapServiceRoutes.State state = driver.server.world.mapsvc;
        state.addBicycle("hellobike", 1, 35.2415, 115.4815);
        state.addBicycle("meituan", 2, 35.2420, 115.4820);
        state.addBicycle("qingju", 1, 35.3000, 115.6000);
        // The last three figures are the point's counts; only their total of 6 is checked below.
        state.addPoint(35.2412, 115.4812, 3, 1, 2);
        AccountDriver.start(driver);

        SharedBicycleMapActivity map = MapSvc.open(SharedBicycleMapActivity.class, new Intent());
        SharedBicycleMapLayout layout = map.mapLayout;
        // Both counts must hold at once, so a partly loaded map keeps the poll going.
        assertTrue(MapSvc.idleUntil(() -> layout.bicycleMarkers.size() == 2 && layout.parkingMarkers.size() == 1));
        assertEquals(View.VISIBLE, layout.binding.bicycleTip.getVisibility());

        // Expected to be the second bike added (type 2), whose card name is checked below.
        Marker bike = layout.bicycleMarkers.get(1);
        layout.onMarkerClick(bike);
        assertEquals(View.VISIBLE, layout.binding.rentLayout.getVisibility());
        assertEquals("美团助力车", layout.binding.bicycleNameTv.getText().toString());
        layout.binding.rentNowBtn.performClick();
        // Renting shows a confirm dialog with this message instead of starting a rental.
        assertEquals("单车企业未对接！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message)).getText().toString());

        // Clicking the point replaces the bike as the selected marker, and the object it carries
        // is a ParkingPoint.
        layout.onMarkerClick(layout.parkingMarkers.get(0));
        assertTrue(layout.selectedMarker.getObject() instanceof ParkingPoint);
        ParkingPoint.BicycleCount count = ((ParkingPoint) layout.selectedMarker.getObject()).getBicycleCount();
        assertEquals(6, count.getSharedCount() + count.getAppointmentCount() + count.getNonMotorCount());

        layout.binding.rentIb.performClick();
        // rentIb opens the rental list read in BikeRentsTest.
        assertEquals(SharedBicycleRentListActivity.class.getName(), MapSvc.started(map).getComponent().getClassName());
    }
}
