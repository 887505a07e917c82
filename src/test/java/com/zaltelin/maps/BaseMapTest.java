/*
 * Drives the car-finding map through its basic controls with location granted. Maps.start places
 * the device and Maps.findCar opens the map for a parked car. The test waits for the location
 * fragment before it reads the marker and the camera. Zoom steps are checked against the starting
 * zoom rather than fixed levels, so the map's initial zoom can change without breaking them. The
 * location button is then expected to recentre on the device fix at zoom 17.
 */
package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.R;
import com.zaltelin.ui.FindCarMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the base map (on the car-finding map): zoom, scale bar, my-location marker, recentre, the permission and its refusal. */
@RunWith(RobolectricTestRunner.class)
public class BaseMapTest {

    /**
     * Built inside each test and stopped in tearDown, so every test runs against its own server.
     */
    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void mapShowsLocationZoomsAndRecentres() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, true);
        FindCarMapActivity map = Maps.findCar("35.2443", "115.4946", "B-12").get();
        assertEquals("反向寻车", ((TextView) map.findViewById(R.id.common_title_name)).getText().toString());
        // The ufoMarker is read only after status 2, when it is expected at the fix from
        // Maps.start (35.2343, 115.4796) and not at the car's point.
        assertTrue(AppDriver.idleUntil(() -> map.locationFragment.status == 2, 5000));
        assertEquals(35.2343, map.ufoMarker.getPosition().latitude, 1e-6);
        assertEquals(115.4796, map.ufoMarker.getPosition().longitude, 1e-6);
        // Kept so the checks can be relative: one zoomOutView click adds 1, and two zoomInView
        // clicks take off 2, which ends at zoom - 1.
        float zoom = map.aMap.getCameraPosition().zoom;
        map.zoomOutView.performClick();
        assertEquals(zoom + 1, map.aMap.getCameraPosition().zoom, 1e-3);
        // The label is read at zoom + 1 and compared at zoom - 1, two levels apart, where it must
        // differ.
        String scale = map.scaleText.getText().toString();
        map.zoomInView.performClick();
        map.zoomInView.performClick();
        assertEquals(zoom - 1, map.aMap.getCameraPosition().zoom, 1e-3);
        assertTrue(scale + " -> " + map.scaleText.getText(), !scale.equals(map.scaleText.getText().toString()));
        // the location button recentres on the fix at street zoom
        map.getFragmentManager().findFragmentById(R.id.location_fragment).getView().performClick();
        assertEquals(35.2343, map.aMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(17f, map.aMap.getCameraPosition().zoom, 1e-3);
        // At zoom 17 the scale bar must read exactly 100 metres.
        assertEquals("100米", map.scaleText.getText().toString());
    }
}
