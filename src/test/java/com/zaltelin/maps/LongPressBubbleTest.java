/*
 * Checks the long-press bubble of the car-finding map against places registered in PoiSearch
 * through PoiBubbleTest.place. The press goes straight to onMapLongClick, and the bubble's view
 * model is polled until it reports a found place. Two places lie within 500 m of the first press,
 * both due north of it: the pharmacy about 22 m away (0.0002°) and the bookshop about 444 m away
 * (0.004°). The nearer one must win. A second press with nothing nearby must fall back to the
 * pressed point.
 */
package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.zaltelin.AppDriver;
import com.zaltelin.ui.FindCarMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a long press shows the nearest place within 500 m (or the point), with its call button; see PoiBubbleTest. */
@RunWith(RobolectricTestRunner.class)
public class LongPressBubbleTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
        // PoiSearch places are held statically, so they are cleared after each test; otherwise
        // they would carry into the next one.
        PoiSearch.clearPlaces();
    }

    @Test
    public void longPressFindsTheNearestPlaceOrThePoint() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, true);
        PoiBubbleTest.place("B02", 35.2390, 115.4800, "远处书店", "解放街9号", null);
        PoiBubbleTest.place("B03", 35.2352, 115.4800, "近处药店", "解放街2号", "0530-3333333");
        PoiBubbleTest.place("B04", 35.3000, 115.6000, "城外加油站", "国道", "0530-4444444");
        FindCarMapActivity map = Maps.findCar("35.2443", "115.4946", "B-12").get();
        assertTrue(AppDriver.idleUntil(() -> map.locationFragment.status == 2, 5000));
        map.onMapLongClick(new LatLng(35.2350, 115.4800));
        // viewModel stays null until the bubble has been shown once, hence the null check before
        // poiFound.
        assertTrue(AppDriver.idleUntil(() -> map.longClickAdapter.viewModel != null && map.longClickAdapter.viewModel.poiFound.get(), 5000));
        assertEquals("近处药店", map.longClickAdapter.viewModel.title.get());
        assertEquals("解放街2号", map.longClickAdapter.viewModel.address.get());
        assertTrue(map.longClickAdapter.viewModel.callVisible.get());
        // The click marker marks the pressed point (35.2350), not the found place at 35.2352.
        assertEquals(35.2350, map.clickMarker.getPosition().latitude, 1e-6);
        map.longClickAdapter.callButton.performClick();
        assertEquals("tel:0530-3333333", shadowOf(map).getNextStartedActivity().getDataString());
        // nothing within 500 m: the pressed point itself, which cannot be called
        map.onMapLongClick(new LatLng(35.2600, 115.5200));
        // A fixed 200 ms idle rather than a poll; the fallback values are read once after it.
        AppDriver.idle(200);
        assertEquals("地图上的位置", map.longClickAdapter.viewModel.title.get());
        assertFalse(map.longClickAdapter.viewModel.callVisible.get());
        map.longClickAdapter.callButton.performClick();
        // Without a phone number the call button starts nothing, so no activity is queued.
        assertNull(shadowOf(map).getNextStartedActivity());
    }
}
