/*
 * Hands POI and map taps to the screen's own handlers and checks the POI bubble. place registers a
 * PoiItem with PoiSearch, which answers the screen's lookups; LongPressBubbleTest also uses it. A
 * tap on a known POI id shows its title, address and distance, and a call button that dials the
 * first of its numbers. A plain map tap hides the click marker. A POI with an empty name and id
 * falls back to a generic title, with calling and navigation turned off.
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

/**
 * Job 2: the map bubbles. The map screens of this build switch map taps off (first commit), so the
 * tests hand the tap to the screen's own handler as the map would.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiBubbleTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
        PoiSearch.clearPlaces();
    }

    /**
     * tel may be null, for a place that cannot be called, or several numbers joined by semicolons.
     */
    static PoiItem place(String id, double lat, double lon, String title, String address, String tel) {
        PoiItem item = new PoiItem(id, new LatLonPoint(lat, lon), title, address);
        item.setTel(tel);
        PoiSearch.addPlace(item);
        return item;
    }

    @Test
    public void poiTapLooksUpDistanceAndCalls() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, true);
        place("B01", 35.2433, 115.4796, "牡丹大酒店", "中华路1号", "0530-1111111;0530-2222222");
        FindCarMapActivity map = Maps.findCar("35.2443", "115.4946", "B-12").get();
        assertTrue(AppDriver.idleUntil(() -> map.locationFragment.status == 2, 5000));
        map.onPOIClick(new Poi("牡丹大酒店", new LatLng(35.2433, 115.4796), "B01"));
        assertTrue(Maps.idleUntil(() -> map.poiAdapter.viewModel != null && map.poiAdapter.viewModel.poiFound.get()));
        // The address is polled on its own because the view's texts can appear on a later frame
        // than the view model's flag.
        assertTrue(Maps.idleUntil(() -> AppDriver.visibleTexts(map.poiAdapter.naviButton.getRootView()).contains("中华路1号")));
        assertTrue(map.clickMarker.isVisible());
        assertEquals(35.2433, map.aMap.getCameraPosition().target.latitude, 1e-6);
        String texts = AppDriver.visibleTexts(map.poiAdapter.naviButton.getRootView());
        // The POI is 0.009° due north of the fix at 35.2343, about 1001 m, which shows as 1.0 km.
        assertTrue(texts, texts.contains("牡丹大酒店") && texts.contains("中华路1号") && texts.contains("1.0公里"));
        assertEquals(View.VISIBLE, map.poiAdapter.callButton.getVisibility());
        map.poiAdapter.callButton.performClick();
        Intent call = shadowOf(map).getNextStartedActivity();
        // Of the two numbers separated by a semicolon, only the first is dialled.
        assertEquals("tel:0530-1111111", call.getDataString());
        // a map place without a POI id: its own name and distance, nothing to call
        map.onMapClick(new LatLng(35.2, 115.4));
        assertFalse(map.clickMarker.isVisible());
        map.onPOIClick(new Poi("", new LatLng(35.2343, 115.4896), ""));
        assertTrue(Maps.idleUntil(() -> map.poiAdapter.callButton.getVisibility() == View.GONE));
        assertEquals("地图上的位置", map.poiAdapter.viewModel.title.get());
        assertFalse(map.poiAdapter.viewModel.callVisible.get());
        assertFalse(map.poiAdapter.naviButton.isEnabled());
    }
}
