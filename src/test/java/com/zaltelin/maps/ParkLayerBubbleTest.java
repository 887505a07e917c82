/*
 * Shows a parking bubble on the car-finding map and checks its fields, its two buttons and its
 * fallback states. layerOf builds the ParkingLayerInfo from a server World.Parking by writing JSON
 * and parsing it with Gson, so the live figures can differ from the server's. The adapter goes to
 * showBubbleFragment, and its binding is polled because it exists only after the fragment has
 * inflated. bindData is then run again by hand with new figures to reach the full and unknown
 * states.
 */
package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zaltelin.AppDriver;
import com.zaltelin.bm.ParkingLayerInfo;
import com.zaltelin.ui.FindCarMapActivity;
import com.zaltelin.ui.ParkDetailActivity;
import com.zaltelin.ui.RouteDriveAllMap;
import com.zaltelin.ui.adapter.bubble.ParkLayerClickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 2: a parking's bubble: live free spaces (or full / unknown), its detail and the route to it. */
@RunWith(RobolectricTestRunner.class)
public class ParkLayerBubbleTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    /** The parking as the map layer carries it: the server's parking with its live figures. */
    static ParkingLayerInfo layerOf(World.Parking p, int avail, int total) {
        // String fields are quoted and numbers left bare; the live figures go in a nested rt
        // object holding avail and total.
        String json = "{\"parking_id\":\"" + p.parking_id + "\",\"parking_name\":\"" + p.parking_name + "\",\"address\":\""
                + p.address + "\",\"lat\":" + p.lat + ",\"lon\":" + p.lon + ",\"area_type\":" + p.area_type
                + ",\"rt\":{\"avail\":" + avail + ",\"total\":" + total + "}}";
        return new Gson().fromJson(json, ParkingLayerInfo.class);
    }

    @Test
    public void parkingBubbleShowsSpacesDetailAndRoute() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, true);
        // 200 spaces with 37 free, placed at the car's point, so the bubble's distance runs from
        // the device fix to the car.
        World.Parking park = driver.server.world.addParking("371700", "万达停车场", "中华西路", 35.2443, 115.4946, 200, 37);
        FindCarMapActivity map = Maps.findCar("35.2443", "115.4946", "B-12").get();
        assertTrue(AppDriver.idleUntil(() -> map.locationFragment.status == 2, 5000));
        ParkLayerClickAdapter adapter = new ParkLayerClickAdapter();
        adapter.parkingLayerInfo = layerOf(park, park.avail, park.total);
        map.showBubbleFragment(adapter, "parkLayerFragment");
        // Polled with Maps.idleUntil, because bindings rebind on a frame and the binding is null
        // until then.
        assertTrue(Maps.idleUntil(() -> adapter.binding != null));
        assertEquals("37", adapter.binding.tvAvailable.getText().toString());
        assertEquals(map.getResources().getColor(com.zaltelin.R.color.spot_busy_text_color), adapter.binding.tvAvailable.getCurrentTextColor());
        // From the fix 35.2343, 115.4796 to 35.2443, 115.4946 is about 1112 m north and 1364 m
        // east, roughly 1760 m, which shows as 1.8 km.
        assertEquals("1.8公里  |  ", adapter.binding.tvDistance.getText().toString());
        assertEquals("路外停车场", adapter.binding.tvParkType.getText().toString());
        adapter.binding.btnDetail.performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(park.parking_id, detail.getStringExtra("parkingId"));
        adapter.binding.btnNavigate.performClick();
        assertEquals(RouteDriveAllMap.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        // full, then no usable live figures
        adapter.parkingLayerInfo = layerOf(park, 0, 200);
        // bindData reads parkingLayerInfo again, so swapping the field and calling it shows new
        // figures without reopening the bubble.
        adapter.bindData();
        assertEquals("已满", adapter.binding.tvStatus.getText().toString());
        assertEquals(View.GONE, adapter.binding.tvAvailable.getVisibility());
        // A negative free count is expected to show the unknown status rather than a number.
        adapter.parkingLayerInfo = layerOf(park, -1, 200);
        adapter.bindData();
        assertEquals("未知", adapter.binding.tvStatus.getText().toString());
    }
}
